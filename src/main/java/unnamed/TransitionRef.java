/*
 * Declares what other code needs from a transition: starting its animators, removing a listener
 * and ending it once the animators finish.
 */
package unnamed;

/**
 * Stand-in for androidx.transition's Transition, whose running methods are not public.
 */
public abstract class TransitionRef {
    /**
     * Creates and starts this transition's animators.
     */
    public abstract void runTransition();

    public abstract void removeListener(TransitionListener listener);

    /**
     * Ends the transition once its animators have finished, telling its listeners.
     */
    public abstract void endAnimation();
}
