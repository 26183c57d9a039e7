/*
 * Builds a locale list from varargs, dropping repeats, and answers the LocaleCollection queries
 * from that array. Equality and hashing compare the arrays element by element, so the same locales
 * in a different order make unequal collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/** LocaleListCompat's locales below API 24: an array without duplicates, in the given order. */
public final class ArrayLocaleCollection implements LocaleCollection {
    public final Locale[] locales;

    /** A null locale throws; a repeated one is kept once, at its first place. */
    public ArrayLocaleCollection(Locale... list) {
        LinkedHashSet<Locale> seen = new LinkedHashSet<>();
        for (int i = 0; i < list.length; i++) {
            if (list[i] == null) {
                throw new NullPointerException("list[" + i + "] is null");
            }
            // The set keeps insertion order and skips a locale equal to one already added, so [en,
            // fr, en] is stored as [en, fr].
            seen.add((Locale) list[i].clone());
        }
        locales = new ArrayList<>(seen).toArray(new Locale[0]);
    }

    @Override
    public Object getItem() {
        return null;
    }

    @Override
    public Locale get(int index) {
        // An index outside 0 to size-1 gives null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public int size() {
        return locales.length;
    }

    /** Example: [en_US, fr] gives "en-US,fr". */
    @Override
    public String toLanguageTags() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                // A comma goes before every tag but the first, so one locale gives no comma and an
                // empty list gives an empty string.
                sb.append(',');
            }
            sb.append(locales[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayLocaleCollection && Arrays.equals(locales, ((ArrayLocaleCollection) o).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
