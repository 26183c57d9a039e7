/*
 * Passes fingerprint authentication outcomes from FingerprintManager to a ReferenceHolder reached
 * through owner.dialog. Errors and successes go straight to the holder. Failures and help messages
 * are posted as LiveData values on the FingerprintFragment that the holder references, and that
 * LiveData is created when first needed. On success, the crypto object in the result is unwrapped,
 * and whichever cipher, signature or Mac is present is wrapped in CallData.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final ContentPayload owner;

    public FingerprintAuthCallback(ContentPayload owner) {
        this.owner = owner;
    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((ReferenceHolder) ((RenameDialog) owner.dialog).holder).notifyError(errMsgId, errString);
    }

    @Override
    public final void onAuthenticationFailed() {
        Reference reference = ((ReferenceHolder) ((RenameDialog) owner.dialog).holder).reference;
        // Does nothing once the fragment has been collected or when it does not allow another
        // attempt.
        if (reference.get() == null || !((FingerprintFragment) reference.get()).canRetry) {
            return;
        }
        FingerprintFragment fragment = (FingerprintFragment) reference.get();
        // The LiveData is created on the first failure, then set to TRUE to signal one rejected
        // fingerprint.
        if (fragment.failureLiveData == null) {
            fragment.failureLiveData = new androidx.lifecycle.MutableLiveData();
        }
        FingerprintFragment.updateLiveData(fragment.failureLiveData, Boolean.TRUE);
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Reference reference = ((ReferenceHolder) ((RenameDialog) owner.dialog).holder).reference;
        // With the fragment gone there is nothing to show the help text on, so it is dropped.
        if (reference.get() == null) {
            return;
        }
        FingerprintFragment fragment = (FingerprintFragment) reference.get();
        if (fragment.helpLiveData == null) {
            fragment.helpLiveData = new androidx.lifecycle.MutableLiveData();
        }
        FingerprintFragment.updateLiveData(fragment.helpLiveData, helpString);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        ContentPayload owner = this.owner;
        RenameDialog dialog = FingerprintResults.unwrap(FingerprintResults.getCryptoResult(result));
        CallData data = null;
        // With no crypto object the success is still reported, with null data.
        if (dialog == null) {
            AuthResult authResult = new AuthResult(null, 2);
            ((ReferenceHolder) ((RenameDialog) owner.dialog).holder).notifySuccess(authResult);
            return;
        }
        // Checks the cipher, then the signature, then the Mac held in the holder field; the first
        // non-null one is wrapped, and if none is set the data stays null.
        Cipher cipher = (Cipher) dialog.cipher;
        if (cipher != null) {
            data = new CallData(cipher);
        } else {
            Signature signature = (Signature) dialog.signature;
            if (signature != null) {
                data = new CallData(signature);
            } else {
                Mac mac = (Mac) dialog.holder;
                if (mac != null) {
                    data = new CallData(mac);
                }
            }
        }
        AuthResult authResult2 = new AuthResult(data, 2);
        ((ReferenceHolder) ((RenameDialog) owner.dialog).holder).notifySuccess(authResult2);
    }
}
