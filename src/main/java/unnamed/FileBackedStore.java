/*
 * An abstract FileStore subtype whose constructor hands the given file to its parent.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends FileStore {
    public FileBackedStore(File file) {
        super(file);
    }
}
