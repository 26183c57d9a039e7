/*
 * Wraps an Action as a Runnable; run calls the target's invoke once whatever the mode value, since
 * both switch branches do the same.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

    public final int mode;
    public final Action target;

    public CallbackRunnable(Action target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode)
        {
            case 0:
                target.invoke();
                break;
            default:
                target.invoke();
                break;
        }
    }
}
