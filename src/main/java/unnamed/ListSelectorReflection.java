/*
 * Looks up three non-public list methods by reflection when the class loads and marks them
 * accessible. available becomes true only if all three are found. A missing method leaves
 * available false, and every method field from that one onward stays null, so callers need to
 * check available before invoking any of them.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

// Hidden list view methods used to move the selector, looked up once.
public abstract class ListSelectorReflection {
    public static Method positionSelectorMethod;
    public static Method setSelectedPositionIntMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static boolean available;

    static {
        try {
            positionSelectorMethod = AbsListView.class.getDeclaredMethod(
                    "positionSelector", int.class, View.class, boolean.class, float.class, float.class);
            positionSelectorMethod.setAccessible(true);
            setSelectedPositionIntMethod =
                    AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod =
                    AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionIntMethod.setAccessible(true);
            // Reached only after all three lookups have succeeded.
            available = true;
        } catch (NoSuchMethodException e) {
            // A missing method is only logged, and the class still loads.
            e.printStackTrace();
        }
    }
}
