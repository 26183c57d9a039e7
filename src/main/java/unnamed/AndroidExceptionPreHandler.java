package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** kotlinx's AndroidExceptionPreHandler: hands an exception to the platform's pre-handler. */
public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the pre-handler getter has been looked up, then the method or null
    private volatile Object _preHandler = this;

    public AndroidExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            callPreHandler(exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public final void callPreHandler(Throwable e) throws IllegalAccessException, InvocationTargetException {
        // Runs only on API levels from O up to, not including, P.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object ret = _preHandler;
            Method method;
            if (ret != this) {
                method = (Method) ret;
            }
            else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not public static is treated as missing, since it is
                    // invoked with a null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers()))
                        method = null;
                } catch (Throwable e1) {
                    method = null;
                }
                _preHandler = method;
            }
            ret = method == null ? null : method.invoke(null);
            // The exception is passed on only when the getter returns an UncaughtExceptionHandler.
            Thread.UncaughtExceptionHandler handler = ret instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) ret
                    : null;
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
