/*
 * Executor that runs each task by posting it to an Android Handler, which is bound to the main
 * looper unless one is supplied. The kind value picks the posting rule. Kinds 0 and 1 post without
 * checks, and kind 2 null-checks the task first. Any other kind, including the 3 set by the
 * Handler constructor, also null-checks and throws RejectedExecutionException when the post is
 * refused.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public static MainThreadExecutor sharedInstance = null;
    public final Handler handler;
    public final int kind;

    public MainThreadExecutor(Handler handler) {
        this.kind = 3;
        this.handler = handler;
    }

    public MainThreadExecutor(int kind) {
        this.kind = kind;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        Handler handler = this.handler;
        switch (this.kind) {
            case 0:
                handler.post(command);
                return;
            case 1:
                handler.post(command);
                return;
            case 2:
                // getClass throws NullPointerException for a null task before anything is posted.
                command.getClass();
                handler.post(command);
                return;
            default:
                command.getClass();
                // A handler whose looper is quitting refuses the task
                if (handler.post(command)) {
                    return;
                }
                throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
