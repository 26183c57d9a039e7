/*
 * Two public mutable slots, both null until set; the holder does no copying or checking.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for kotlin's Ref.ObjectRef: a box a value is put in and read back from later, by a
 * loader or a dialog callback. IconSelectorFromPack keeps its pack parser in it, BackUpRestore a
 * file name.
 */
public final class ParserHolder {
    public XmlPullParser parser;
    public Object value;
}
