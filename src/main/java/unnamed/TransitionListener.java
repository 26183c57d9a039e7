/*
 * Declares the stage callbacks a transition sends its listeners, each taking the transition
 * itself, plus saveAlpha and restoreAlpha, which take no arguments.
 */
package unnamed;

/**
 * Stand-in for androidx.transition's Transition.TransitionListener.
 * Told of the stages of a transition. saveAlpha and restoreAlpha keep a view's transition alpha
 * across a pause.
 */
public interface TransitionListener {
    void onTransitionStart(TransitionRef transition);

    void onTransitionEnd(TransitionRef transition);

    void onTransitionPause(TransitionRef transition);

    void onTransitionResume(TransitionRef transition);

    void onTransitionCancel(TransitionRef transition);

    void saveAlpha();

    void restoreAlpha();
}
