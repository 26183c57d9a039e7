/*
 * Builds grid item views for an ArrayAdapter in one of two modes set by the constructor. Mode 0
 * shows IconPack.gridItems, sized and styled from preferences; mode 1 shows GestureTask.items with
 * a layout chosen by sectionMode and, in section mode, records a section key per item plus the
 * first index of each key. Both modes bind each position's AppInfo icon and label and fall back to
 * a help icon or a fixed string when binding throws. The icon and title fields hold the views from
 * the most recent getView call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.activity.IconPack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class IconPackAdapter extends ArrayAdapter {
    /**
     * Holds the inflating Context in mode 1 and, in mode 0, the holder LinearLayout of the last
     * inflated row.
     */
    public Object context;
    public ImageView icon;
    public final Object source;
    /**
     * 0 for the IconPack constructor and 1 for the GestureTask constructor; getView,
     * getItemViewType and getViewTypeCount all switch on it.
     */
    public final int mode;
    public TextView title;
    public final int textSize;
    public final int textColor;

    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1:
                // In mode 1 each position is its own view type, so the framework recycles a view
                // only into the position it was built for.
                return i;
            default:
                return super.getItemViewType(i);
        }
    }

    public IconPackAdapter(IconPack iconPack, IconPack iconPack2) {
        super(iconPack2, R.layout.list_item_grid_girds, iconPack.gridItems);
        this.source = iconPack;
        this.mode = 0;
        // pendingItems starts as a fresh list; getView adds each newly inflated icon view to it.
        iconPack.pendingItems = null;
        iconPack.pendingItems = new ArrayList();
        this.textSize = Prefs.prefs().getInt("TXTSIZE", 10);
        this.textColor = Prefs.prefs().getInt("TXTCLR", Color.BLACK);
    }

    public IconPackAdapter(GestureTask gestureTask, Context context) {
        super(context, gestureTask.sectionMode ? 2131558582 : 2131558583, gestureTask.items);
        this.mode = 1;
        this.source = gestureTask;
        boolean sectionMode = gestureTask.sectionMode;
        this.context = context;
        // in this mode textSize holds the item layout
        this.textSize = sectionMode ? 2131558582 : 2131558583;
        // Both section structures are reset even when sectionMode is off, in which case they stay
        // empty.
        gestureTask.sectionLetters = new ArrayList();
        gestureTask.sectionOffsets = new LinkedHashMap();
        if (sectionMode) {
            int size = gestureTask.items.size();
            for (int i = 0; i < size; i++) {
                AppInfo appInfo = (AppInfo) gestureTask.items.get(i);
                String letter = appInfo.label.substring(0, 1).toUpperCase(Locale.ROOT);
                // entries of Prefs.folderKind share one section
                if (Intrinsics.areEqual(appInfo.kind, Prefs.folderClassName)) {
                    letter = "Fo";
                }
                // sectionLetters gets one entry per item in item order, so its size matches items.
                gestureTask.sectionLetters.add(letter);
                HashMap sectionIndex = gestureTask.sectionOffsets;
                // Only the first index per key is kept, because later items with the same key find
                // an entry already present; e.g. labels Apple, Axe, Bee give A→0 and B→2.
                if (sectionIndex.get(letter) == null) {
                    sectionIndex.put(letter, i);
                }
            }
        }
        this.textColor = Prefs.prefs().getInt("DALERTICCLR", Color.BLACK);
    }

    @Override
    public int getViewTypeCount() {
        switch (this.mode) {
            case 1:
                return getCount();
            default:
                return super.getViewTypeCount();
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        switch (this.mode) {
            case 0:
                IconPack wHint = (IconPack) this.source;
                // Mode 0 sets up a row's layout only when inflating it, and it binds recycled
                // views as well.
                if (view2 == null) {
                    // Inflation uses the IconPack's own LayoutInflater with no parent attached.
                    view2 = wHint.getLayoutInflater().inflate(R.layout.list_item_grid_girds, null, false);
                    this.icon = (ImageView) view2.findViewById(R.id.namegridIcon);
                    this.title = (TextView) view2.findViewById(R.id.namegridTitle);
                    this.context = (LinearLayout) view2.findViewById(R.id.namegridHolder);
                    // loaded works as a once-only flag: the first inflation builds the shared icon
                    // and holder LayoutParams from IMGHEIGHT and TXTHEIGHT and clears it, and
                    // later rows reuse those same objects.
                    if (wHint.loaded) {
                        wHint.layoutParams = this.icon.getLayoutParams();
                        wHint.frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
                        wHint.layoutParams.height = Prefs.prefs().getInt("IMGHEIGHT", 50);
                        wHint.layoutParams.width = Prefs.prefs().getInt("IMGHEIGHT", 50);
                        // Holder height is text height plus image height, e.g. defaults 20 + 50 =
                        // 70.
                        wHint.frameLayoutParams.height = Prefs.prefs().getInt("TXTHEIGHT", 20) + Prefs.prefs().getInt("IMGHEIGHT", 50);
                        wHint.loaded = false;
                    }
                    this.icon.setLayoutParams(wHint.layoutParams);
                    // TXTSIZE is read as a pixel size.
                    this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    this.title.setTextColor(this.textColor);
                    ((LinearLayout) this.context).setLayoutParams(wHint.frameLayoutParams);
                    // pendingItems grows once per inflation, not once per bind.
                    wHint.pendingItems.add(this.icon);
                }
                // The lookups repeat for recycled rows, since the fields may still point at
                // another row's views from an earlier call.
                this.icon = (ImageView) view2.findViewById(R.id.namegridIcon);
                this.title = (TextView) view2.findViewById(R.id.namegridTitle);
                try {
                    // An out-of-range position or a non-AppInfo element throws here and shows the
                    // help icon instead.
                    this.icon.setImageDrawable(((AppInfo) wHint.gridItems.get(i)).icon);
                } catch (Exception e) {
                    this.icon.setImageResource(R.drawable.ic_help);
                }
                try {
                    this.title.setText(((AppInfo) wHint.gridItems.get(i)).label);
                } catch (Exception e2) {
                    this.title.setText(R.string.action);
                }

                return view2;
            default:
                GestureTask instance3 = (GestureTask) this.source;
                if (view2 == null) {
                    view2 = LayoutInflater.from((Context) this.context).inflate(this.textSize, null, false);
                }
                try {
                    this.icon = (ImageView) view2.findViewById(R.id.namegridIcon);
                    this.icon.setImageDrawable(((AppInfo) instance3.items.get(i)).icon);
                    // Outside section mode, the icon is tinted with DALERTICCLR. customlabel (the
                    // pro mark) stays in the layout but shows only for locked (pro-only) items.
                    if (!instance3.sectionMode) {
                        this.icon.setColorFilter(this.textColor, PorterDuff.Mode.SRC_ATOP);
                        view2.findViewById(R.id.customlabel).setVisibility(((AppInfo) instance3.items.get(i)).locked ? View.VISIBLE : View.INVISIBLE);
                    }
                } catch (Exception e8) {
                    this.icon.setImageResource(R.drawable.ic_help);
                }
                try {
                    this.title = (TextView) view2.findViewById(R.id.namegridTitle);
                    this.title.setText(((AppInfo) instance3.items.get(i)).label);
                    // The title color comes from the GestureTask, not from the adapter's
                    // textColor, which in this mode only tints icons.
                    this.title.setTextColor(instance3.textColor);
                } catch (Exception e9) {
                    this.title.setText(R.string.action);
                }
                return view2;
        }
    }

}
