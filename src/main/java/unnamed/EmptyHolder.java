/*
 * Provides a single shared instance, created once when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyHolder {
    public static final EmptyHolder instance;

    static {
        EmptyHolder container = new EmptyHolder();
        new LinkedHashMap<>();
        instance = container;
    }
}
