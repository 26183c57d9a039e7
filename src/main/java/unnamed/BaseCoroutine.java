/*
 * Abstract type that adds nothing to BaseCoroutineContext.
 */
package unnamed;

public abstract class BaseCoroutine extends BaseCoroutineContext {}
