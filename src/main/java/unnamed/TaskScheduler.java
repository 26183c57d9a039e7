/*
 * Runs dispatched tasks on a thread pool whose waiting tasks sit in an unbounded queue, with idle
 * threads, core ones included, ending after the keep-alive.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for kotlinx's CoroutineScheduler: a pool of worker threads. Tasks queue up for
 * corePoolSize threads; a thread idle for idleWorkerKeepAliveNs ends.
 */
public final class TaskScheduler {
    public final ThreadPoolExecutor executor;

    public TaskScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs) {
        // With an unbounded queue the pool never grows past corePoolSize; extra tasks wait in the
        // queue instead, and maxPoolSize is only checked by the executor's constructor.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads end when idle, so an idle scheduler holds no threads; the
        // executor throws here if the keep-alive is not above zero.
        executor.allowCoreThreadTimeOut(true);
    }

    /** taskContext is SchedulerDefaults.taskContext: every task here is treated as non-blocking. */
    public void dispatch(Runnable block, int taskContext) {
        // taskContext is ignored: every block goes to the same executor.
        executor.execute(block);
    }
}
