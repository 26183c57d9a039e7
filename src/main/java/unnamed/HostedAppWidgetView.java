/*
 * App widget host view whose error view is inflated from a fixed layout resource with the stored
 * context.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;

public final class HostedAppWidgetView
        extends AppWidgetHostView
{
    public final Context context;
    
    public HostedAppWidgetView(Context context)
    {   
        super(context);
        
        this.context = context;
    }
    
    @Override
    public View getErrorView()
    {
        // Error layout resource
        View view = View.inflate(context, 2131558630, null);
        return view;
    }
}
