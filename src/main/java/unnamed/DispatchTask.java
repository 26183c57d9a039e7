/*
 * Runs the executor's pending task once, if one is set.
 */
package unnamed;

/**
 * Posted by DrawFrameExecutor (kind 6, the only kind) when no draw listener is active: runs the
 * executor's pending task once.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final DrawFrameExecutor executor;

    public DispatchTask(int kind, DrawFrameExecutor executor) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public void run() {
        Runnable task = executor.pendingTask;
        if (task != null) {
            task.run();
            // Cleared only after run returns, so a task set during run is dropped, and a task that
            // throws stays pending.
            executor.pendingTask = null;
        }
    }
}
