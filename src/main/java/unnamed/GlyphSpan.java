/*
 * Replaces a span of text with one glyph drawn from the rasterizer's typeface and character table.
 * getSize scales the glyph's stored height to the paint's line height, derives and caches the
 * width, and copies the paint's metrics to the line. draw fills any background over that cached
 * width, then draws the glyph with the emoji typeface before restoring the paint's own. width
 * stays -1 until getSize has run, so draw relies on layout having measured first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import androidx.core.util.Preconditions;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {
    /**
     * Reused by every getSize call instead of allocating a new metrics object.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Created on first need and reused across draws as scratch space for merging overlapping
     * spans' styles.
     */
    public TextPaint originalPaint;
    public final EmojiSequence rasterizer;
    public float scale = 1.0f;
    public short width = -1;

    public GlyphSpan(EmojiSequence rasterizer) {
        Preconditions.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint paintToUse = null;
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] spans = (CharacterStyle[]) spanned.getSpans(start, end, CharacterStyle.class);
            // A merged paint is built only when CharacterStyle spans other than this one overlap
            // the range; otherwise the incoming paint is used directly when it is a TextPaint.
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                TextPaint cachedPaint = originalPaint;
                if (cachedPaint == null) {
                    textPaint = new TextPaint();
                    originalPaint = textPaint;
                } else {
                    textPaint = cachedPaint;
                }
                // Copies the caller's paint first, so applying the other spans' styles never
                // alters the paint that was passed in.
                textPaint.set(paint);
                int length = spans.length;
                for (int index = 0; index < length && index < spans.length; index++) {
                    spans[index].updateDrawState(textPaint);
                }
                paintToUse = textPaint;
            } else if (paint instanceof TextPaint) {
                paintToUse = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            paintToUse = (TextPaint) paint;
        }
        // Color and style are restored after the fill because paintToUse may be the caller's own
        // paint.
        if (paintToUse != null && paintToUse.bgColor != 0) {
            int color = paintToUse.getColor();
            Paint.Style style = paintToUse.getStyle();
            paintToUse.setColor(paintToUse.bgColor);
            paintToUse.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, x + ((float) width), (float) bottom, paintToUse);
            paintToUse.setStyle(style);
            paintToUse.setColor(color);
        }
        TextProcessor.getInstance();
        float level = (float) y;
        if (paintToUse != null) {
            paint = paintToUse;
        }
        EmojiSequence emojiSequence = rasterizer;
        CallData callData = emojiSequence.table;
        Typeface emojiTypeface = (Typeface) callData.mode;
        Typeface typeface = paint.getTypeface();
        paint.setTypeface(emojiTypeface);
        int offset = emojiSequence.offset;
        // Each table entry is two chars, so offset 3 draws chars 6 and 7.
        canvas.drawText((char[]) callData.table, offset * 2, 2, x, level, paint);
        paint.setTypeface(typeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        // Line height from the paint, e.g. ascent -30 and descent 10 give 40.
        float abs = ((float) Math.abs(fontMetrics.descent - fontMetrics.ascent)) * 1.0f;
        MetadataTable metadata = rasterizer.getThreadBuffer();
        int heightOffset = metadata.fieldOffset(14);
        // scale maps the stored height to the line height: a stored height of 20 with a line
        // height of 40 gives 2.0.
        scale = abs / (heightOffset != 0 ? ((ByteBuffer) metadata.buffer).getShort(heightOffset + metadata.position) : (short) 0);
        MetadataTable heightMetadata = rasterizer.getThreadBuffer();
        int unusedHeightOffset = heightMetadata.fieldOffset(14);
        if (unusedHeightOffset != 0) {
            ((ByteBuffer) heightMetadata.buffer).getShort(unusedHeightOffset + heightMetadata.position);
        }
        MetadataTable widthMetadata = rasterizer.getThreadBuffer();
        int widthOffset = widthMetadata.fieldOffset(12);
        // The stored width times scale, truncated to a short; a stored width of 18 at scale 2.0
        // gives 36.
        width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : (short) 0) * scale);
        // The line keeps the paint's own ascent and descent, not the glyph's size.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return this.width;
    }
}
