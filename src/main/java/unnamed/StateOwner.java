/*
 * Contract for an object that packs its current state into a Bundle.
 */
package unnamed;

import android.os.Bundle;

/** Stand-in for an owner of saved state (BundleFactory mode 0) that writes its state into a Bundle. */
public interface StateOwner {
    Bundle saveState();
}
