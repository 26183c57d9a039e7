/*
 * Adapts PreferenceFragmentCompat for subclasses that fill their pages without arguments and
 * handle menu items in one abstract method. It keeps the page's RecyclerView once the views exist.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A settings page: a PreferenceFragmentCompat that fills itself in onCreatePreferences(). */
public abstract class PrefFragment extends PreferenceFragmentCompat {
    public RecyclerView listView;

    public abstract void onCreatePreferences();

    /** Up and other options items of the page. */
    public abstract boolean onMenuItemSelected(MenuItem item);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The library callback drops the saved state and the root key here; subclasses do all
        // setup in the no-argument form.
        onCreatePreferences();
    }

    public void setPreferencesResource(int xmlRes) {
        // A null root key inflates the whole XML file as the page.
        setPreferencesFromResource(xmlRes, null);
    }

    /** Called once the page's preferences are set: the page takes part in the options menu. */
    public void applyPreferences() {
        // Without this call, onOptionsItemSelected, and so onMenuItemSelected, is never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after super has built the views; before onViewCreated the field stays null.
        listView = getListView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemSelected(item);
    }

    public Context getHostContext() {
        // Throws if the fragment is not attached.
        return requireContext();
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }
}
