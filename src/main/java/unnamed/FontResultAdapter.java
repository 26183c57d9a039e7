/*
 * Forwards font-load results to a Material TextAppearanceFontCallback and records them in a
 * FontRequestState. On success it derives a typeface with the requested style, stores it and marks
 * the request loaded before notifying the callback. On failure it only marks the request loaded
 * and passes the reason code on.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontResultAdapter extends FontCallback {
    public final TextAppearanceFontCallback callback;
    public final FontRequestState state;

    public FontResultAdapter(FontRequestState fontRequestState, TextAppearanceFontCallback fontLoadListener) {
        this.state = fontRequestState;
        this.callback = fontLoadListener;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontRequestState fontRequestState = this.state;
        // The retrieved typeface is restyled with the stored style, and that derived typeface is
        // both kept and reported.
        Typeface create = Typeface.create(typeface, fontRequestState.style);
        fontRequestState.typeface = create;
        fontRequestState.loaded = true;
        this.callback.onFontRetrieved(create, false);
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.state.loaded = true;
        this.callback.onFontRetrievalFailed(i);
    }
}
