/*
 * Holds the current search controller, which can be replaced through the public field, and hands
 * it to callers that forward text edits.
 */
package unnamed;

/**
 * Stand-in for material's EndCompoundLayout (newer than material 1.4.0).
 * The end part of a text field, which hands edits of its text to the current controller.
 */
public class SearchPresenter {
    public SearchController controller;

    public SearchPresenter(SearchController controller) {
        this.controller = controller;
    }

    public SearchController getController() {
        return controller;
    }
}
