/*
 * Plain holder of three untyped references, any of which may be null. The class neither checks nor
 * uses them, so whoever builds and reads it decides what they mean.
 */
package unnamed;

/**
 * Crypto objects and listeners of the fingerprint prompt (biometric's CryptoObject and its
 * authentication listener): cipher, signature and holder (a Mac) are the crypto parts; as a
 * listener, holder is the ReferenceHolder that receives the results.
 */
public final class RenameDialog {
    public final Object cipher;
    public final Object signature;
    public final Object holder;

    public RenameDialog(Object cipher, Object signature, Object holder) {
        this.cipher = cipher;
        this.signature = signature;
        this.holder = holder;
    }
}
