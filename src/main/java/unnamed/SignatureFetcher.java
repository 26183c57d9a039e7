/*
 * An AppFiles subtype that reads a package's signing signatures through getPackageInfo with
 * GET_SIGNATURES. An unknown package name throws NameNotFoundException to the caller, and the int
 * argument goes to the parent constructor.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureFetcher extends AppFiles {
    @Override
    public final Signature[] getPackageSignatures(
            PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public SignatureFetcher(int i) {
        super(i);
    }
}
