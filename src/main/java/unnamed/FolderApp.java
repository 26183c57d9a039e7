/*
 * Plain holder for one app's package, class and position within its folder.
 */
package unnamed;

/** One app of a drawer folder (a folderapps row). */
public final class FolderApp {
    public String packageName;
    public String className;
    public int position;
}
