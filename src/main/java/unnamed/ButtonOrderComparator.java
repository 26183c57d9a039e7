/*
 * Orders MaterialButtons from a toggle group: unchecked before checked, then unpressed before
 * pressed, then by child index within the group.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
    public ButtonOrderComparator(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.group = materialButtonToggleGroup;
    }

    public final MaterialButtonToggleGroup group;

    @Override
    public final int compare(Object left, Object right) {
        MaterialButton button = (MaterialButton) left;
        MaterialButton button2 = (MaterialButton) right;
        // Boolean.compareTo ranks false below true, so a checked button sorts after an unchecked
        // one.
        int compare3 = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
        if (compare3 != 0) {
            return compare3;
        }
        int compare2 = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
        if (compare2 != 0) {
            return compare2;
        }
        ViewGroup viewGroup = this.group;
        // Ties fall back to position among the group's children; a button that is not a child gets
        // index -1 from indexOfChild and sorts first.
        int compare = Integer.valueOf(viewGroup.indexOfChild(button)).compareTo(Integer.valueOf(viewGroup.indexOfChild(button2)));
        return compare;
    }
}
