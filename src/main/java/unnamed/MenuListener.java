/*
 * Implementers get both the loading view and the parent it is taken from.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** Takes the loading view off the home screen once the home has been built. */
public interface MenuListener {
    void animateOut(RelativeLayout loadingView, ViewGroup parent);
}
