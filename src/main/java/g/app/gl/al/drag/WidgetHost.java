package g.app.gl.al.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a hosted widget sits in on a home page or in the dock (layouts widget_wrapper,
 * view_short_container, widget_host_frame). Its padding is the widget's WIDGETPADDING; its tag is
 * the widget's item, for the click and long-click listeners.
 */
public final class WidgetHost extends FrameLayout {

    public WidgetHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
