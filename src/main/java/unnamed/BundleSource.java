package unnamed;

import android.os.Bundle;

/** Stand-in for SavedStateRegistry.SavedStateProvider: hands out the state to save as a Bundle. */
public interface BundleSource {
    Bundle getBundle();
}
