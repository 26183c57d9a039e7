/*
 * Implements LocaleCollection by forwarding every call to a wrapped platform LocaleList. getItem()
 * exposes that list for comparisons.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/** LocaleListCompat's locales on API 24 and up: the platform LocaleList. */
public final class PlatformLocaleCollection implements LocaleCollection {
    public final LocaleList localeList;

    public PlatformLocaleCollection(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Object getItem() {
        return localeList;
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any LocaleCollection whose getItem() returns an equal LocaleList, whatever that
        // collection's own class.
        return o instanceof LocaleCollection && localeList.equals(((LocaleCollection) o).getItem());
    }

    @Override
    public int hashCode() {
        // Uses the list's hash, so equal collections hash alike, as equals requires.
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
