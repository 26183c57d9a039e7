/*
 * One static map from views to their property animators; its weak keys let views that nothing else
 * references be dropped.
 */
package unnamed;

import java.util.WeakHashMap;

/** Stand-in for core's ViewCompat static state: the view property animators by view. */
public final class ViewProps {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewProps() {
    }
}
