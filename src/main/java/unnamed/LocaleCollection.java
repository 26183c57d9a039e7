/*
 * Exposes an indexed list of locales and the object it wraps.
 */
package unnamed;

import java.util.Locale;

public interface LocaleCollection {
    public Object getItem();

    public Locale get(int index);

    public boolean isEmpty();

    public int size();

    public String toLanguageTags();
}
