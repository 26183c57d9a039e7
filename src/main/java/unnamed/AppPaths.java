/*
 * Builds geshomeDir once, at class load, by passing the platform file separator and "geshome" to
 * FlagStore.appendToString.
 */
package unnamed;

import java.io.File;

public abstract class AppPaths
{
    public static final String geshomeDir = FlagStore.appendToString(new StringBuilder(), File.separator, "geshome");
}
