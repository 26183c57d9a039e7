/*
 * Wraps another font callback. When a font arrives, it first has the host apply the typeface to
 * the stored context and paint, then passes the typeface and cache flag to the wrapped callback. A
 * failure reason is passed to the wrapped callback unchanged. Because of this order, the wrapped
 * callback is notified only after the paint already carries the new typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallbackDelegate extends TextAppearanceFontCallback {
    public final FontHost host;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback fallbackCallback;

    public FontCallbackDelegate(
            FontHost host, Context context, TextPaint paint, TextAppearanceFontCallback fallbackCallback) {
        this.host = host;
        this.context = context;
        this.paint = paint;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int _reason) {
        this.fallbackCallback.onFontRetrievalFailed(_reason);
    }

    @Override
    public final void onFontRetrieved(Typeface _typeface, boolean _fromCache) {
        Context _unit = this.context;
        TextPaint _unit2 = this.paint;
        this.host.applyTypeface(_unit, _unit2, _typeface);
        this.fallbackCallback.onFontRetrieved(_typeface, _fromCache);
    }
}
