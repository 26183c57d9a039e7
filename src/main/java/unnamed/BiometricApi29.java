/*
 * A non-instantiable helper that returns the context's BiometricManager system service, looked up
 * by its class.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** Stand-in for biometric's BiometricManager.Api29Impl. */
public final class BiometricApi29 {
    private BiometricApi29() {
    }

    public static BiometricManager create(Context context) {
        return context.getSystemService(BiometricManager.class);
    }
}
