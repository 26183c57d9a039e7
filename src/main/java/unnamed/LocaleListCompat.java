/*
 * Wraps a LocaleCollection, backed by a platform LocaleList on API 24 and later and by an array
 * before that, and delegates equals, hashCode and toString to it.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleCollection impl;

    public LocaleListCompat(LocaleCollection impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object anObject) {
        // Two instances are equal only when their collections are equal; any other type is
        // unequal.
        if (anObject instanceof LocaleListCompat) {
            if (this.impl.equals(((LocaleListCompat) anObject).impl)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }

    public static LocaleListCompat forLocales(Locale... localeArr) {
        LocaleCollection localeCollection = null;
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeListCompatWrapper = CompatUtils.newLocaleList(localeArr);
            localeCollection = new PlatformLocaleCollection(localeListCompatWrapper);
        } else {
            localeCollection = new ArrayLocaleCollection(localeArr);
        }
        return new LocaleListCompat(localeCollection);
    }

    public static LocaleListCompat forLanguageTags(String str) {
        // Null or empty input returns the shared EMPTY instance, which forLocales builds with no
        // locales.
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps trailing empty parts, e.g. "en,fr," gives three tags, the last one empty.
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            // loads LanguageTags before parsing
            int marker = LanguageTags.marker;
            localeArr[i] = Locale.forLanguageTag(split[i]);
        }
        return forLocales(localeArr);
    }

    /**
     * Built once when the class loads and returned for every null or empty tag string.
     */
    public static final LocaleListCompat EMPTY = forLocales();
}
