/*
 * Holds the root that a walk state starts from; the iterator compares returned files with it to
 * tell the root from its children.
 */
package unnamed;

import java.io.File;

/**
 * Stand-in for kotlin.io's FileTreeWalk.WalkState: the walk state of one root, handing out its
 * files one by one until next() returns null.
 */
public abstract class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    public abstract File next();
}
