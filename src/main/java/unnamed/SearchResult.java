/*
 * Mutable record with no logic; every field starts null.
 */
package unnamed;

/** A drawer search hit: the app's package (profile key) and its activity. */
public final class SearchResult {
    public String packageName;
    public String className;
    public AppInfo app;
}
