/*
 * Walks a directory one level deep. next returns the root, then each entry from root.listFiles(),
 * which is fetched on the second call, and then null.
 */
package unnamed;

import java.io.File;

public final class DirectoryFileWalker extends FileBackedStore {
    public boolean rootListed;

    public File[] children;

    public int childIndex;

    public DirectoryFileWalker(File root) {
        super(root);
    }

    /**
     * Returns the root first, then each of its direct children in turn, then null.
     */
    @Override
    public final File next() {
        if (!rootListed) {
            rootListed = true;
            return root;
        }

        if (children != null && childIndex >= children.length) {
            return null;
        }

        // A null listing leaves children null, so each later call lists the directory again.
        if (children == null) {
            children = root.listFiles();
            if (children == null || children.length == 0) {
                return null;
            }
        }
        return children[childIndex++];
    }
}
