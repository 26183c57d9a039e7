/*
 * Both fields are final and set only by the constructor; crypto is null when the authentication
 * used no crypto object.
 */
package unnamed;

/**
 * A successful fingerprint authentication (biometric's AuthenticationResult): the crypto object
 * used, if any, and how the user authenticated (2 is biometric).
 */
public final class AuthResult {
    public final CallData crypto;
    public final int authenticationType;

    public AuthResult(CallData crypto, int authenticationType) {
        this.crypto = crypto;
        this.authenticationType = authenticationType;
    }
}
