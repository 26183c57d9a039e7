/*
 * Runs a submitted task during a later draw of the host activity's window. registerDrawListener
 * attaches this object to a view's tree observer, and only once. execute stores the task and
 * forces a redraw; before listening starts, it instead posts a DispatchTask on the next animation
 * frame. onDraw runs the pending task. Once the activity's FullyDrawnReporter reports ready, or
 * ten seconds pass with nothing pending, it stops listening and posts run, which removes the draw
 * listener.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawFrameExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public Runnable pendingTask;
    public final HostActivity activity;
    public final long deadline;
    public boolean listening;

    public DrawFrameExecutor(HostActivity host) {
        this.activity = host;
        deadline = SystemClock.uptimeMillis() + 10000L;
    }

    public final void registerDrawListener(View view) {
        if (!listening) {
            listening = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // A second execute before the next draw replaces the earlier task, which then never runs.
        pendingTask = runnable;
        View decor = activity.getWindow().getDecorView();

        if (listening) {
            // invalidate must be called on the main thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate();
            } else {
                decor.postInvalidate();
            }
            return;
        }

        decor.postOnAnimation(new DispatchTask(6, this));
    }

    // Runs the pending task on the next draw and stops listening once drawing is
    // reported as done or the deadline has passed.
    @Override
    public final void onDraw() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;

            FullyDrawnReporter callback = activity.actionCallback;
            boolean done;

            synchronized (callback.lock) {
                done = callback.ready;
            }

            if (done) {
                listening = false;
                // Removal is posted instead of done here because a draw listener cannot be removed
                // from inside onDraw.
                activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            listening = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
