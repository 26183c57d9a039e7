/*
 * A runnable that can be posted to another thread and reports a font load failure there. The
 * callback gets the stored code; kind is kept but never read here.
 */
package unnamed;

/** Stand-in for core's font callback runnables: tells a font callback that loading failed with the given reason code. */
public final class CodeRunnable implements Runnable {
    public final int code;
    public final int kind;
    public final FontCallback callback;

    public CodeRunnable(int code, int kind, FontCallback callback) {
        this.code = code;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(code);
    }
}
