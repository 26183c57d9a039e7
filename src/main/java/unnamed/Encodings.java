/*
 * Exposes the UTF-8 Charset as a static field named UTF8.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stand-in for kotlin.text.Charsets under the name AppFiles reads it by. */
public final class Encodings {
    public static final Charset UTF8 = Charsets.UTF_8;
}
