/*
 * Filters an icon list as the user types in a search field. The activity's pendingItems holds the
 * full list and its items field holds the shown list. Each edit rebuilds the shown list from one
 * of them and refreshes the adapter, while clearing the text restores the full list and hides the
 * clear button.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import g.app.gl.al.activity.IconSelectorFromPack;

import java.util.ArrayList;
import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {
    public final IconSelectorFromPack activity;
    
    public SearchTextWatcher(IconSelectorFromPack activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        ArrayList items = this.activity.pendingItems;
        ArrayList mainItems = this.activity.items;
        
        if (s != null && s.length() != 0) {
            ImageView clearButton = this.activity.clearButton;
            if (clearButton == null) {
                // This follows a Kotlin lateinit check: an unset clearButton throws instead of
                // being used.
                Intrinsics.throwUninitializedPropertyAccessException("clearButton");
                throw null;
            }
            
            clearButton.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps the lowercasing independent of the device language.
            String query = s.toString().toLowerCase(Locale.ROOT);
            IconItem pendingHeaderItem = null;
            // Results go into a separate list because the source may be mainItems itself, which is
            // cleared before the results are copied in.
            ArrayList filtered = new ArrayList();
            
            this.activity.loaded = true;
            // a query that extends the previous one only needs to search the already filtered list
            if (!activity.isFiltering && query.length() != 1 && activity.searchQuery.length() > 0 && query.startsWith(activity.searchQuery)) {
                items = mainItems;
            }
            
            activity.searchQuery = query;
            int size = items.size();
            
            for (int i = 0; i < size; ++i) {
                Object element = items.get(i);
                
                // Throws NullPointerException on a null entry before the cast.
                element.getClass();
                IconItem iconItem = (IconItem) element;
                // Entries in the columnMin column act as section headers. A header is held back
                // and added only just before the first match after it, so headers with no matches
                // are dropped. For [H1, a, b, H2, c] where b and c match, the result is [H1, b,
                // H2, c].
                if (iconItem.column == this.activity.columnMin) {
                    pendingHeaderItem = iconItem;
                } else if (StringUtils.contains(iconItem.label, query)) {
                    if (pendingHeaderItem != null) {
                        filtered.add(pendingHeaderItem);
                        pendingHeaderItem = null;
                    }
                    
                    filtered.add(iconItem);
                }
            }
            
            mainItems.clear();
            mainItems.addAll(filtered);
            
            var myAdapter = this.activity.adapter;
            if (myAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myAdapter");
                throw null;
            }
            myAdapter.notifyDataSetChanged();
            return;
        }
        
        ImageView clearButton = this.activity.clearButton;
        if (clearButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        }
        
        clearButton.setVisibility(View.GONE);
        // With searchQuery empty, the next query fails the narrowing check and searches the full
        // list again.
        activity.loaded = false;
        activity.searchQuery = "";
        mainItems.clear();
        mainItems.addAll(items);
        
        var myAdapter = this.activity.adapter;
        if (myAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myAdapter");
            throw null;
        }
        myAdapter.notifyDataSetChanged();
    }
}
