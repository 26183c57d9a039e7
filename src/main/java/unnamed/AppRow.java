/*
 * Links a listed package to the view of its lock mark.
 */
package unnamed;

import android.widget.ImageView;

/** A row of LockActivity's app list: its package and the lock mark shown when it is locked. */
public final class AppRow {
    public String packageName;
    public ImageView lockIcon;
}
