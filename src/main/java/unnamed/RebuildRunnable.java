/*
 * Runnable that, when run, calls the adapter's hierarchy-change handler with no specific
 * preference. It holds the adapter strongly until then.
 */
package unnamed;

/** Stand-in for PreferenceGroupAdapter's sync runnable: rebuilds a preference list after its group changed, so newly expanded rows show. */
public final class RebuildRunnable implements Runnable {
    public final PreferenceListAdapter adapter;

    public RebuildRunnable(PreferenceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.onPreferenceHierarchyChange(null);
    }
}
