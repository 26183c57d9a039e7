/*
 * Codepoint trie for emoji sequences: each node maps a codepoint to a child node, and the node
 * reached by following a sequence's codepoints holds that sequence.
 */
package unnamed;

import android.util.SparseArray;

public final class TreeNode {
    public final SparseArray children;
    public EmojiSequence value;

    public TreeNode(int capacity) {
        this.children = new SparseArray(capacity);
    }

    public final void insert(EmojiSequence emojiSequence, int start, int end) {
        TreeNode value;
        int codepoint = emojiSequence.getCodepoint(start);
        SparseArray sparseArray = this.children;
        if (sparseArray == null) {
            value = null;
        } else {
            value = (TreeNode) sparseArray.get(codepoint);
        }
        if (value == null) {
            value = new TreeNode(1);
            sparseArray = this.children;
            codepoint = emojiSequence.getCodepoint(start);
            sparseArray.put(codepoint, value);
        }
        // end is inclusive: insert(seq, 0, 2) follows or creates nodes for the codepoints at
        // indices 0, 1 and 2 and stores seq on the third.
        if (end > start) {
            value.insert(emojiSequence, start + 1, end);
        } else {
            value.value = emojiSequence;
        }
    }
}
