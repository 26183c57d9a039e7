/*
 * A one-step suspend block tied to a LifecycleCoroutineScopeImpl. invoke builds a fresh copy
 * through create, storing the receiver in value. It then runs invokeSuspend at once and returns
 * AppFiles.UNIT without suspending. invokeSuspend reads the stored receiver back to reach the
 * coroutine context it may cancel.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.jvm.functions.Function2;

/**
 * If the lifecycle's state is at or past INITIALIZED, scope is added as its observer. Otherwise the
 * Job in the coroutine context is cancelled.
 */
public final class LifecycleLaunchContinuation extends SuspendLambda implements Function2 {
    /**
     * Receiver handed to create; invokeSuspend reads it back as a ContextProvider.
     */
    public Object value;
    public final LifecycleCoroutineScopeImpl scope;

    public LifecycleLaunchContinuation(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation continuation) {
        super(continuation);
        this.scope = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        LifecycleLaunchContinuation launch = new LifecycleLaunchContinuation(scope, continuation);
        launch.value = obj;
        return launch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the receiver and the second is the continuation, so they are
        // swapped when passed to create.
        LifecycleLaunchContinuation launch = (LifecycleLaunchContinuation) create((Continuation) obj2, (ContextProvider) obj);
        Object result = AppFiles.UNIT;
        launch.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is thrown before any lifecycle work is done.
        FailureResult.throwOnFailure(obj);
        ContextProvider provider = (ContextProvider) value;
        LifecycleCoroutineScopeImpl scope2 = scope;
        Lifecycle lifecycle = scope2.getLifecycle$lifecycle_runtime_ktx_release();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(scope2);
        } else {
            // A context that has no Job is left untouched.
            Job completableJob = (Job) provider.getContext().get(Job.KEY);
            if (completableJob != null) {
                // The Job is cast to CancellableContinuation to reach cancelInternal. The
                // cancellation carries the job's own message and names the job itself as its
                // source.
                CancellableContinuation completableJob2 = (CancellableContinuation) completableJob;
                completableJob2.cancelInternal(new JobCancellation(completableJob2.cancellationMessage(), null, completableJob2));
            }
        }
        return AppFiles.UNIT;
    }
}
