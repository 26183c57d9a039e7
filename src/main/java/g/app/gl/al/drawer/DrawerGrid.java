package g.app.gl.al.drawer;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.ClickHandler2;
import unnamed.DrawerAppView;
import unnamed.HomeCallbacks;
import unnamed.Prefs;

/**
 * The app drawer's grid: COLUMNNO apps a row, each an icon over its label. A tap opens the app
 * through stateHolder; a long press opens its options there.
 */
public final class DrawerGrid extends RecyclerView {
    public HomeCallbacks stateHolder;
    public final List<AppInfo> apps = new ArrayList<>();
    /** The fast-scroll bubble and its fade animator. */
    public View bubble;
    public Animator bubbleAnimator;

    public DrawerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, Math.max(1, Prefs.get().getInt("COLUMNNO", 4))));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                DrawerAppView view = new DrawerAppView(parent.getContext());
                view.activityHolder = stateHolder;
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                DrawerAppView view = (DrawerAppView) holder.itemView;
                AppInfo app = apps.get(position);
                view.bind(app);
                view.setOnClickListener(new ClickHandler2(3, DrawerGrid.this));
                view.setOnLongClickListener(v -> {
                    stateHolder.showPageItemMenu((AppInfo) v.getTag(), v);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        });
    }

    /** Shows these apps, in this order. */
    public void setApps(List<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, Prefs.get().getInt("COLUMNNO", 4)));
        getAdapter().notifyDataSetChanged();
    }

    /** Icon size and label size and colour of the items: IMGHEIGHT, TXTSIZE, TXTCLR. */
    public void applyStyle() {
        DrawerAppView.iconSize = Prefs.get().getInt("IMGHEIGHT", 50);
        getAdapter().notifyDataSetChanged();
    }
}
