/*
 * Holds one drawer app's component, label and icon bytes. isValid accepts the entry only when both
 * the package and the class name are non-empty.
 */
package unnamed;

/** A drawer app with its own icon or label (the files under AppFiles.appDrawer_itemsFolder). */
public final class AppEntry {
    public String packageName;
    public String className;
    public String label;
    public byte[] iconBlob;

    public boolean isValid() {
        return packageName != null && packageName.length() > 0 && className != null && className.length() > 0;
    }
}
