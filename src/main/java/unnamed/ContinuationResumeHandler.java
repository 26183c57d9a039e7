/*
 * Completion handler for a cancellable continuation. When invoked with a Throwable, it resumes the
 * continuation as cancelled and passes it the job from getJob. tryHandle instead forwards the
 * throwable to that job's tryCancel.
 */
package unnamed;

public final class ContinuationResumeHandler extends CompletionHandlerBase implements CompletionHandler {
    public final CancellableContinuation continuation;

    public ContinuationResumeHandler(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean tryHandle(Throwable th) {
        return getJob().tryCancel(th);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Throwable, so any other type throws ClassCastException.
        handleException((Throwable) obj);
        return AppFiles.UNIT;
    }

    @Override
    public final void handleException(Throwable th) {
        this.continuation.resumeCancelled(getJob());
    }
}
