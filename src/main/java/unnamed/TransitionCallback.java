/*
 * Transition listener with two modes set by the constructor. Kind 0 holds a transition; when the
 * observed transition ends, it runs the held one and unregisters itself. Kind 1 treats the
 * transition field as a ComponentAnimator shared by several listeners. The first start initializes
 * the animator once, and each end lowers its pending count, clearing started and finishing it when
 * the count reaches zero.
 */
package unnamed;

public final class TransitionCallback extends TransitionBase {
    public final int kind;
    public TransitionRef transition;

    public TransitionCallback(TransitionRef transitionRef) {
        this.kind = 0;
        this.transition = transitionRef;
    }

    /**
     * Leaves transition null, so a ComponentAnimator has to be assigned before any callback
     * arrives.
     */
    public TransitionCallback() {
        this.kind = 1;
    }

    @Override
    public void onTransitionStart(TransitionRef transitionRef) {
        switch (this.kind) {
            case 1:
                ComponentAnimator componentAnimator = (ComponentAnimator) this.transition;
                if (!componentAnimator.started) {
                    componentAnimator.initialize();
                    componentAnimator.started = true;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTransitionEnd(TransitionRef transitionRef) {
        switch (this.kind) {
            case 0:
                this.transition.runTransition();
                transitionRef.removeListener(this);
                return;
            default:
                ComponentAnimator componentAnimator = (ComponentAnimator) this.transition;
                int i = componentAnimator.pending - 1;
                componentAnimator.pending = i;
                // Only the listener whose end brings pending to 0 finishes the animator; resetting
                // started lets a later start initialize it again.
                if (i == 0) {
                    componentAnimator.started = false;
                    componentAnimator.finish();
                }
                transitionRef.removeListener(this);
                return;
        }
    }
}
