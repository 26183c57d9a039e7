/*
 * Acts only on the service's LockView; any step value other than 0 runs the second step.
 */
package unnamed;

import g.app.gl.locker.Passwordservice;

/**
 * The two steps of taking the lock overlay away after an unlock: 0 fades it out, 1 removes the
 * window and makes it opaque again for the next lock.
 */
public final class LockRunnable implements Runnable {
    public final Passwordservice service;
    public final int step;

    public LockRunnable(Passwordservice service, int step) {
        this.service = service;
        this.step = step;
    }

    @Override
    public void run() {
        // With no LockView, either step does nothing.
        if (service.LockView == null) return;
        if (step == 0) {
            service.LockView.animate().alpha(0f).setDuration(250L);
        } else {
            service.removeOverlay();
            // The cancel stops a fade still running, which would otherwise pull the alpha back
            // below 1 after the reset.
            service.LockView.animate().cancel();
            service.LockView.setAlpha(1f);
        }
    }
}
