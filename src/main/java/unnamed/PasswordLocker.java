/*
 * Runs a PIN lock on top of BaseLocker. bindInput colours the ten digit keys and the delete and
 * action keys and wires their clicks, and onClick collects typed digits in entry. After each
 * digit, entry is compared with password and unlocks at once on a match; the action key passes
 * entry to check and clears it. pin_code shows one bullet per typed digit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import g.app.gl.al.R;

/**
 * The PIN lock: digits typed on its pad (2131362414) are shown as dots in pin_code; the PIN
 * unlocks as soon as it is complete, the action key checks what was typed.
 */
public final class PasswordLocker extends BaseLocker {
    /**
     * A key's index in this array is the digit it types, so button0 must stay first.
     */
    public static final int[] DIGIT_IDS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    public final StringBuilder entry = new StringBuilder();
    public TextView pinText;

    public PasswordLocker(Context context) {
        super(context);
    }

    @Override
    public int contentLayout() {
        return 2131558490;
    }

    @Override
    public View inputView() {
        return rootView.findViewById(2131362414);
    }

    @Override
    public void bindInput() {
        pinText = rootView.findViewById(R.id.pin_code);
        pinText.setTextColor(textColor);
        for (int id : DIGIT_IDS) {
            View key = rootView.findViewById(id);
            // Keys that are not TextViews still get the click listener but keep their own colour.
            if (key instanceof TextView) ((TextView) key).setTextColor(textColor);
            key.setOnClickListener(this);
        }
        rootView.findViewById(R.id.button_action).setOnClickListener(this);
        rootView.findViewById(R.id.back_button_action).setOnClickListener(this);
    }

    @Override
    public void clearInput() {
        entry.setLength(0);
        if (pinText != null) pinText.setText("");
    }

    @Override
    public int titleText() {
        return R.string.enter_pin;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on forgotView go to BaseLocker before any keypad handling.
        if (view == forgotView) {
            super.onClick(view);
            return;
        }
        if (id == R.id.back_button_action) {
            // Delete on an empty entry does nothing.
            if (entry.length() > 0) entry.setLength(entry.length() - 1);
        } else if (id == R.id.button_action) {
            check(entry.toString());
            clearInput();
            return;
        } else {
            for (int digit = 0; digit < DIGIT_IDS.length; digit++) {
                // A click on button7 appends 7; an unknown id appends nothing but still redraws
                // the bullets.
                if (DIGIT_IDS[digit] == id) entry.append(digit);
            }
            // With password 1234, typing 1, 2, 3, 4 unlocks on the fourth digit without the action
            // key.
            if (entry.toString().equals(password)) {
                clearInput();
                onCorrect();
                return;
            }
        }
        // A new char array is filled with '\0', so replacing that gives one bullet per digit, for
        // example three bullets for 125.
        if (pinText != null) pinText.setText(new String(new char[entry.length()]).replace('\0', '\u2022'));
    }
}
