/*
 * Parses comma-separated key=value pairs into three boolean preferences, applied in one batch.
 * Unknown entries are ignored, and absent keys leave the stored values unchanged.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The security section of a backup: "hideHiddenMenu=..,changeUserOnLock=..,advancedPrivacy=.."
 * for HIDEDHIDEMENU, CHNGEUSERONLOCK and FOR_OWNER_ONLY. A section from a backup file starts with
 * its "[SECURITY]->" key.
 */
public final class SecuritySettings {
    public static final String KEY = "[SECURITY]->";
    public boolean fromBackup;

    public void deserialize(String data) {
        SharedPreferences.Editor editor = Prefs.get().edit();
        // With fromBackup set, the prefix is cut off first. For example,
        // "[SECURITY]->hideHiddenMenu=true" yields the entry "hideHiddenMenu=true". Data shorter
        // than the prefix throws StringIndexOutOfBoundsException.
        for (String entry : (fromBackup ? data.substring(KEY.length()) : data).split(",")) {
            if (entry.startsWith("hideHiddenMenu=")) {
                // The substring offsets equal the prefix lengths (15, 17 and 16). parseBoolean
                // gives false for anything but a case-insensitive "true".
                editor.putBoolean("HIDEDHIDEMENU", Boolean.parseBoolean(entry.substring(15)));
            } else if (entry.startsWith("changeUserOnLock=")) {
                editor.putBoolean("CHNGEUSERONLOCK", Boolean.parseBoolean(entry.substring(17)));
            } else if (entry.startsWith("advancedPrivacy=")) {
                editor.putBoolean("FOR_OWNER_ONLY", Boolean.parseBoolean(entry.substring(16)));
            }
        }
        // apply commits all the puts together, asynchronously.
        editor.apply();
    }
}
