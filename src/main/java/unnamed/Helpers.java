package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Small shared steps that several screens repeat.
 */
public final class Helpers {

    /** Appends both parts to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Colours the text view, then returns the next view to colour from the same root. */
    public static View tintAndFind(TextView textView, int color, View root, int nextId) {
        textView.setTextColor(color);
        return root.findViewById(nextId);
    }
}
