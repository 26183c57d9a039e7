/*
 * Queue that hands tasks to an executor one at a time. scheduleNext takes the next queued task,
 * remembers it as active and executes it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Tasks run one after another on executor (a serial executor). Each runs wrapped in ActionRunnable
 * kind 0, which calls scheduleNext when the task ends, so the next one starts only then.
 */
public final class SerialTaskQueue {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    /**
     * Synchronized so that concurrent callers do not poll the deque or overwrite active at the
     * same time.
     */
    public synchronized void scheduleNext() {
        // An empty queue leaves active null, marking the queue idle until scheduleNext is called
        // again.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
