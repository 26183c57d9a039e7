/*
 * Receives a result code with an optional diagnostic object through onInstallResult, and writes
 * out the diagnostics when logDiagnostics is called.
 */
package unnamed;

/**
 * Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback (not in this build): told
 * the result code of a baseline-profile install, and asked to log its diagnostics.
 */
public interface InstallDiagnostics {
    void onInstallResult(int resultCode, Object diagnostic);

    void logDiagnostics();
}
