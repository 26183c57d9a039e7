/*
 * Extends PreferenceGroupAdapter with a main-thread handler and one rebuild task bound to this
 * adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

/**
 * Stand-in for preference's PreferenceGroupAdapter: a preference list adapter with the handler and rebuild task that the "show more" click of a
 * collapsed group posts.
 */
public class PreferenceListAdapter extends PreferenceGroupAdapter {
    /**
     * Bound to the main looper, so anything posted runs on the UI thread, where adapter changes
     * must happen.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance per adapter, so the same runnable can be posted, or removed, again.
     */
    public final RebuildRunnable syncRunnable = new RebuildRunnable(this);

    public PreferenceListAdapter(PreferenceGroup group) {
        super(group);
    }
}
