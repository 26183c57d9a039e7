/*
 * Holds one attribute array for reading calendar styles; the private constructor stops instances.
 */
package unnamed;

import g.app.gl.al.R;

/** Stand-in for material's R.styleable arrays that the library copies here read. */
public final class MaterialStyleables {
    public static final int[] calendarAttrs = R.styleable.MaterialCalendar;

    private MaterialStyleables() {
    }
}
