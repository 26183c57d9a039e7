/*
 * Contract for applying both bar styles to a window and its view; the booleans give each bar's
 * darkness for StyleSpec's scrim choice.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Stand-in for activity 1.8's EdgeToEdgeImpl: lays the window out edge to edge and colours its bars. */
public interface SystemBarImpl {
    void apply(StyleSpec statusBarStyle, StyleSpec navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);
}
