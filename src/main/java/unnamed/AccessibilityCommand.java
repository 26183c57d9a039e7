package unnamed;

import android.view.View;

/** Stand-in for core code: an accessibility action run on a view (core's AccessibilityViewCommand); true when it was handled. */
public interface AccessibilityCommand {
    boolean perform(View view);
}
