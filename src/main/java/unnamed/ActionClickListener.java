/*
 * Routes each click to one of several actions chosen by the int code given at construction,
 * applied to the target object passed with it. The target must be of the class the chosen case
 * casts to, or the cast throws ClassCastException on click. The cases clear and refresh a search
 * field, send feedback with device details appended, run a pending task, confirm or cancel
 * dialogs, show a popup menu, build the home options menu, toggle password masking and close a
 * locker. Codes 0 to 10 each have their own case; any other value, negative ones included, takes
 * the default branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import g.app.gl.al.activity.HomeActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick and is fixed for the listener's lifetime.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; the class it must have depends on type.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                ClearableSearch search = (ClearableSearch) target;
                EditText searchField = search.searchField;
                // With no field there is nothing to clear, so refresh is skipped as well.
                if (searchField != null) {
                    Editable text = searchField.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after the text is cleared, so it sees the empty field.
                    search.refresh();
                }
                return;
            }
            case 1: {
                CallData form = (CallData) target;
                EditText body = (EditText) form.mode;
                // A null body or spinner means the form was never set up: the Kotlin helper throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (body == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("body");
                    throw null;
                }
                String message = body.getText().toString();
                // The typed text has already been read, so the dialog can be cancelled before the
                // message is built and sent.
                Dialog dialog = (AlertDialog) form.table;
                if (dialog != null) {
                    dialog.cancel();
                }
                String release = Build.VERSION.RELEASE;
                // form.holder must be a Context; it supplies the two app strings placed in the
                // details block.
                Context context = (Context) form.holder;
                // append device and app details to the message
                String fullMessage = message + "\n\n( Please don't remove this information,\n\n OS version : " + release
                        + "\n App Version : " + context.getString(2131952433) + "(" + context.getString(2131952434)
                        + ")\n Device Brand : " + Build.BRAND + "\n Device Model : " + Build.MODEL
                        + "\n Device Api : " + Build.VERSION.SDK_INT + " )\n";
                Spinner spinner = (Spinner) form.list;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                Object selectedItem = spinner.getSelectedItem();
                // getClass() throws NullPointerException when the spinner has no selected item, so
                // nothing is sent in that case.
                selectedItem.getClass();
                // The selected spinner entry is the first argument and the text with the appended
                // details is the second.
                form.sendFeedbackEmail((String) selectedItem, fullMessage, null);
                return;
            }
            case 2:
                ((PendingTask) target).execute();
                return;
            case 3: {
                ConfirmDialog confirm = (ConfirmDialog) target;
                // The flag is set before cancel(), so it already reads true while the dialog is
                // being cancelled.
                confirm.confirmed = true;
                Dialog dialog = (AlertDialog) confirm.dialog;
                dialog.cancel();
                return;
            }
            case 4: {
                // A missing dialog is skipped rather than cancelled.
                Dialog dialog = ((DialogOwner) target).dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                return;
            }
            case 5:
                ((PopupMenu) target).show();
                return;
            case 6: {
                HomeActivity activity = (HomeActivity) target;
                // There are four entries when the HIDEDHIDEMENU preference is true and
                // Prefs.showHiddenMenu is false, otherwise five. With four, index 3 takes the
                // final icon and label; with five, index 3 takes an extra entry and the final pair
                // moves to index 4.
                boolean hideMenuHidden = Prefs.get().getBoolean("HIDEDHIDEMENU", false);
                int count;
                if (hideMenuHidden && !Prefs.showHiddenMenu) {
                    count = 4;
                } else {
                    count = 5;
                }
                String[] labels = new String[count];
                // Every slot starts as an empty string, so no entry is null before the labels are
                // filled in.
                for (int i = 0; i < count; i++) {
                    labels[i] = "";
                }
                labels[0] = activity.getString(2131951696);
                labels[1] = activity.getString(2131951682);
                labels[2] = activity.getString(2131951683);
                // The icon array repeats the same test, so its length matches labels as long as
                // the preference and the flag do not change between the reads.
                int[] icons = new int[Prefs.get().getBoolean("HIDEDHIDEMENU", false) && !Prefs.showHiddenMenu ? 4 : 5];
                icons[0] = 2131230853;
                icons[1] = 2131230912;
                icons[2] = 2131230852;
                if (Prefs.get().getBoolean("HIDEDHIDEMENU", false) && !Prefs.showHiddenMenu) {
                    icons[3] = 2131230942;
                    labels[3] = activity.getString(2131951993);
                } else {
                    icons[3] = 2131230989;
                    icons[4] = 2131230942;
                    labels[3] = activity.getString(2131952003);
                    labels[4] = activity.getString(2131951993);
                }
                // Any menu the activity still holds is dismissed first, so only one options menu
                // stays open.
                ChoiceDialog previous = activity.optionsMenu;
                if (previous != null) {
                    previous.dismiss();
                }
                HomeCallbacks handler = new HomeCallbacks(activity, 17);
                ChoiceDialog menu = new ChoiceDialog();
                menu.listener = handler;
                menu.labels = labels;
                View content = LayoutInflater.from(activity).inflate(2131558560, null, false);
                menu.setView(content);
                // These two views take no space.
                content.findViewById(2131362340).setVisibility(View.GONE);
                content.findViewById(2131362341).setVisibility(View.GONE);
                MenuItemAdapter adapter = new MenuItemAdapter(activity, menu, icons, labels, 0);
                ListView list = (ListView) content.findViewById(2131362338);
                list.setDivider(null);
                list.setAdapter(adapter);
                // Item clicks go to the menu through a MenuItemClickListener with code 1.
                list.setOnItemClickListener(new MenuItemClickListener(menu, 1));
                Dialog oldDialog = menu.dialog;
                if (oldDialog != null) {
                    oldDialog.cancel();
                }
                // The new dialog wraps the inflated content and replaces any dialog the menu held.
                menu.dialog = ChoiceDialog.createDialog(activity, content);
                // Kept on the activity so the next click can dismiss this menu before building
                // another.
                activity.optionsMenu = menu;
                menu.show();
                return;
            }
            case 7:
                ((StubAction) target).notImplemented();
                throw null;
            case 8: {
                Dialog dialog = (AlertDialog) ((ActionHelper) target).state;
                dialog.cancel();
                return;
            }
            case 9: {
                PasswordField field = (PasswordField) target;
                EditText passwordView = field.passwordView;
                if (passwordView != null) {
                    // Read before the transformation changes and restored after it;
                    // getSelectionEnd returns -1 when there is no cursor, which the check below
                    // skips.
                    int selectionEnd = passwordView.getSelectionEnd();
                    EditText current = field.passwordView;
                    boolean hidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    EditText toggled = field.passwordView;
                    // switch between showing and masking the password
                    if (hidden) {
                        toggled.setTransformationMethod(null);
                    } else {
                        toggled.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        field.passwordView.setSelection(selectionEnd);
                    }
                    // Called after the switch, so the toggle reflects the new masking state.
                    field.refreshToggle();
                }
                return;
            }
            case 10: {
                // Code 10 and the default branch both close a locker, one taken from a LockerView
                // and the other from a LockerPanel target.
                Locker locker = ((LockerView) target).locker;
                locker.close();
                return;
            }
            default: {
                Locker locker = ((LockerPanel) target).locker;
                locker.close();
                return;
            }
        }
    }
}
