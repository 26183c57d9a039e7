/*
 * Receives a start notice and then change notices as a field's search text is edited.
 */
package unnamed;

/**
 * Stand-in for material's EndIconDelegate.
 * Reacts to edits of a text field's search text.
 */
public interface SearchController {
    void onSearchStarted();

    void onSearchChanged();
}
