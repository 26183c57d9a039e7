/*
 * Writer that gathers characters and sends each completed line to Android's debug log under a
 * fixed tag. A newline, flush or close emits whatever is buffered.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag = "FragmentManager";

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            if (c == '\n') {
                flushBuffer();
                continue;
            }

            buffer.append(c);
        }
    }

    public void flushBuffer() {
        // An empty buffer emits nothing, so consecutive newlines or a flush right after a newline
        // log no blank entries.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
