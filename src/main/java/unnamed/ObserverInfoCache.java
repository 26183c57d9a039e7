/*
 * Scans an observer class's declared methods and records the ones marked with ServiceBinding,
 * together with the event each handles. createInfo checks every handler's parameters, makes it
 * accessible and stores the result in callbackMap. hasLifecycleMethods records whether any marked
 * method was found. Both maps are keyed by class and shared through the single instance.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for lifecycle's ClassesInfoCache: per observer class, the methods annotated with
 * ServiceBinding (@OnLifecycleEvent) and the event each one handles.
 */
public final class ObserverInfoCache {
    public static final ObserverInfoCache instance = new ObserverInfoCache();

    public final HashMap hasLifecycleMethods = new HashMap();
    public final HashMap callbackMap = new HashMap();

    /**
     * Maps each annotated method to its event. A handler takes no argument, the LifecycleOwner, or
     * (for ON_ANY only) the owner and the event.
     */
    public Map<Method, LifecycleEvent> createInfo(Class<?> cls, Method[] declaredMethods) {
        Map<Method, LifecycleEvent> handlers = new HashMap<>();
        boolean hasMethods = false;
        for (Method method : declaredMethods) {
            ServiceBinding annotation = method.getAnnotation(ServiceBinding.class);
            if (annotation == null) {
                continue;
            }
            hasMethods = true;
            Class<?>[] params = method.getParameterTypes();
            LifecycleEvent event = annotation.value();
            // isAssignableFrom checks that a LifecycleOwner can be passed to the first parameter,
            // so LifecycleOwner or Object is accepted but a narrower subtype is rejected.
            if (params.length > 0 && !params[0].isAssignableFrom(LifecycleOwner.class)) {
                throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
            }
            if (params.length > 1) {
                if (!params[1].isAssignableFrom(LifecycleEvent.class)) {
                    throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                }
                // For example, (LifecycleOwner, LifecycleEvent) marked ON_START is rejected here,
                // while the same signature marked ON_ANY passes.
                if (event != LifecycleEvent.ON_ANY) {
                    throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                }
            }
            // This count check runs after the second-parameter checks, so a three-parameter method
            // with a bad second type reports that error instead.
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            // This lets private handler methods be invoked later through reflection.
            method.setAccessible(true);
            handlers.put(method, event);
        }
        // A class with no marked methods still stores an empty map and false. If any check throws,
        // neither map gets an entry for cls.
        callbackMap.put(cls, handlers);
        hasLifecycleMethods.put(cls, hasMethods);
        return handlers;
    }
}
