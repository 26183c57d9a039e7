package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

/**
 * If the lifecycle's d is at or past INITIALIZED, scope goes to lifecycle.a. Otherwise the Job in
 * the coroutine context is cancelled.
 */
public final class LifecycleLaunchContinuation extends SuspendLambda implements ContinuationFunction {
    public Object value;
    public final LifecycleCoroutineScopeImpl scope;

    public LifecycleLaunchContinuation(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation continuation) {
        super(continuation);
        this.scope = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        LifecycleLaunchContinuation launch = new LifecycleLaunchContinuation(scope, continuation);
        // The receiver is stored on the new instance rather than on this one, so each invoke runs
        // on a fresh copy.
        launch.value = obj;
        return launch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LifecycleLaunchContinuation launch = (LifecycleLaunchContinuation) create((Continuation) obj2, (ContextProvider) obj);
        // styleTen is both the resume value and the return value; invokeSuspend only passes it to
        // throwOnFailure.
        ThemeStyle result = ThemeStyle.styleTen;
        launch.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Dp.throwOnFailure(obj);
        ContextProvider provider = (ContextProvider) value;
        LifecycleCoroutineScopeImpl scope2 = scope;
        androidx.lifecycle.a lifecycle = scope2.a;
        if (lifecycle.d.compareTo(LifecycleState.INITIALIZED) >= 0) {
            lifecycle.a(scope2);
        } else {
            Job completableJob = (Job) provider.getContext().get(ThemeStyle.styleFive);
            // If the context has no Job, nothing is cancelled.
            if (completableJob != null) {
                JobImpl completableJob2 = (JobImpl) completableJob;
                completableJob2.cancelInternal(new JobCancellation(completableJob2.cancellationMessage(), null, completableJob2));
            }
        }
        return ThemeStyle.styleTen;
    }
}
