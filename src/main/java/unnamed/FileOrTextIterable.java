/*
 * Gives one iterable over either a character sequence paired with a ContentListener, or a file
 * walked bottom-up; kind records which constructor ran.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class FileOrTextIterable implements IterableSource {
    public final int kind;
    public final Object source;
    public final Object strategy;

    public FileOrTextIterable(CharSequence charSequence, ContentListener contentListener) {
        this.kind = 0;
        charSequence.getClass();
        this.source = charSequence;
        this.strategy = contentListener;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 yields a CharSequenceIndexIterator, and any other kind a FileIterator.
        switch (this.kind) {
            case 0:
                return new CharSequenceIndexIterator(this);
            default:
                return new FileIterator(this);
        }
    }

    public FileOrTextIterable(File file) {
        this.kind = 1;
        this.source = file;
        this.strategy = Direction.BOTTOM_UP;
    }
}
