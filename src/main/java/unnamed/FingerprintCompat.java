/*
 * Static calls on the platform FingerprintManager: fetching it as a system service, asking whether
 * sensor hardware exists, and asking whether any fingerprint is enrolled. The last two need a
 * non-null manager, so check getManager's result first.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/** Stand-in for core's FingerprintManagerCompat.Api23Impl. */
@SuppressWarnings("deprecation")
public final class FingerprintCompat {
    private FingerprintCompat() {
    }

    /** Null when the device has no fingerprint service. */
    public static FingerprintManager getManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    public static boolean isHardwareDetected(FingerprintManager manager) {
        return manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
        return manager.hasEnrolledFingerprints();
    }
}
