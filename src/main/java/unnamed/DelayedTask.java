/*
 * Runs the service's lock controller, then posts itself again after hideDelay. This repeats until
 * the service removes it from its handler. kind is kept but never read.
 */
package unnamed;

import g.app.gl.locker.Passwordservice;

/**
 * The lock service's watch (kind 14): runs the service's LockController every hideDelay ms until
 * the service takes it off its handler when it stops.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Passwordservice service;

    public DelayedTask(int kind, Passwordservice service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        Passwordservice.lockController.run();
        // Each run schedules the next one after the controller finishes, so the interval is
        // counted from the end of a run.
        service.handler.postDelayed(this, service.hideDelay);
    }
}
