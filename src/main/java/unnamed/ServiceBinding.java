/*
 * Runtime-visible annotation carrying one lifecycle event, readable by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceBinding {
    public LifecycleEvent value();
}
