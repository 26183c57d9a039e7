package unnamed;

import android.graphics.Typeface;

/**
 * Hands the outcome of a font request to the listener.
 */
public final class FontResultAdapter extends Strings {
    public final FontLoadListener callback;
    public final FontRequestState state;

    public FontResultAdapter(FontRequestState fontRequestState, FontLoadListener fontLoadListener) {
        this.state = fontRequestState;
        this.callback = fontLoadListener;
    }

    @Override
    public final void onFontRequestSuccess(Typeface typeface) {
        FontRequestState fontRequestState = this.state;
        // Applies the requested style before storing and passing on the typeface.
        Typeface create = Typeface.create(typeface, fontRequestState.style);
        fontRequestState.typeface = create;
        fontRequestState.loaded = true;
        this.callback.onSuccess(create, false);
    }

    @Override
    public final void onFontRequestFailed(int i) {
        // Loaded is set even on failure, marking the request as finished; no typeface is stored.
        this.state.loaded = true;
        this.callback.onFailure(i);
    }
}
