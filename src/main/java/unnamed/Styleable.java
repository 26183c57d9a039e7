package unnamed;

import g.app.gl.al.R;

/** Attribute arrays of library widgets, under the names the copies here use. */
public final class Styleable {
    /** appcompat's seek bar: thumb, tick mark, tick mark tint and tint mode. */
    public static final int[] SEEKBAR_ATTRS = R.styleable.AppCompatSeekBar;
}
