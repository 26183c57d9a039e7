/*
 * Callbacks for PasswordActivity. Cancel finishes the activity only when it was started from a
 * service. Retry clears that flag and rebuilds the activity view. An error builds a fresh
 * PatternDialogState and shows either a pattern dialog or a PIN dialog in an AlertDialog. The
 * state is stored in activity.dialogWrapper and receives PIN button clicks, while a
 * PatternListener holding the same state handles pattern input.
 */
package unnamed;

import g.app.gl.al.R;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import g.app.gl.al.activity.PasswordActivity;

import java.util.Objects;

public final class PasswordDialogHelper implements DialogChoiceListener, PasswordResultListener {
    public final PasswordActivity activity;

    public PasswordDialogHelper(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        if (activity.fromService) {
            activity.finish();
        }
    }

    @Override
    public void onRetry() {
        // Clearing fromService before setupView means a later cancel no longer finishes the
        // activity.
        activity.fromService = false;
        activity.setupView();
    }

    @Override
    public void onLoaded(ChoiceDialog choiceDialog) {
        // Only checks the argument for null; nothing else happens on load.
        Objects.requireNonNull(choiceDialog);
    }

    @Override
    public void onError(ChoiceDialog choiceDialog, int type, String previousTitle) {
        Objects.requireNonNull(choiceDialog); // item
        Objects.requireNonNull(previousTitle); // title

        // Type 0 selects the pattern layout and sets hideEnabled; any other type selects the PIN
        // layout.
        boolean patternType = type == 0;
        activity.hideEnabled = patternType;

        PatternDialogState state = new PatternDialogState();

        // The listener holds the same state object, so it sees the fields assigned below even
        // though it is created first.
        final PatternListener listener = new PatternListener(0, state);

        // Both inputs start empty, so each error dialog begins a new entry.
        state.firstInput = "";
        state.secondInput = "";
        activity.dialogWrapper = state;

        // THEME 0 gives a black tint and any other value gives white; the tint colors the pattern
        // circles and the PIN action buttons, and it picks the dialog theme.
        int tint = Prefs.getPrefs().getInt("THEME", 0) == 0
                ? Color.BLACK
                : Color.WHITE;
        Prefs.getPrefs().getInt("THEME", 0);
        // Converts 10dp to pixels and truncates; at density 1.5 this gives 15 px.
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());

        state.callback = activity;
        state.context = activity;
        state.tint = tint;
        state.margin = bottomMargin;
        state.isPattern = patternType;

        AlertDialog.Builder builder;

        if (patternType) {
            state.rootView = LayoutInflater.from(activity).inflate(R.layout.pattern_bottom_view, null, false);
            state.patternView = Objects.requireNonNull(state.rootView).findViewById(R.id.material_pattern_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Objects.requireNonNull(state.patternView).getLayoutParams();
            params.bottomMargin = state.margin;
            Objects.requireNonNull(state.patternView).setLayoutParams(params);
            // The PIN lock view and feature layout are hidden, and the title is shown above the
            // pattern view.
            Objects.requireNonNull(state.rootView).findViewById(R.id.pin_lock_view).setVisibility(View.GONE);
            //noinspection ConstantConditions
            state.titleView = (TextView) Objects.requireNonNull(state.rootView).findViewById(R.id.patternTitle);
            //noinspection ConstantConditions
            state.titleView.setVisibility(View.VISIBLE);
            Objects.requireNonNull(state.rootView).findViewById(R.id.featureLayout).setVisibility(View.GONE);
            state.titleView.setText(R.string.draw_pattern);

            // The pattern stays visible while it is drawn, gives haptic feedback, and uses the
            // theme tint for its circles.
            state.patternView.setInStealthMode(false);
            state.patternView.setTactileFeedbackEnabled(true);
            state.patternView.setCircleclr(state.tint);
            state.patternView.setOnPatternListener(listener);

            // tint is -1 only when it is Color.WHITE, so the theme argument follows the THEME
            // preference.
            builder = new AlertDialog.Builder(state.context, state.tint == -1 ? 4 : 5);
            state.dialog = builder.create();

            // The inflated view is attached to the created dialog before it is shown.
            Objects.requireNonNull(state.dialog).setView(state.rootView);
            Objects.requireNonNull(state.dialog).show();
        }
        else {
            // PIN branch: pin_code is kept in state, and the same hidden views and 10dp margins
            // are applied as in the pattern branch.
            state.rootView = LayoutInflater.from(activity).inflate(R.layout.pin_bottom_view, null, false);
            state.pinText = Objects.requireNonNull(state.rootView).findViewById(R.id.pin_code);
            Objects.requireNonNull(state.rootView).findViewById(R.id.pin_lock_view).setVisibility(View.GONE);
            state.titleView = Objects.requireNonNull(state.rootView).findViewById(R.id.patternTitle);
            Objects.requireNonNull(state.titleView).setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ((View) Objects.requireNonNull(state.rootView)
                    .findViewById(R.id.pinPadContainer))
                    .getLayoutParams();
            // The pin pad container gets the margin on top, while material_pattern_view gets it at
            // the bottom.
            params1.topMargin = state.margin;
            ((View) Objects.requireNonNull(state.rootView)
                    .findViewById(R.id.pinPadContainer))
                    .setLayoutParams(params1);
            Objects.requireNonNull(state.rootView).findViewById(R.id.featureLayout).setVisibility(View.GONE);
            LinearLayout.LayoutParams params11 = (LinearLayout.LayoutParams) ((View) Objects.requireNonNull(state.rootView)
                    .findViewById(R.id.material_pattern_view))
                    .getLayoutParams();
            params11.bottomMargin = state.margin;
            ((View) Objects.requireNonNull(state.rootView)
                    .findViewById(R.id.material_pattern_view))
                    .setLayoutParams(params11);
            Objects.requireNonNull(state.titleView).setText(R.string.enter_pin);
            // The ten digit buttons, the action button and the back button all report clicks to
            // the same state object.
            Objects.requireNonNull(state.rootView).findViewById(R.id.button0).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button1).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button2).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button3).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button4).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button5).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button6).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button7).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button8).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button9).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.button_action).setOnClickListener(state);
            Objects.requireNonNull(state.rootView).findViewById(R.id.back_button_action).setOnClickListener(state);

            ((ImageButton) ViewCompat.requireViewById(state.rootView, R.id.back_button_action))
                    .setColorFilter(state.tint, PorterDuff.Mode.SRC_ATOP);
            ((ImageButton) ViewCompat.requireViewById(state.rootView, R.id.button_action))
                    .setColorFilter(state.tint, PorterDuff.Mode.SRC_ATOP);

            builder = new AlertDialog.Builder(state.context, state.tint == -1 ? 4 : 5);
            state.dialog = builder.create();
            Objects.requireNonNull(state.dialog).setView(state.rootView);
            Objects.requireNonNull(state.dialog).show();
        }
    }
}
