/*
 * Shows a short text bar and hides it after two seconds. The activity constructor adds the bar to
 * a given RelativeLayout and schedules hideTask on a Handler. showWithCallback cancels any pending
 * hide and picks the DismissHandler, then calls show. show attaches the view if it has no parent,
 * fades it in and posts the hide. The Context constructor instead prepares window parameters and
 * stores int arrays in handler and hideTask, so show and showWithCallback, which cast those
 * fields, need an instance built by the activity constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.app.gl.al.R;

import java.util.Objects;

public final class MessageBar
{
    // Holds the dismiss callback once a message is shown with a callback.
    public Object positionRect;
    // Window parameters, or the container layout when attached to an activity.
    public final Object layoutParams;

    public MessageBar(Context context) {
        layoutParams = new WindowManager.LayoutParams();
        positionRect = new Rect();
        handler = new int[2];
        hideTask = new int[2];
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.toast_messagebar, null);
        this.messageText = (TextView) view.findViewById(R.id.fast_unvoice_messages_count);
        ((WindowManager.LayoutParams) layoutParams).setTitle(MessageBar.class.getSimpleName());
        ((WindowManager.LayoutParams) layoutParams).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) layoutParams).type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        ((WindowManager.LayoutParams) layoutParams).width = -2;
        ((WindowManager.LayoutParams) layoutParams).height = -2;

        ((WindowManager.LayoutParams) layoutParams).format = PixelFormat.TRANSLUCENT;
        ((WindowManager.LayoutParams) layoutParams).windowAnimations = R.style.ToastMessageBar;
        ((WindowManager.LayoutParams) layoutParams).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }
    public MessageBar(BaseActivity paramActivity, RelativeLayout paramRelativeLayout, ViewGroup paramViewGroup)
    {
        context = paramActivity;
        view = paramViewGroup;
        // Uses the constructing thread's looper, so this constructor must run on a thread that has
        // one.
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        // Detach the bar from any previous parent; failures are ignored.
        try
        {
            ViewGroup localViewGroup = (ViewGroup) paramViewGroup.getParent();
            localViewGroup.removeView(paramViewGroup);
        }
        catch (Exception localException)
        {
        }
        layoutParams = paramRelativeLayout;
        this.messageText = paramViewGroup.findViewById(R.id.msg);
        // Posted by show as the delayed hide task.
        hideTask = new DispatchRunnable(12, this);
    }

    /**
     * positionRect must already hold a DismissHandler, as showWithCallback ensures; it stays null
     * after the activity constructor alone.
     */
    public void show(String paramString) {
        RelativeLayout localRelativeLayout = (RelativeLayout) this.layoutParams;
        this.messageText.setText(paramString);
        ViewGroup localViewGroup = (ViewGroup) this.view;
        if (localViewGroup.getParent() == null)
        {
            // A size of -1 is MATCH_PARENT, so the bar fills the container.
            localRelativeLayout.addView(localViewGroup, new RelativeLayout.LayoutParams(-1, -1));
            localViewGroup.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in_cutted));
        }
        // postDelayed returns false when the message cannot be queued; the bar is then dismissed
        // at once instead of staying visible.
        if (!((Handler) this.handler).postDelayed((DispatchRunnable) this.hideTask, 2000L))
        {
            DismissHandler localDismissHandler = (DismissHandler) this.positionRect;
            localDismissHandler.dismiss(localRelativeLayout, localViewGroup);
        }
    }

    public void showWithCallback(String paramString, DismissHandler paramHomeCallbacks) {
        ((Handler) this.handler).removeCallbacks((DispatchRunnable) this.hideTask);
        if (paramHomeCallbacks == null) {
            // With no callback given, a ContentPayload built on this bar serves as the dismiss
            // handler.
            this.positionRect = new ContentPayload(20, this);
        } else {
            this.positionRect = paramHomeCallbacks;
        }
        try {
            show(paramString);
        } catch (Exception localException) {
            // If show throws, the bar is dismissed and an ActionRunnable carrying the same text is
            // posted to the activity's UI thread.
            DismissHandler localDismissHandler = (DismissHandler) this.positionRect;
            localDismissHandler.dismiss((RelativeLayout) this.layoutParams, (ViewGroup) this.view);
            ((BaseActivity) this.context).runOnUiThread(new ActionRunnable(this, 4, paramString));
        }
    }

    public final Context context;

    /**
     * A Handler under the activity constructor; an int[2] under the Context constructor.
     */
    public final Object handler;

    public final Object hideTask;

    public final View view;

    public final TextView messageText;
}
