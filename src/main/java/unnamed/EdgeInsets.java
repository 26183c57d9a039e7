/*
 * Immutable four-sided insets with conversion to and from android.graphics.Insets. The of factory,
 * and with it union and fromInsets, hands back the shared EMPTY instance for all-zero values
 * instead of allocating. The constructor always allocates, but equals compares the four sides
 * rather than identity, so either kind of instance compares correctly.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public final int left;
    public final int right;
    public final int bottom;
    public final int top;
    /**
     * Shared all-zero instance returned by of, so repeated zero insets do not allocate.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side, e.g. (4,0,2,8) and (1,6,2,3) give (4,6,2,8).
     */
    public static EdgeInsets union(EdgeInsets first, EdgeInsets second) {
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // Parameter order is left, top, right, bottom, the same as the constructor, although the
        // fields are declared in a different order.
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? EMPTY : new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return PlatformInsets.create(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (this == o) {
            equal = true;
        } else if (o != null && EdgeInsets.class == o.getClass()) {
            EdgeInsets insets = (EdgeInsets) o;
            equal = this.bottom == insets.bottom;
            equal = equal && this.left == insets.left;
            equal = equal && this.right == insets.right;
            equal = equal && this.top == insets.top;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the sides in the order left, top, right, bottom, so equal insets always produce
        // equal hashes.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
