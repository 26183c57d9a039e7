/*
 * A plain ListView subclass with the two standard constructors, so it can be built in code or
 * inflated from XML with attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** Stand-in for appcompat code: the list view of a ThemedDialog's item list (appcompat's AlertController.RecycleListView). */
public class RecycleListView extends ListView {
    public RecycleListView(Context context) {
        super(context);
    }

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
