/*
 * Forwards authentication errors and results to a FingerprintFragment's live data without keeping
 * the fragment alive. Both notify methods resolve the weak reference first and do nothing once the
 * fragment has been collected.
 */
package unnamed;

import android.util.Pair;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Hands fingerprint results to the prompt's state (biometric's BiometricViewModel callback
 * listener). The state is held weakly; results for a state that is gone are dropped.
 */
public final class ReferenceHolder {
    public final Reference reference;

    public ReferenceHolder(FingerprintFragment fragment) {
        // The reference is weak, so a pending callback does not keep a destroyed fragment in
        // memory.
        reference = new WeakReference<>(fragment);
    }

    public void notifyError(int errorCode, CharSequence errorMessage) {
        FingerprintFragment fragment = (FingerprintFragment) reference.get();
        if (fragment != null) {
            // The error code and message travel together as one Pair value.
            FingerprintFragment.updateLiveData(fragment.errorLiveData, new Pair<>(errorCode, errorMessage));
        }
    }

    public void notifySuccess(AuthResult result) {
        FingerprintFragment fragment = (FingerprintFragment) reference.get();
        if (fragment != null) {
            FingerprintFragment.updateLiveData(fragment.resultLiveData, result);
        }
    }
}
