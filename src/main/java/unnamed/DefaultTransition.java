/*
 * BaseTransition subclass adding only a shared static AppListHelper built with 3.
 */
package unnamed;

public final class DefaultTransition extends BaseTransition {
    public static final AppListHelper DEFAULT_DURATION = new AppListHelper(3);
    public DefaultTransition(TransitionHost host1) {
        super(host1);
    }
}
