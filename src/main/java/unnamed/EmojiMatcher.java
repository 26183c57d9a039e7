/*
 * Tracks an emoji scan through a tree of code points: the root, the node reached, the node of the
 * last match, the depth and the last code point read. reset returns to the root in state 1 but
 * leaves flushNode and lastCodePoint as they were.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for emoji2's EmojiProcessor.ProcessorSm: where the scan stands in the emoji trie.
 * state 1 waits for a first code point, 2 is inside a sequence; flushNode is the node of the
 * last match.
 */
public final class EmojiMatcher {
    public final TreeNode root;
    public TreeNode currentNode;
    public TreeNode flushNode;
    public int state = 1;
    public int currentDepth;
    public int lastCodePoint;

    public EmojiMatcher(TreeNode root) {
        this.root = root;
        this.currentNode = root;
    }

    public void reset() {
        state = 1;
        currentNode = root;
        currentDepth = 0;
    }

    /**
     * A single code point counts as an emoji when its metadata marks it as emoji-styled by
     * default (field 10), or when it was followed by the emoji variation selector U+FE0F.
     */
    public boolean isEmojiPresentation() {
        EmojiEntry metadata = currentNode.value.getThreadBuffer();
        int offset = metadata.fieldOffset(10);
        // An offset of 0 means the table lacks field 10, so it counts as false. Otherwise the flag
        // byte is read at the table's position plus that offset.
        if (offset != 0 && ((ByteBuffer) metadata.buffer).get(offset + metadata.position) != 0) {
            return true;
        }
        return lastCodePoint == 0xFE0F;
    }
}
