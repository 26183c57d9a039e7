/*
 * Static one-line wrappers for platform calls: building PrecomputedText parameters, marking a view
 * as an accessibility heading, and letting a window draw into the display cutout on the short
 * edges.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;

public abstract class WindowFlags
{
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint)
    {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder)
    {
        builder.build();
    }

    public static void setHeading(View view)
    {
        view.setAccessibilityHeading(true);
    }

    public static void applyAttributes(WindowManager.LayoutParams params)
    {
        // SHORT_EDGES lets the window extend into the cutout area on the screen's short edges.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void applyCutoutMode(WindowManager.LayoutParams params)
    {
        // Sets the same cutout mode as applyAttributes.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
