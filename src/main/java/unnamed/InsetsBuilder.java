/*
 * Abstract builder: set the system window and stable insets, then call build to get the
 * WindowInsetsCompat.
 */
package unnamed;

/** WindowInsetsCompat's builder (core's Builder and its per-API implementations). */
public abstract class InsetsBuilder {
    public abstract void setSystemWindowInsets(EdgeInsets insets);

    public abstract void setStableInsets(EdgeInsets insets);

    public abstract WindowInsetsCompat build();
}
