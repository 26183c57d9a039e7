package unnamed;

/** Stand-in for a library result type: only passed through Listener. */
public interface InstallResultHolder {
}
