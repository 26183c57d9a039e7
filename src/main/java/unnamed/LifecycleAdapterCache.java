/*
 * Decides, and caches for each class, how a LifecycleObserver class is handled. Type 2 means
 * constructors of generated "_LifecycleAdapter" classes are collected for the class in
 * mCallbackCache. Type 1 covers everything else, including classes with ServiceBinding-annotated
 * methods. computeAdapterType first looks for a generated adapter for the class itself. Failing
 * that, it scans the class's own methods through ObserverInfoCache. With no annotated methods, it
 * recurses into the observer superclass and interfaces, merging their constructor lists. Results
 * are memoised in static HashMaps shared by all calls.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleObserver;

public abstract class LifecycleAdapterCache {

    /**
     * Maps each class to its computed type, as an Integer 1 or 2.
     */
    public static final HashMap mAdapterCache;
    /**
     * Maps each class to its list of adapter constructors. Only type-2 classes get an entry, and
     * they always get one before their type is cached.
     */
    public static final HashMap mCallbackCache;

    static {
        mAdapterCache = new HashMap();
        mCallbackCache = new HashMap();
    }

    public static void invokeAdapterConstructor(final Constructor constructor, final LifecycleObserver observer) {
       try {
            final Object obj = constructor.newInstance(observer);
           obj.getClass();
           throw new ClassCastException();
        }
        catch (final IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        catch (final InstantiationException ex2) {
            throw new RuntimeException(ex2);
        }
        catch (final InvocationTargetException ex3) {
            throw new RuntimeException(ex3);
        }
    }

    public static int computeAdapterType(final Class<?> cls) {
        // A cache hit returns at once, so each class is analysed at most once.
        final Integer n = (Integer) LifecycleAdapterCache.mAdapterCache.get(cls);
        if (n != null) {
            return n;
        }
        final String canonicalName = cls.getCanonicalName();
        int type = 1;
        // Anonymous and local classes have a null canonical name. They skip all analysis and are
        // cached as type 1.
        if (canonicalName != null) {
            List list = null;
            final String name;
            final Package pkg = cls.getPackage();
            String canonicalName2 = cls.getCanonicalName();
            if (pkg != null) {
                name = pkg.getName();
            } else {
                name = "";
            }
            name.getClass();
            // Strips the package name and its following dot, leaving the nested class path.
            if (name.length() != 0) {
                canonicalName2.getClass();
                canonicalName2 = canonicalName2.substring(name.length() + 1);
            }
            canonicalName2.getClass();
            // For example, com.a.Outer.Inner becomes "Outer_Inner_LifecycleAdapter", and then
            // "com.a.Outer_Inner_LifecycleAdapter" below. A class in the default package keeps
            // just the short name.
            final String concat = StringUtils.replace(canonicalName2, ".", "_").concat("_LifecycleAdapter");
            String s;
            if (name.length() == 0) {
                s = concat;
            }
            else {
                s = name + '.' + concat;
            }
            Constructor<?> declaredConstructor;
            try {
                // The generated class must declare a constructor taking exactly this observer
                // class. A missing class falls through to the method scan, while a class without
                // that constructor throws RuntimeException.
                declaredConstructor = Class.forName(s).getDeclaredConstructor(cls);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            }
            catch (final ClassNotFoundException ex3) {
                declaredConstructor = null;
            }
            catch (final NoSuchMethodException detailMessage) {
                throw new RuntimeException(detailMessage);
            }
            if (declaredConstructor != null) {
                LifecycleAdapterCache.mCallbackCache.put(cls, AppDatabase.listOf(declaredConstructor));
                type = 2;
            } else {
                final ObserverInfoCache infoCache = ObserverInfoCache.instance;
                final HashMap hasLifecycleMethods = infoCache.hasLifecycleMethods;
                final Boolean cached = (Boolean) hasLifecycleMethods.get(cls);
                boolean hasAnnotatedMethods;
                // Whether the class has annotated methods is cached in ObserverInfoCache. This
                // method itself records only the FALSE result; the true case is handed to
                // createInfo.
                if (cached == null) {
                    final Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    }
                    catch (final NoClassDefFoundError cause) {
                        // getDeclaredMethods fails this way when a method signature refers to a
                        // class missing on the running OS version.
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", cause);
                    }
                    hasAnnotatedMethods = false;
                    for (final Method method : declaredMethods) {
                        // The first method carrying ServiceBinding triggers createInfo for the
                        // whole method array and ends the scan.
                        if ((ServiceBinding) method.getAnnotation(ServiceBinding.class) != null) {
                            infoCache.createInfo(cls, declaredMethods);
                            hasAnnotatedMethods = true;
                            break;
                        }
                    }
                    if (!hasAnnotatedMethods) {
                        hasLifecycleMethods.put(cls, Boolean.FALSE);
                    }
                } else {
                    hasAnnotatedMethods = cached;
                }
                if (!hasAnnotatedMethods) {
                    final Class<?> superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        superclass.getClass();
                        // One type-1 observer supertype makes this class type 1 as well, and that
                        // result is cached before returning.
                        if (computeAdapterType(superclass) == 1) {
                            LifecycleAdapterCache.mAdapterCache.put(cls, type);
                            return type;
                        }
                        // The recursive call returned 2, so the superclass's constructor list is
                        // already in mCallbackCache. It is copied so that adding the interfaces'
                        // lists does not change the superclass's entry.
                        final Object value = LifecycleAdapterCache.mCallbackCache.get(superclass);
                        value.getClass();
                        list = new ArrayList((Collection) value);
                    }
                    final Class<?>[] interfaces = cls.getInterfaces();
                    interfaces.getClass();
                    for (final Class<?> clazz : interfaces) {
                        if (clazz != null && LifecycleObserver.class.isAssignableFrom(clazz)) {
                            clazz.getClass();
                            if (computeAdapterType(clazz) == 1) {
                                LifecycleAdapterCache.mAdapterCache.put(cls, type);
                                return type;
                            }
                            if (list == null) {
                                list = new ArrayList();
                            }
                            final Object value = LifecycleAdapterCache.mCallbackCache.get(clazz);
                            value.getClass();
                            // Constructors from every observer interface are appended after the
                            // superclass's, in getInterfaces() order.
                            list.addAll((Collection) value);
                        }
                    }
                    // When there is no observer superclass or interface, list stays null and the
                    // class remains type 1.
                    if (list != null) {
                        LifecycleAdapterCache.mCallbackCache.put(cls, list);
                        type = 2;
                    }
                }
            }
        }
        LifecycleAdapterCache.mAdapterCache.put(cls, type);
        return type;
    }
}
