/*
 * A plain holder shared with a ChildHelper: the managed RecyclerView and two collections that it
 * fills. Hidden holders are weak keys, so a holder that is no longer referenced anywhere else
 * drops its saved importance without an explicit remove.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Stand-in for recyclerview's ChildHelper.Callback as InputDialog's ChildHelper copy (kind 4) uses
 * it: the RecyclerView whose children are managed, each hidden holder's accessibility importance
 * from before it was hidden, and the child-attach listeners.
 */
public final class ChildCallback {
    public final RecyclerView recyclerView;
    public final WeakHashMap<RecyclerView.ViewHolder, Integer> savedImportance = new WeakHashMap<>();
    public final ArrayList<ChildAttachListener> attachListeners = new ArrayList<>();

    public ChildCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
