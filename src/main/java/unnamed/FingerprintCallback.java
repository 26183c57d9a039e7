/*
 * Forwards fingerprint authentication results to the listener of a FingerPrintView.
 * startAuthentication registers this object as the callback, with a fresh CancellationSignal kept
 * in cancellationSignal. An error reaches the listener as onStart, a success as onSuccess and an
 * unrecognized finger as onFailure, while help messages cause no listener call.
 */
package unnamed;

import android.Manifest;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import g.app.gl.fingerprint.FingerPrintView;

public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback
{
    public final Context context;
    public final FingerPrintView view;
    public CancellationSignal cancellationSignal;

    public FingerprintCallback(Context context, FingerPrintView view) {
        super();
        this.context = context;
        this.view = view;
    }

    public final void startAuthentication(FingerprintManager fmManager) {
        // Authentication only starts when the fingerprint permission is granted
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;

        // Each call replaces the stored signal, so the field refers only to the latest request.
        cancellationSignal = new CancellationSignal();
        // No crypto object and no handler are passed.
        fmManager.authenticate(null, cancellationSignal, 0 /* flags */, this, null);
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // The getClass calls only throw when an argument is null; the values are otherwise unused.
        helpString.getClass();
    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        errString.getClass();
        this.view.listener.onStart();
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        result.getClass();
        this.view.listener.onSuccess();
    }

    @Override
    public final void onAuthenticationFailed() {
        this.view.listener.onFailure();
    }
}
