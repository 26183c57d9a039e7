/*
 * Implements every TransitionListener method, the alpha save and restore included, as a no-op. A
 * subclass overrides only the stages it reacts to, and the rest are ignored.
 */
package unnamed;

/**
 * Stand-in for androidx.transition's TransitionListenerAdapter.
 * A TransitionListener that ignores every stage; subclasses override the ones they need.
 */
public abstract class TransitionBase implements TransitionListener {
    @Override
    public void onTransitionStart(TransitionRef transition) {
    }

    @Override
    public void onTransitionEnd(TransitionRef transition) {
    }

    @Override
    public void onTransitionPause(TransitionRef transition) {
    }

    @Override
    public void onTransitionResume(TransitionRef transition) {
    }

    @Override
    public void onTransitionCancel(TransitionRef transition) {
    }

    @Override
    public void saveAlpha() {
    }

    @Override
    public void restoreAlpha() {
    }
}
