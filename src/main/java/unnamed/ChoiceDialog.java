/*
 * Each constructor first runs the no-arg one, which reads the text colour and reuses it for icons,
 * then sets labels, icons and tag and calls build. build inflates the content, colours it, shows
 * or hides the title and picture, wires the cancel button and row taps to listeners that get this
 * object, and creates the AlertDialog. show attaches the dismiss listener and then displays it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog with a list of choices (layout 2131558560: title 2131362342, list 2131362338, cancel
 * 2131362337, picture 2131362340). A tap on a row closes the dialog and hands the row index and
 * the dialog's tag to the listener's onError; onLoaded runs whenever the dialog goes away.
 * Dialog colours come from the DALERT* preferences.
 */
public final class ChoiceDialog {
	public String[] labels;
	public int[] icons;
	public int textColor;
	public int iconColor;
	public String tag;
	public DialogChoiceListener listener;
	public Dialog dialog;

	/** An empty dialog; the caller sets listener, calls setView and builds dialog with createDialog. */
	public ChoiceDialog() {
		SharedPreferences prefs = Prefs.get();
		// The default when the preference is unset is opaque black.
		textColor = prefs.getInt("DALERTTXTCLR", 0xFF000000);
		iconColor = textColor;
	}

	/** Labels only; the tag is passed back with the pick. */
	public ChoiceDialog(Context context, DialogChoiceListener listener, String[] options, String tag) {
		this();
		this.listener = listener;
		this.labels = options;
		// Rows without icons: resource 0 leaves each row's image empty.
		this.icons = new int[options.length];
		this.tag = tag;
		build(context, null, null, new OptionAdapter(context, this, tag, false, -1, options));
	}

	/** Labels with icons under a small picture (a gesture's preview); the picked label is passed back. */
	public ChoiceDialog(Context context, DialogChoiceListener listener, String[] options, int[] icons, Bitmap picture) {
		this();
		this.listener = listener;
		this.labels = options;
		this.icons = icons;
		// The context must be a BaseActivity, or the cast throws.
		build(context, null, picture, new MixedItemAdapter((BaseActivity) context, this, options));
	}

	/** A titled single-choice list; when highlight is set, the row at selected carries the check mark. */
	public ChoiceDialog(Context context, DialogChoiceListener listener, String title, boolean highlight, int selected, String[] entries, int[] icons, String tag) {
		this();
		this.listener = listener;
		this.labels = entries;
		this.icons = icons;
		this.tag = tag;
		build(context, title, null, new OptionAdapter(context, this, tag, highlight, selected, entries));
	}

	private void build(Context context, String title, Bitmap picture, ListAdapter adapter) {
		// Inflated with no parent, so the view is attached only when the dialog takes it.
		View content = LayoutInflater.from(context).inflate(2131558560, null, false);
		setView(content);
		TextView titleView = content.findViewById(2131362342);
		if (title != null) {
			titleView.setText(title);
			// The title colour is read only when a title is shown; otherwise the title view is
			// hidden.
			titleView.setTextColor(Prefs.get().getInt("DALERTTITLECLR", 0xFFFF8000));
		} else {
			titleView.setVisibility(View.GONE);
		}
		ImageView pictureView = content.findViewById(2131362340);
		if (picture != null) {
			pictureView.setImageBitmap(picture);
		} else {
			pictureView.setVisibility(View.GONE);
		}
		content.findViewById(2131362341).setVisibility(View.GONE);
		// The cancel button gets the same kind of DismissListener, mode 0, that show attaches to
		// the dialog.
		content.findViewById(2131362337).setOnClickListener(new DismissListener(this, 0));
		ListView list = content.findViewById(2131362338);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ItemClickListener(this, 2));
		// dialog is ready as soon as a list constructor returns. The empty constructor leaves it
		// null, which dismiss accepts but show needs set through createDialog.
		dialog = createDialog(context, content);
	}

	/** Gives the dialog's content view the dialog background colour. */
	public void setView(View content) {
		content.setBackgroundColor(Prefs.get().getInt("DALERTBKCLR", 0xFFFFFFFF));
	}

	public static Dialog createDialog(Context context, View content) {
		return new AlertDialog.Builder(context).setView(content).create();
	}

	public void show() {
		// Set on every show, replacing any dismiss listener set before.
		dialog.setOnDismissListener(new DismissListener(this, 0));
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
