/*
 * A Function2 fold step that appends each element's string form to the text built so far.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the kotlin lambda that ElementChain.toString folds with (made as kind 4): it joins
 * the elements with ", ".
 */
public final class ErrorLogger implements Function2 {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        String text = (String) acc;
        // The first element goes in bare and later ones follow ", ". For example, "" with a gives
        // "a", then b gives "a, b".
        return text.length() == 0 ? String.valueOf(element) : text + ", " + element;
    }
}
