/*
 * Static helpers with no shared state. They cover single-key preference writes, parsing of one
 * backup entry, string concatenation, a text-colouring step, and mapping a state name to a view's
 * visibility or removal.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small helpers: writing single preferences, reading "key=value" entries of a backup, building
 * strings and SQL. applyState stands in for the fragment operation states.
 */
public final class FlagStore {

    public static void putInt(String key, int value) {
        // apply writes to disk in the background and reports no failure, but the in-memory value
        // changes at once.
        Prefs.get().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.get().edit().putBoolean(key, value).apply();
    }

    /** The int after key and a separator of the given length, e.g. readInt(1, "rows", "rows=5") is 5. */
    public static int readInt(int separatorLength, String key, String entry) {
        // Only the key's length is skipped; its text is never checked. A non-number throws
        // NumberFormatException, and an entry shorter than key plus separator throws
        // StringIndexOutOfBoundsException.
        return Integer.parseInt(entry.substring(key.length() + separatorLength));
    }

    public static boolean readBoolean(int separatorLength, String key, String entry) {
        // Anything but "true" (ignoring case) reads as false; the parse itself never throws.
        return Boolean.parseBoolean(entry.substring(key.length() + separatorLength));
    }

    public static String appendToString(CharSequence start, String first, String second) {
        return start + first + second;
    }

    public static String formatSql(String prefix, int id) {
        return prefix + id;
    }

    /** Colours a text and returns the next view to colour. */
    public static View colorAndFind(TextView textView, int color, View root, int id) {
        textView.setTextColor(color);
        return root.findViewById(id);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A fragment operation's final state applied to its view. */
    public static void applyState(View view, Enum<?> state) {
        // Names other than these four leave the view untouched. REMOVED detaches the view only
        // when its parent is a ViewGroup.
        switch (state.name()) {
            case "REMOVED":
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                break;
            case "VISIBLE":
                view.setVisibility(View.VISIBLE);
                break;
            case "GONE":
                view.setVisibility(View.GONE);
                break;
            case "INVISIBLE":
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
