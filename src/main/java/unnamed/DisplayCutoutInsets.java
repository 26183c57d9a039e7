/*
 * Adds display-cutout support on top of StableInsetsCompat for a wrapped platform WindowInsets:
 * root insets come back with the cutout consumed, and the cutout is wrapped in
 * DisplayCutoutCompat, or given as null when the platform reports none.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets extends StableInsetsCompat {
  public DisplayCutoutInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
    super(windowInsetsCompat, windowInsets);
  }

  @Override
  public WindowInsetsCompat getRootInsets() {
    return WindowInsetsCompat.wrap(null, platformInsets.consumeDisplayCutout());
  }

  @Override
  public DisplayCutoutCompat getDisplayCutout() {
    DisplayCutout cutout = platformInsets.getDisplayCutout();
    return cutout == null ? null : new DisplayCutoutCompat(cutout);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DisplayCutoutInsets)) {
      return false;
    }
    DisplayCutoutInsets other = (DisplayCutoutInsets) o;
    return Objects.equals(platformInsets, other.platformInsets)
        && Objects.equals(cachedCutout, other.cachedCutout)
        && WindowInsetsImpl.equalsOrNull(flags, other.flags);
  }

  /**
   * Hashing the platform insets alone agrees with equals, because equals only succeeds when the
   * platform insets are equal.
   */
  @Override
  public int hashCode() {
    return platformInsets.hashCode();
  }
}
