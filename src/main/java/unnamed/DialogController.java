/*
 * Builds a dialog's content view from the title, message, list, custom view and button texts in
 * its fields, and routes button clicks through a main-looper Handler. setButton turns each
 * listener into a Message whose what is the button constant. installContent then lays out only the
 * parts that are set, in a fixed vertical order, and creates one Button per non-null text. Fields
 * must be filled before installContent, which reads them once; listView and adapter come from the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import g.app.gl.al.R;

/**
 * Stand-in for appcompat code: what a ThemedDialog shows and its buttons (appcompat's AlertController). A button click goes to
 * ClickHandler2 kind 1, which sends the button's message and then asks the handler to dismiss.
 */
public final class DialogController {
    public final Context context;
    public final DialogInterface dialog;
    /**
     * Bound to the main looper, so button listeners and dismissal run on the UI thread whichever
     * thread sends the message.
     */
    public final Handler handler;
    public final int listLayout;
    public final int multiChoiceItemLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public View view;
    public boolean viewSpacingSpecified;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public DialogController(Context context, DialogInterface dialog) {
        this.context = context;
        this.dialog = dialog;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what -1..-3 is a button with its listener; 1 dismisses the dialog in obj.
                if (msg.what < 0) {
                    ((DialogInterface.OnClickListener) msg.obj).onClick(DialogController.this.dialog, msg.what);
                } else if (msg.what == 1) {
                    ((DialogInterface) msg.obj).dismiss();
                }
            }
        };
        // Reads the item layouts from the theme's alertDialogStyle; each falls back to the
        // platform's select_dialog layout when the theme leaves it unset.
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        // The list container is fixed, not taken from the theme.
        listLayout = R.layout.dialog_recycle_list;
        multiChoiceItemLayout = array.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, android.R.layout.select_dialog_multichoice);
        singleChoiceItemLayout = array.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, android.R.layout.select_dialog_singlechoice);
        listItemLayout = array.getResourceId(R.styleable.AlertDialog_listItemLayout, android.R.layout.select_dialog_item);
        // Recycled only after every attribute is read; the TypedArray may not be used afterwards.
        array.recycle();
    }

    /** which is DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3). */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // obtainMessage puts the button constant in what and the listener in obj, which is the
        // shape handleMessage expects; a null listener stores a null message.
        Message msg = listener != null ? handler.obtainMessage(which, listener) : null;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveText = text;
            positiveMessage = msg;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeText = text;
            negativeMessage = msg;
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            neutralText = text;
            neutralMessage = msg;
        } else {
            // Any other value, such as 1, the dismiss code, is refused.
            throw new IllegalArgumentException("Button does not exist");
        }
    }

    /** The dialog's content: title, message, list, custom view and buttons, each only when set. */
    public View installContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else if (title != null) {
            LinearLayout titleRow = new LinearLayout(context);
            iconView = new ImageView(context);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            iconView.setImageDrawable(icon);
            titleView = new TextView(context);
            titleView.setText(title);
            titleRow.addView(iconView);
            titleRow.addView(titleView);
            root.addView(titleRow);
        }
        if (message != null) {
            messageView = new TextView(context);
            messageView.setText(message);
            root.addView(messageView);
        }
        // A list needs both a ListView and an adapter; with either one missing it is left out.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            // checkedItem -1 means nothing is checked; 2, for example, checks the third row and
            // scrolls it into view.
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
            root.addView(listView);
        }
        if (view != null) {
            root.addView(view);
        }
        // The button bar is always added, even when it holds no buttons.
        LinearLayout buttons = new LinearLayout(context);
        // Buttons go into the bar positive, negative, neutral, left to right, and each field stays
        // null when its text is null.
        positiveButton = addButton(buttons, positiveText);
        negativeButton = addButton(buttons, negativeText);
        neutralButton = addButton(buttons, neutralText);
        root.addView(buttons);
        return root;
    }

    private Button addButton(LinearLayout bar, CharSequence text) {
        if (text == null) {
            return null;
        }
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new ClickHandler2(1, this));
        bar.addView(button);
        return button;
    }
}
