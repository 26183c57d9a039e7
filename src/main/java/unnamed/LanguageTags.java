/*
 * Holds only a static int field; per Java class-loading rules, accessing it triggers the class's
 * initialization.
 */
package unnamed;

/**
 * LocaleListCompat's language-tag helper class. LocaleListCompat.forLanguageTags reads marker so
 * that the class is loaded before tags are parsed; it holds no other state.
 */
public final class LanguageTags {
    public static int marker;
}
