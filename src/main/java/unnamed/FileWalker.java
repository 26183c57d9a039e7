/*
 * Yields the direct entries of a directory one at a time, then the directory itself, then null.
 * The listing is taken on the first call and cached; if it fails, only the root is returned.
 */
package unnamed;

import java.io.File;

public final class FileWalker
extends FileBackedStore {
    public File[] children;
    public boolean listingFailed;
    public int index;
    public boolean rootVisited;

    public FileWalker(File file) {
        super(file);
    }

    @Override
    public final File next() {
        File root = this.root;
        if (!this.listingFailed && this.children == null && (this.children = root.listFiles()) == null) {
            this.listingFailed = true;
        }
        File[] array = this.children;
        if (array != null && this.index < array.length) {
            int current = this.index;
            this.index = current + 1;
            return array[current];
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return root;
        }
        return null;
    }
}
