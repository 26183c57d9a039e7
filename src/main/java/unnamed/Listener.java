/*
 * One callback: implementers get the changed holder along with a flag and a text.
 */
package unnamed;

/** Stand-in for a library callback (AppFiles and AbstractListenerBase implement it). */
public interface Listener {
    void onItemChanged(InstallResultHolder holder, boolean flag, String text);
}
