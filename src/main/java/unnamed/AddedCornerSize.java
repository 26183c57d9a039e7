/*
 * A RectMeasure that adds a fixed offset to another measure's result and clamps the sum at zero;
 * nested instances are flattened at construction, so equality and hashing compare one wrapped
 * measure and one summed offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AddedCornerSize implements RectMeasure {
    public final float offset;
    public final RectMeasure wrapped;

    public AddedCornerSize(float offset, RectMeasure wrapped) {
        // Example: new AddedCornerSize(2, new AddedCornerSize(3, m)) stores wrapped m and offset
        // 5.
        while (wrapped instanceof AddedCornerSize) {
            AddedCornerSize inner = (AddedCornerSize) wrapped;
            wrapped = inner.wrapped;
            offset += inner.offset;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public final float measure(RectF rectF) {
        // A measure of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.wrapped.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize other = (AddedCornerSize) obj;
        return this.wrapped.equals(other.wrapped) && this.offset == other.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
