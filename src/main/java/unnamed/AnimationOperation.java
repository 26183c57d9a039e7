package unnamed;

/**
 * Stand-in for fragment's DefaultSpecialEffectsController.AnimationInfo: the animation effect of
 * one operation. d() marks the effect complete, which completes the operation once.
 */
public class AnimationOperation {
    public final OperationType operation;
    public final Runnable onComplete;
    public boolean completed;

    public AnimationOperation(OperationType operation, Runnable onComplete) {
        this.operation = operation;
        this.onComplete = onComplete;
    }

    public void d() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }
}
