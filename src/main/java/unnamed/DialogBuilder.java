/*
 * Collects a dialog's title, icon, message, buttons, list and custom view in public fields that
 * callers fill before the dialog is created; nothing here checks or copies them.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Stand-in for appcompat code: what a ThemedDialog is built from (appcompat's AlertController.AlertParams); read by
 * ItemTouchCallback.createDialog. checkedItem -1 means no row is checked; checked holds the
 * multi-choice rows' states.
 */
public final class DialogBuilder {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public boolean multiChoice;
    public boolean singleChoice;
    public int checkedItem = -1;
    /**
     * One entry per item when multiChoice is set; nothing here sizes or fills it.
     */
    public boolean[] checked;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnMultiChoiceClickListener itemSelectedListener;
    public View customView;
    public KeyHandler keyListener;

    public DialogBuilder(ContextThemeWrapper context) {
        this.context = context;
        // The inflater comes from the themed context, so views inflated with it take that theme's
        // attributes.
        this.inflater = LayoutInflater.from(context);
    }
}
