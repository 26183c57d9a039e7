package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class u2 extends g_2 implements se {
    // Holds this until the pre-handler getter has been looked up, then the method or null
    private volatile Object _preHandler = this;

    public u2() {
        super(yj.c);
    }

    public final void b(Throwable e) throws IllegalAccessException, InvocationTargetException {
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
