/*
 * Provides one shared dispatcher that hands every runnable to a single TaskScheduler, built once
 * from SchedulerDefaults' pool sizes and idle keep-alive time. The context argument is not used,
 * and closing the shared instance is refused.
 */
package unnamed;

public final class DefaultDispatcher extends CloseableBase {
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler scheduler;

    static {
        int corePoolSize = SchedulerDefaults.corePoolSize;
        int maxPoolSize = SchedulerDefaults.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerDefaults.idleWorkerKeepAliveNs;
        DefaultDispatcher defaultScheduler = new DefaultDispatcher();
        defaultScheduler.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs);
        INSTANCE = defaultScheduler;
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable runnable) {
        // All tasks share SchedulerDefaults.taskContext whatever context the caller passes.
        scheduler.dispatch(runnable, SchedulerDefaults.taskContext);
    }

    @Override
    public final void close() {
        // Throwing keeps the shared instance's scheduler usable for every caller.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
