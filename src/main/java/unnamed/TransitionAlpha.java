/*
 * Holds one shared ViewUtilsBase implementation, created once with kind 0, for transition code to
 * call.
 */
package unnamed;

/**
 * Stand-in for androidx.transition's ViewUtils.
 * The view operations transitions use (ViewUtilsImpl, which needs API 29).
 */
public final class TransitionAlpha {
    public static final ViewUtilsBase IMPL = new ViewUtilsImpl(0);
}
