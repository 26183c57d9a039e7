/*
 * Receives a call when something is shown and another when it is hidden.
 */
package unnamed;

public interface VisibilityCallback {

    void onShow();

    void onHide();
}
