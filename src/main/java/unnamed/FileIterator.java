/*
 * Walks a file tree lazily. A stack holds one walk state per open directory; step pulls the next
 * file from the top state, pushes a new state for each subdirectory and pops states that run dry.
 * Direction picks which state class each directory gets. A root that does not exist yields
 * nothing.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for kotlin.io's FileTreeWalk iterator over a FileOrTextIterable of kind 1. A directory is
 * walked through a stack of directory states; a plain file root is returned alone.
 */
public final class FileIterator implements Iterator {
    private final Direction direction;
    private final ArrayDeque<FileBackedStore> states = new ArrayDeque<>();
    private File single;
    private File nextFile;
    private boolean ready;

    public FileIterator(FileOrTextIterable walk) {
        File root = (File) walk.source;
        direction = (Direction) walk.strategy;
        if (root.isDirectory()) {
            states.push(stateOf(root));
        } else if (root.exists()) {
            single = root;
        }
    }

    private FileBackedStore stateOf(File directory) {
        return direction == Direction.TOP_DOWN ? new DirectoryFileWalker(directory) : new FileWalker(directory);
    }

    private File step() {
        if (single != null) {
            File file = single;
            single = null;
            return file;
        }
        while (!states.isEmpty()) {
            FileBackedStore top = states.peek();
            File file = top.next();
            if (file == null) {
                states.pop();
            } else if (file.equals(top.root) || !file.isDirectory()) {
                return file;
            } else {
                // A subdirectory gets its own state; it hands back the subdirectory itself too.
                states.push(stateOf(file));
            }
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        // ready keeps one computed step until next consumes it, so repeated hasNext calls do not
        // skip files.
        if (!ready) {
            nextFile = step();
            ready = true;
        }
        return nextFile != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return nextFile;
    }
}
