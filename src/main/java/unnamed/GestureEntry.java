/*
 * A plain holder pairing a gesture name with its Gesture.
 */
package unnamed;

import android.gesture.Gesture;

public final class GestureEntry {
    public String name;
    public Gesture gesture;
}
