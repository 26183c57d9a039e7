/*
 * A transformation method that first runs an optional wrapped transformation, then, once the
 * shared TextProcessor has loaded (state 1), adds emoji spans over the whole result. Focus changes
 * go straight to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Stand-in for emoji2's EmojiTransformationMethod.
 * Runs the wrapped transformation (if any), then adds emoji spans once the metadata has loaded.
 */
public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod wrapped;

    public TransformationWrapper(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text comes back untouched, skipping both the wrapped method and
        // the processor.
        if (view.isInEditMode()) {
            return source;
        }
        if (wrapped != null) {
            source = wrapped.getTransformation(source, view);
        }
        TextProcessor processor = TextProcessor.getInstance();
        // While loading, after a failure or before starting, the text passes through with only the
        // wrapped transformation applied.
        if (source == null || processor.getLoadState() != 1) {
            return source;
        }
        // Covers the whole text; for example, 0 to 5 for a five-character string.
        return processor.process(source, 0, source.length());
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
