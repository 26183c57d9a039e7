/*
 * Builds an app grid panel inside a container and swaps it in for an anchor view with fades. The
 * constructor does the work in order: it inflates the layout, sizes and pads the list, adds an add
 * slot when there is room, wires the adapter to a drag helper, attaches the panel and starts both
 * animations.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import g.app.gl.al.R;

import java.util.ArrayList;
import java.util.Objects;

import static java.util.Objects.requireNonNull;

public final class AnimatedPanel {
    public final Animation showAnimation;
    public final Animation hideAnimation;
    public final int midWidth;
    public final int maxWidth;
    public final View root;
    public final RecyclerView recyclerView;
    public AppGridAdapter adapter;
    public final View anchor;
    public final RelativeLayout container;
    public ArrayList items;

    public AnimatedPanel(Context context, View anchor, RelativeLayout container, ArrayList items, Animation showAnimation, Animation hideAnimation) {

        requireNonNull(context);
        requireNonNull(anchor);
        requireNonNull(container);

        this.anchor = anchor;
        this.container = container;
        this.items = items;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;

        root = LayoutInflater.from(context).inflate(R.layout.app_drawer,null, false);

        // The stored width (default 500) is quartered with integer division. For 500, width is
        // 125, so maxWidth is 375 and midWidth is 250.
        final var width = Prefs.getPrefs().getInt("WIDTH", 500) / 4;
        maxWidth = width * 3;
        midWidth = width * 2;

        recyclerView = requireNonNull(root).findViewById(R.id.recyclerView);
        // Top and bottom padding come from the stored status and navigation bar heights (defaults
        // 25 and 0).
        requireNonNull(recyclerView).setPadding(0, Prefs.getPrefs().getInt("STATUSHEIGHT", 25), 0, Prefs.getPrefs().getInt("NAVHEIGHT", 0));

        requireNonNull(this.items);

        {
            // Appends one add slot entry only when the list is under Prefs.maxItems. The caller's
            // list itself is changed.
            if (this.items.size() < Prefs.maxItems) {
                final PageItem item = new PageItem();
                item.isAddSlot = true;
                item.iconBitmap = null;
                requireNonNull(this.items).add(item);
            }
        }

        requireNonNull(recyclerView).setHasFixedSize(false);

        // Инициализация адаптера
        adapter = new AppGridAdapter(Objects.requireNonNull(this.items), midWidth, maxWidth);

        // Добавление функционала перемещения
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        requireNonNull(itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        requireNonNull(adapter).viewHolderSource = itemTouchHelper;

        requireNonNull(recyclerView).setAdapter(adapter);

        requireNonNull(recyclerView).setItemViewCacheSize(Prefs.maxItems);

        final ObjectAnimator anchorHide = ObjectAnimator.ofFloat(anchor, View.ALPHA, 0).setDuration(200);
        requireNonNull(anchorHide);

        //Добавление в окно
        container.addView(root, new RelativeLayout.LayoutParams(-1, -1));

        final ObjectAnimator rootShow = ObjectAnimator.ofFloat(root, View.ALPHA, 1).setDuration(300);
        requireNonNull(rootShow);

        // A single-value ObjectAnimator reads its start value when started, so setting alpha to 0
        // here makes the panel fade from 0 to 1 over 300 ms.
        root.setAlpha(0f);


        // Only the 200 ms anchor fade gets the listener, not the 300 ms panel fade.
        anchorHide.addListener(new PanelAnimationListener(5, this));


        // запуск анимации появления панели
        rootShow.start();
        // запуск анимации исчезновения вкладки
        anchorHide.start();

    }

}
