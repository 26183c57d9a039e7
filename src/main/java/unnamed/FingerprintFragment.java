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
    public androidx.lifecycle.b failureLiveData;
    public androidx.lifecycle.b helpLiveData;
    public final androidx.lifecycle.b errorLiveData = new androidx.lifecycle.b();
    public final androidx.lifecycle.b resultLiveData = new androidx.lifecycle.b();

    /** Sets the value at once on the main thread; from another thread it is posted there. */
    public static void updateLiveData(MutableLiveData liveData, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
