/*
 * Supplies the rows of a choice dialog as a plain array adapter whose item id is simply the row
 * position. It reports stable ids, so a list in choice mode can find its checked row again by that
 * id.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Stand-in for appcompat code: the single-choice or plain rows of a ThemedDialog (appcompat's AlertController.CheckedItemAdapter):
 * ids are positions and stay stable, so the list can keep its checked row.
 */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
