package g.app.gl.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ImageView;

import unnamed.FingerprintCallback;
import unnamed.ResultCallback2;

/**
 * The fingerprint mark of a lock view. authenticate listens for a finger on the sensor and hands
 * the results to listener; the mark shows only while a finger can be read.
 */
public final class FingerPrintView extends ImageView {
    public ResultCallback2 listener;
    public FingerprintCallback callback;

    public FingerPrintView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_lock_lock);
        setVisibility(View.GONE);
    }

    /** Starts listening for the lock view when the sensor has fingers enrolled. */
    public void authenticate(Activity activity, View lockView, ResultCallback2 handler) {
        listener = handler;
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            setVisibility(View.GONE);
            return;
        }
        cancel();
        setVisibility(View.VISIBLE);
        callback = new FingerprintCallback(activity, this);
        callback.startAuthentication(manager);
    }

    public void cancel() {
        if (callback != null && callback.cancellationSignal != null) {
            callback.cancellationSignal.cancel();
        }
        callback = null;
    }
}
