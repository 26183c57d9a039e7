/*
 * Insets wrapper backed by platform WindowInsets: getInsets converts the compat type mask to
 * platform types, reads the platform insets and converts them back, and applying to a view does
 * nothing. CONSUMED wraps the platform's consumed insets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsImplApi30
extends WindowInsetsWrapper {
    public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.wrap(null, WindowInsets.CONSUMED);

    public WindowInsetsImplApi30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public EdgeInsets getInsets(int typeMask) {
        Insets insets = this.platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask));
        return EdgeInsets.fromInsets(insets);
    }
    
    @Override
    public final void applyToView(View attachedView) {
        // do nothing
    }
}
