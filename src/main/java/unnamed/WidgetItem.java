package unnamed;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * Plain data for one launcher entry. It starts visible and fills a single 1 by 1 cell until the
 * spans are changed.
 */
public final class WidgetItem
{
    /**
     * Visibility flag
     */
    public boolean visible = true;
    
    /**
     * Display name
     */
    public String label;
    
    /**
     * Icon
     */
    public Drawable icon;
    
    /**
     * Component name
     */
    public ComponentName component;
    
    /**
     * Activity info
     */
    public LauncherActivityInfo activityInfo;
    
    /**
     * Ticked in a picker
     */
    public boolean checked;

    /**
     * Layout width
     */
    public int spanX = 1;
    
    /**
     * Layout height
     */
    public int spanY = 1;
}
