/*
 * A dialog that resolves its theme before the superclass is built, then leaves building the
 * content to a DialogController created in the constructor, whose view becomes the content view
 * when the dialog is created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

import g.app.gl.al.R;

/**
 * Stand-in for appcompat code: an alert dialog built by ItemTouchCallback.createDialog (appcompat's AlertDialog): its
 * controller holds what it shows and builds the content when the dialog is created.
 */
public class ThemedDialog extends AppCompatDialog {
    public final DialogController controller;

    public ThemedDialog(Context context, int theme) {
        super(context, resolveDialogTheme(context, theme));
        // getContext() here is the context already themed by the superclass, so the controller
        // builds its views with the resolved dialog theme.
        controller = new DialogController(getContext(), this);
    }

    /** A theme id (package byte set) is used as it is; anything else picks the theme's alertDialogTheme. */
    public static int resolveDialogTheme(Context context, int resId) {
        // The top byte of a resource id is its package, so a real id is used as given; for
        // example, 0 has a zero top byte and falls through to the theme lookup.
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        // If the theme lacks the attribute, the fresh TypedValue keeps resourceId 0.
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(controller.installContent());
    }
}
