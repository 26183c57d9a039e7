/*
 * Static forwards to kotlin.io file functions. Text is always written as UTF-8, bytes are read
 * whole, and deleteRecursively removes a tree and returns whether every part was deleted.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Stand-in for kotlin.io's file extensions as the callers use them (text in UTF-8).
 */
public final class FileUtils {

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
