/*
 * Converts locale lists between Configuration, the platform LocaleList and LocaleListCompat by
 * passing them through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleHelper {

    public static LocaleListCompat  fromConfiguration(Configuration c) {

        assert c != null;
        return LocaleListCompat.forLanguageTags(c.getLocales().toLanguageTags());
    }

    public static void applyDefaultLocales(LocaleListCompat localelistcompat) {

        assert localelistcompat != null;
        LocaleList.setDefault(LocaleList.forLanguageTags(localelistcompat.impl.toLanguageTags()));
    }

    /**
     * Writes src's locale list and primary locale into delta only when the list differs from
     * base's, so delta carries just the change. Equal lists leave delta untouched.
     */
    public static void copyLocales(Configuration base, Configuration src, Configuration delta) {

        assert base != null;
        assert src != null;

        LocaleList l1 = base.getLocales();
        LocaleList l2 = src.getLocales();
        if (!CompatUtils2.localeListEquals(l2, l1))
        {
            delta.setLocales(l2);
            delta.locale = src.locale;
        }
    }

    public static void applyLocales(
        Configuration configuration,
        LocaleListCompat localelistcompat)
    {

        assert configuration != null;

        configuration.setLocales(LocaleList.forLanguageTags(localelistcompat.impl.toLanguageTags()));
    }
}
