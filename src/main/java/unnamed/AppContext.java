package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The application's handle: its context and the one widget host and manager the home screen and
 * dock place widgets with.
 */
public final class AppContext {
    /** The launcher's widget host id. */
    public static final int HOST_ID = 1024;

    public final Context context;
    public final AppWidgetHost appWidgetHost;
    public final AppWidgetManager appWidgetManager;

    public AppContext(Context context) {
        this.context = context;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
        // Widget views are HostedAppWidgetView, which the home grid and the dock cast them to.
        this.appWidgetHost = new AppWidgetHost(context, HOST_ID) {
            @Override
            protected HostedAppWidgetView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
                return new HostedAppWidgetView(context);
            }
        };
    }

    public Context getContext() {
        return context;
    }
}
