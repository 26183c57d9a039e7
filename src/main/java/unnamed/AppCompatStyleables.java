package unnamed;

import g.app.gl.al.R;

/**
 * Stand-in for appcompat's R.styleable arrays that the library copies here read. The emoji
 * switch of the edit-text helper is read at index 14 of the text view attributes.
 */
public final class AppCompatStyleables {
    public static final int[] textViewAttrs = R.styleable.AppCompatTextView;

    private AppCompatStyleables() {
    }
}
