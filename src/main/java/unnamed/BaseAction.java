/*
 * Passes its arguments on to FunctionReferenceImpl with a flags value of 0, so subclasses supply
 * only the arity, the receiver and the method's identity.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stand-in for the base kotlin gives a bound function reference (this::method): the arity, the
 * receiver the method is called on (receiver), its class, name and JVM signature.
 */
public abstract class BaseAction extends FunctionReferenceImpl {
    public BaseAction(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
