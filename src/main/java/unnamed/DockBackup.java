/*
 * Turns the dock background preferences into one backup section and back. serialize writes
 * name=value pairs, each followed by a comma, and ends with the session's end marker. deserialize
 * skips the header, splits on commas and picks each value's type from its text.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The dock background section of a backup (the DOCKBK keys DockBackground edits):
 * "[DOCK-BK]->strokesize=..,...,drawnavbar=.. <-[END]->", each entry the key without DOCKBK.
 */
public final class DockBackup {
    public static final String KEY = "[DOCK-BK]->";
    public static final String[] INTS = {"strokesize", "righttop", "rightbottom", "lefttop", "leftbottom", "strokeclr", "bkclr"};
    public static final String[] FLAGS = {"mtop", "mleft", "mright", "mbottom", "drawnavbar"};

    public String serialize() {
        SharedPreferences prefs = Prefs.get();
        StringBuilder sb = new StringBuilder(KEY);
        for (String key : INTS) {
            // Colour keys have their own default and the rest default to 0; drawnavbar defaults to
            // true and the other switches to false.
            sb.append(key).append('=').append(prefs.getInt("DOCKBK" + key, key.endsWith("clr") ? 0x10FFFFFF : 0)).append(',');
        }
        for (String key : FLAGS) {
            sb.append(key).append('=').append(prefs.getBoolean("DOCKBK" + key, key.equals("drawnavbar"))).append(',');
        }
        return sb.append(BackUpSession.END).toString();
    }

    public void deserialize(String section) {
        SharedPreferences.Editor editor = Prefs.get().edit();
        for (String entry : section.substring(KEY.length()).split(",")) {
            int split = entry.indexOf('=');
            // Parts without '=' are skipped rather than failing the restore.
            if (split < 0) {
                continue;
            }
            String key = entry.substring(0, split), value = entry.substring(split + 1);
            // Only the exact text true or false becomes a boolean; any other value goes to
            // parseInt, which throws on text that is not a number.
            if (value.equals("true") || value.equals("false")) {
                editor.putBoolean("DOCKBK" + key, Boolean.parseBoolean(value));
            } else {
                editor.putInt("DOCKBK" + key, Integer.parseInt(value));
            }
        }
        editor.apply();
    }
}
