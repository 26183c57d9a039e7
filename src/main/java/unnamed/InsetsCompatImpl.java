/*
 * Provides the default insets implementation. The three insets getters return the wrapped value,
 * setters do nothing, insets queries return EdgeInsets.EMPTY, the cutout is null, and isRound and
 * isConsumed are false. The static block builds CONSUMED_INSETS through a builder chosen by SDK
 * level; inset ignores its arguments and returns that value.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompatImpl {
    public static final WindowInsetsCompat CONSUMED_INSETS;

    static {
        int sdkInt = Build.VERSION.SDK_INT;

        // The builder depends on the SDK level: 34 and up, 30 to 33, 29, and anything lower each
        // use a different one.
        WindowInsetsCompat result = (sdkInt >= 34 ? new Api34InsetsBuilder()
                : sdkInt >= 30 ? new Api30InsetsBuilder()
                : sdkInt >= 29 ? new Api29InsetsBuilder()
                : new DefaultInsetsBuilder()).build();
        // Each call replaces result with the value read from the previous one's impl field.
        result = result.impl.getRootInsets();
        result = result.impl.getLayoutInsets();
        result = result.impl.getSystemInsets();
        CONSUMED_INSETS = result;
    }

    public final WindowInsetsCompat insets;

    public InsetsCompatImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public WindowInsetsCompat getRootInsets() {
        return insets;
    }

    public WindowInsetsCompat getLayoutInsets() {
        return insets;
    }

    public WindowInsetsCompat getSystemInsets() {
        return insets;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    public void setVisibility(int types) {
    }

    public void setTypeInsets(EdgeInsets[] typeInsetsMap) {
    }

    public void setStableInsets(EdgeInsets stableInsets) {
    }

    public void applyToView(View view) {
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public EdgeInsets getInsets(int typeMask) {
        return EdgeInsets.EMPTY;
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return CONSUMED_INSETS;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode read the same five overridable getters, so equal objects share hash
        // codes, and subclasses change equality by overriding those getters.
        if (this == o) return true;
        if (!(o instanceof InsetsCompatImpl)) return false;
        InsetsCompatImpl that = (InsetsCompatImpl) o;
        return isConsumed() == that.isConsumed()
                && isRound() == that.isRound()
                && Objects.equals(getStableInsets(), that.getStableInsets())
                && Objects.equals(getSystemGestureInsets(), that.getSystemGestureInsets())
                && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                isConsumed(),
                isRound(),
                getStableInsets(),
                getSystemGestureInsets(),
                getDisplayCutout()
        );
    }

    public EdgeInsets getStableInsets() {
        return EdgeInsets.EMPTY;
    }

    public EdgeInsets getSystemGestureInsets() {
        return EdgeInsets.EMPTY;
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        // These three delegate to getStableInsets, so overriding that one method changes all three
        // results.
        return getStableInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return getStableInsets();
    }

    public EdgeInsets getWindowInsets() {
        return getStableInsets();
    }
}
