/*
 * Delivers a typeface that is already loaded: run calls the callback's onFontRetrieved with it on
 * whatever thread runs this runnable, so the caller chooses that thread by where it posts the
 * runnable.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Stand-in for core's font callback runnables. Kind 5: hands a loaded typeface to a font callback on the callback's executor (core's
 * FontsContractCompat CallbackWithHandler).
 */
public final class PairRunnable implements Runnable {
    public final FontCallback callback;
    public final Typeface typeface;
    public final int kind;

    public PairRunnable(FontCallback callback, Typeface typeface, int kind, boolean unused) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
