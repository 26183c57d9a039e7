/*
 * Holds the live data that a prompt's observers read. updateLiveData lets a value come from any
 * thread, because setValue may only be called on the main thread.
 */
package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The fingerprint prompt's state (biometric's BiometricViewModel): what the prompt shows is
 * observed from these live data. The failure and help data are made on first use.
 */
public final class FingerprintFragment {
    /** Whether a failed attempt may be retried, so that the failure is shown. */
    public boolean canRetry = true;
    public androidx.lifecycle.MutableLiveData failureLiveData;
    public androidx.lifecycle.MutableLiveData helpLiveData;
    public final androidx.lifecycle.MutableLiveData errorLiveData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData resultLiveData = new androidx.lifecycle.MutableLiveData();

    /** Sets the value at once on the main thread; from another thread it is posted there. */
    public static void updateLiveData(MutableLiveData liveData, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            // postValue hands the value to the main thread later. If several posts arrive before
            // it runs, only the last value is delivered.
            liveData.postValue(value);
        }
    }
}
