/*
 * Static wrappers that set a PopupWindow's enter and exit transitions to the given Transition.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitionCompat {
   public static void setPopupEnterTransition(PopupWindow window, Transition transition) {
      window.setEnterTransition(transition);
   }

   public static void setPopupExitTransition(PopupWindow window, Transition transition) {
      window.setExitTransition(transition);
   }
}
