package unnamed;

import android.view.WindowInsets;

/** Builder from API 29: fills a platform WindowInsets.Builder. */
public class Api29InsetsBuilder extends InsetsBuilder {
    public final WindowInsets.Builder platformBuilder = WindowInsetsBuilders.createInsetsBuilder();

    @Override
    public void setSystemWindowInsets(EdgeInsets insets) {
        WindowInsetsBuilders.setSystemWindowInsets(platformBuilder, insets.toInsets());
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
        WindowInsetsBuilders.setStableInsets(platformBuilder, insets.toInsets());
    }

    @Override
    public WindowInsetsCompat build() {
        return WindowInsetsCompat.wrap(null, platformBuilder.build());
    }
}
