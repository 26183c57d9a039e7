/*
 * Adapter that builds list rows for three screens, picked by mode. Mode 0 renders help entries
 * from a Help activity, mode 1 renders text-only choices of a ChoiceDialog shown for
 * BackUpRestore, and any other mode renders start steps from a StartHelper. Modes 0 and the
 * default share one row layout and differ only in which positions skip the icon and which position
 * gets the pro badge. Views found during binding are kept in iconView and textView, so each catch
 * block's fallback writes to whichever view was last stored there. Mode 0 also schedules a delayed
 * action on the selected row until the Help screen is ready.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.activity.BackUpRestore;
import g.app.gl.al.activity.Help;
import g.app.gl.al.activity.StartHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class HelpIconAdapter extends ArrayAdapter {
    // Holds the BackUpRestore context in mode 1, otherwise the last bound image view
    public KeyEvent.Callback iconView;
    /**
     * Holds the Help or StartHelper activity in mode 0 and the default mode, and the ChoiceDialog
     * in mode 1; getView casts it according to mode.
     */
    public final Object source;

    public TextView textView;
    public final int mode;

    /**
     * The activity is cast to Help when mode is 0 and to StartHelper for modes other than 0 and 1.
     */
    public HelpIconAdapter(BaseActivity context, ArrayList objects, int mode) {
        super(context, R.layout.item_help, objects);
        this.mode = mode;
        this.source = context;
    }

    public HelpIconAdapter(BackUpRestore context, ChoiceDialog source, String[] objects) {
        super(context, R.layout.dialog_choice_item, objects);
        mode = 1;
        this.iconView = context;
        this.source = source;
    }

    /**
     * Every position is its own view type, so a recycled convertView always comes from the same
     * position and keeps that position's badge and visibility changes.
     */
    @Override
    public int getViewTypeCount() {
        switch (mode) {
            case 0:
                return getCount();
            case 1:
                return getCount();
            default:
                return getCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {

                Help context = (Help) source;
                View view = convertView;
                Objects.requireNonNull(parent);
                // Rows are inflated without a parent, so the parent's layout params are not
                // applied to the root.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.item_help, null, false);
                }

                // Positions 1, 2, 3 and 9 keep whatever icon the layout provides, and all other
                // positions bind the entry's drawable.
                if (position != 1 && position != 2 && position != 3 && position != 9)
                    try {
                        ImageView icon = Objects.requireNonNull(view.findViewById(R.id.imageView1));
                        iconView = icon;
                        icon.setImageDrawable(((IconEntry) context.items.get(position)).icon);
                    } catch (Exception e) {
                        ((ImageView) iconView).setImageResource(R.drawable.ic_default_icon);
                    }

                // Every position gets its label; any failure, such as a missing view or an item
                // that is not an IconEntry, puts the error string into the last stored text view.
                try {
                    textView = Objects.requireNonNull(view.findViewById(R.id.textView));
                    textView.setText(((IconEntry) context.items.get(position)).label);
                } catch (Exception e) {
                    textView.setText(R.string.error);
                }

                // Only the first row shows the badge image and the pro caption.
                if (position == 0) {
                    try {
                        ImageView badge = Objects.requireNonNull(view.findViewById(R.id.compareView2));
                        iconView = badge;
                        badge.setVisibility(View.VISIBLE);
                        ((ImageView) iconView).setImageResource(2131755008);
                    } catch (Exception e) {
                        ((ImageView) iconView).setImageResource(R.drawable.ic_default_icon);
                    }

                    try {
                        textView = Objects.requireNonNull(view.findViewById(R.id.text_pro));
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.pro);
                    } catch (Exception e) {
                        textView.setText(R.string.error);
                    }
                }

                // On the selected row, while the Help screen is not ready, an ActionRunnable in
                // mode 5 on the tap view is posted 200 ms later on this thread's looper. If there
                // is no looper, the exception instead marks the screen ready, so nothing is
                // posted.
                if (position == context.selectedIndex) {
                    try {
                        if (!context.ready)
                            new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(
                                    new ActionRunnable(view.findViewById(R.id.tap), 5, context),
                                    200L);
                    } catch (Exception e) {
                        context.ready = true;
                    }
                }

                return view;
            }
            // Mode 1 hides the item image and takes the text from the ChoiceDialog's labels at
            // this position and the colour from its textColor.
            case 1: {
                ChoiceDialog source = (ChoiceDialog) this.source;
                View view = convertView;
                Objects.requireNonNull(parent);
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from((BackUpRestore) this.iconView);
                    view = inflater.inflate(R.layout.dialog_choice_item, null, false);
                }

                textView = (TextView) view.findViewById(R.id.dialog_choice_listItem_text);
                view.findViewById(R.id.dialog_choice_listItem_image)
                        .setVisibility(View.GONE);
                ImageView imageView = Objects.requireNonNull(view.findViewById(R.id.dialog_choice_listItem_checkBox));
                Objects.requireNonNull(textView);
                textView.setText(Objects.requireNonNull(source.labels)[position]);

                Objects.requireNonNull(textView);
                textView.setTextColor(source.textColor);

                return view;
            }
            // Builds rows the same way as mode 0 but over StartHelper steps: positions 0, 2, 3, 4
            // and 10 skip the icon, position 1 carries the badge, and no delayed action is posted.
            default: {
                StartHelper context = (StartHelper) source;
                View view = convertView;
                Objects.requireNonNull(parent);
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.item_help, null, false);
                }

                if (position != 0 && position != 2 && position != 3 && position != 4 && position != 10)
                    try {
                        ImageView icon = Objects.requireNonNull(view.findViewById(R.id.imageView1));
                        iconView = icon;
                        icon.setImageDrawable(((StartItem) context.stepItems.get(position)).icon);
                    } catch (Exception e) {
                        ((ImageView) iconView).setImageResource(R.drawable.ic_default_icon);
                    }

                try {
                    textView = Objects.requireNonNull(view.findViewById(R.id.textView));
                    textView.setText(((StartItem) context.stepItems.get(position)).label);
                } catch (Exception e) {
                    textView.setText(R.string.error);
                }

                if (position == 1) {
                    try {
                        ImageView badge = Objects.requireNonNull(view.findViewById(R.id.compareView2));
                        iconView = badge;
                        badge.setVisibility(View.VISIBLE);
                        ((ImageView) iconView).setImageResource(2131755008);
                    } catch (Exception e) {
                        ((ImageView) iconView).setImageResource(R.drawable.ic_default_icon);
                    }

                    try {
                        textView = Objects.requireNonNull(view.findViewById(R.id.text_pro));
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.pro);
                    } catch (Exception e) {
                        textView.setText(R.string.error);
                    }
                }

                return view;
            }
        }
    }
}
