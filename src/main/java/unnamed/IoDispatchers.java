/*
 * Creates, once at class load, a coroutine dispatcher that posts work to the Android main looper,
 * and stores it in MAIN_DISPATCHER. The factory list is built from a single MainDispatcherFactory,
 * and the first entry is taken. If there is no factory or no main looper, Errors.fail is called
 * with a message, and the dispatcher local stays null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public abstract class IoDispatchers {
    public static final CoroutineContext MAIN_DISPATCHER;

    static {
        int i = SystemProps.value;
        String property = null;
        // A SecurityException while reading the system property is swallowed, and the property
        // stays null.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator it;
        // Any failure while building the factory list is rethrown as a ServiceConfigurationError
        // that keeps the original cause.
        try {
            it = Arrays.asList(new MainDispatcherFactory[]{new MainDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        it.getClass();
        Sequence sequence = SequencesKt.asSequence(it);
        // The sequence is limited to a single pass and copied into a list before it is walked.
        Iterator factories = SequencesKt.toList(SequencesKt.constrainOnce(sequence)).iterator();
        MainDispatcherFactory factory = null;
        // When several factories exist, the first one is used and the rest are only stepped over.
        if (factories.hasNext()) {
            factory = (MainDispatcherFactory) factories.next();
            if (factories.hasNext()) {
                factory.getClass();
                do {
                    ((MainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        CoroutineContext dispatcher = null;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // asHandler with true requests an asynchronous Handler on the main looper, and
                // from wraps that handler as a coroutine dispatcher.
                dispatcher = HandlerDispatcherKt.from(HandlerDispatcherKt.asHandler(mainLooper, true));
            } else {
                Errors.fail("The main looper is not available");
            }
        } else {
            Errors.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
