/*
 * Keeps tasks in first-in first-out order in a lock-free concurrent queue, so any thread can add
 * or take tasks without extra locking.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for kotlinx's LockFreeTaskQueue: a thread-safe first-in first-out queue of tasks. */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void add(Runnable task) {
        tasks.add(task);
    }

    /** The oldest task, taken out of the queue, or null when it is empty. */
    public Runnable remove() {
        return tasks.poll();
    }

    /**
     * Counts by walking the queue, so the result is only a snapshot while other threads add or
     * remove at the same time.
     */
    public int size() {
        return tasks.size();
    }
}
