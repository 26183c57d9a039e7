/*
 * Handles results from a GestureHomeList's dialogs. onNameEntered checks a new gesture name and
 * re-adds the selected entry under it. onError maps a choice index to a quick action and passes
 * fromSearch along. Both read list state, so list.selectedIndex must point at the entry being
 * renamed before a name is submitted.
 */
package unnamed;

import android.widget.EditText;

import g.app.gl.al.activity.GestureHomeList;

import java.util.ArrayList;

public final class ResultCallback implements DialogChoiceListener, InputCallback
{

    public final boolean fromSearch;
    public final GestureHomeList list;

    public ResultCallback(GestureHomeList list, boolean fromSearch) {
        super();
        this.list = list;
        this.fromSearch = fromSearch;
    }

    @Override
    public void onLoaded(ChoiceDialog d) {
        d.getClass();
    }

    @Override
    public boolean onNameEntered(String data) {
        data.getClass();
        // Empty names and names containing a separator both set an error on the dialog's primary
        // field and return false; accepted names return true.
        if (data.equals("")) {
            InputDialog dialog = this.list.inputDialog;
            dialog.getClass();
            String message = this.list.getString(2131952301);
            message.getClass();
            EditText field = (EditText) dialog.primary;
            field.getClass();
            field.setError((CharSequence)message);
            return false;
        } else if (!StringUtils.contains(data, "?!") && !StringUtils.contains(data, " / ")) {
            int index = this.list.selectedIndex;
            ArrayList entries = this.list.gestureEntries;
            entries.getClass();
            // The entry and its name are read before removeIfEnabled runs and are used again
            // afterward.
            GestureEntry ent = (GestureEntry) entries.get(index);
            GestureEntry entry = ent;
            String origName = ent.name;
            // If removeIfEnabled returns false, true is still returned but nothing is added.
            if (!this.list.removeIfEnabled()) {
                return true;
            } else {
                String newName;
                // Outside search, an existing " / " suffix is kept. When indexOf gives the
                // separator's start, for example 3 for "Old / wifi", entering "Home" yields "Home
                // / wifi".
                if (!this.fromSearch && StringUtils.contains(ent.name, " / ")) {
                    newName = data.concat(origName.substring(StringUtils.indexOf(origName, " / ", 0, 6)));
                } else {
                    newName = data;
                }

                this.list.addGesture(newName, entry);
                this.list.refreshGridKeepScroll();
                return true;
            }
        } else {
            InputDialog dialog = this.list.inputDialog;
            dialog.getClass();
            String message = this.list.getString(2131952302);
            message.getClass();
            EditText field = (EditText) dialog.primary;
            field.getClass();
            field.setError((CharSequence)message);
            return false;
        }
    }

    @Override
    public void onError(ChoiceDialog d, int selection, String choice) {
        d.getClass();
        choice.getClass();
        // Selections 0 to 4 map to wifi, hotspot, data, bluetooth and torch; any other index does
        // nothing.
        switch(selection) {
            case 0:
                GestureHomeList.applyQuickAction(this.list, "wifi", this.fromSearch);
                break;
            case 1:
                GestureHomeList.applyQuickAction(this.list, "hotspot", this.fromSearch);
                break;
            case 2:
                GestureHomeList.applyQuickAction(this.list, "data", this.fromSearch);
                break;
            case 3:
                GestureHomeList.applyQuickAction(this.list, "bluetooth", this.fromSearch);
                break;
            case 4:
                GestureHomeList.applyQuickAction(this.list, "torch", this.fromSearch);
        }

    }
}
