/*
 * Caps how many tasks run at once on a delegate dispatcher. dispatch queues each Runnable and,
 * while fewer than parallelism workers are active, submits this object to the delegate as a
 * worker. Each worker drains the shared queue in run, and runningWorkers counts active workers and
 * is changed only under lock.
 */
package unnamed;

public final class LimitedDispatcher extends CoroutineDispatcher2 implements Runnable, Delegated {

    public final CoroutineDispatcher2 delegate;
    public final int parallelism;
    private volatile int runningWorkers;
    public final TaskQueue queue = new TaskQueue();
    public final Object lock;

    public LimitedDispatcher(CoroutineDispatcher2 coroutineDispatcher, int parallelism) {
        this.delegate = coroutineDispatcher;
        this.parallelism = parallelism;
        // loads the fallback when the delegate is not Delegated
        if ((coroutineDispatcher instanceof Delegated ? (Delegated) coroutineDispatcher : null) == null) {
            int i = CQuery.fallback;
        }
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext2 coroutineContext, Runnable runnable) {
        this.queue.add(runnable);
        // The unlocked read is a fast path; the check repeats under lock so that two callers
        // cannot both take the last slot.
        if (runningWorkers >= this.parallelism) {
            return;
        }
        Object obj = this.lock;
        synchronized (obj) {
            if (runningWorkers >= this.parallelism) {
                return;
            }
            runningWorkers++;
        }
        this.delegate.dispatch(this, this);
    }

    @Override
    public final void run() {
        while (true) {
            int i = 0;
            while (true) {
                int i2 = 16;
                Runnable runnable = (Runnable) this.queue.remove();
                if (runnable == null) {
                    break;
                }
                try {
                    runnable.run();
                } catch (Throwable th) {
                    Markers.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                }
                i++;
                // hand the thread back after a batch of tasks
                if (i >= i2 && this.delegate.isDispatchNeeded()) {
                    this.delegate.dispatch(this, this);
                    return;
                }
            }
            Object obj = this.lock;
            synchronized (obj) {
                this.runningWorkers--;
                // The worker releases its slot and exits only if the queue is empty at this point;
                // otherwise it takes the slot back and drains again.
                if (this.queue.size() == 0) {
                    return;
                }
                this.runningWorkers++;
            }
        }
    }
}
