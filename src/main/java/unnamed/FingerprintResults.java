/*
 * Takes the crypto object out of a fingerprint authentication result and copies its cipher,
 * signature and Mac into a RenameDialog holder.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/** Reads the crypto object of a fingerprint result (biometric's CryptoObjectUtils). */
public final class FingerprintResults {
    public static FingerprintManager.CryptoObject getCryptoResult(FingerprintManager.AuthenticationResult result) {
        return result.getCryptoObject();
    }

    /** The cipher, signature or Mac of the platform object, or null when there is none. */
    public static RenameDialog unwrap(FingerprintManager.CryptoObject crypto) {
        if (crypto == null) {
            return null;
        }
        // An object with all three parts empty is treated the same as no object at all.
        if (crypto.getCipher() == null && crypto.getSignature() == null && crypto.getMac() == null) {
            return null;
        }
        return new RenameDialog(crypto.getCipher(), crypto.getSignature(), crypto.getMac());
    }
}
