package unnamed;

import android.view.Menu;

/** Adds to a toolbar's menu and keeps it up to date (core's MenuProvider). */
public interface ActionItem {
    void onPrepareMenu(Menu menu);
}
