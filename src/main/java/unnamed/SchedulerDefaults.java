/*
 * Constants for sizing a task scheduler's worker pool.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** kotlinx's defaults for the scheduler behind Dispatchers.Default (DefaultDispatcher). */
public final class SchedulerDefaults {
    /**
     * At least two core workers, even on a single-processor device. For example, 8 processors give
     * 8.
     */
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int maxPoolSize = 2097150;
    /**
     * Idle workers are kept for 60 seconds, stored in nanoseconds (60,000,000,000).
     */
    public static final long idleWorkerKeepAliveNs = TimeUnit.SECONDS.toNanos(60);
    /** The mode tasks are dispatched with: 0 for non-blocking tasks, as kotlinx's NonBlockingContext. */
    public static final int taskContext = 0;
}
