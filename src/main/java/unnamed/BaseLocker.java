/*
 * Does the work the PIN lock and the pattern lock share. setup stores the settings; start builds
 * or reuses the content, colours it, adds the forgot button and fingerprint mark once, and begins
 * fingerprint reading. Both check and the fingerprint results end in onCorrect or onWrong.
 * Subclasses supply the layout, the input view, and how input is bound and cleared. setup must run
 * before start, and reset stops reading when the lock leaves the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.fingerprint.FingerPrintView;

/**
 * What the pattern lock (PatternLocker) and the PIN lock (PasswordLocker) share: the settings
 * given in setup, the content layout with its title, app icon and a row with the forgot button
 * and the fingerprint mark, and the report of a right entry to the callback.
 * A host either builds the content itself (rootView, applyMargins, setListener) or leaves it to
 * start, which inflates it on first use.
 */
public abstract class BaseLocker extends LinearLayout implements View.OnClickListener {
    public LockCallback callback;
    public String password;
    public int theme;
    public boolean vibrate;
    public boolean hideInput;
    public boolean fingerEnabled;
    public int backgroundColor;
    /**
     * Colour for the title, the forgot text and the fingerprint tint.
     */
    public int textColor = 0xFFFFFFFF;
    public View rootView;
    public TextView titleView;
    public TextView forgotView;
    public FingerPrintView fingerPrintView;
    /** The activity fingerprint reading runs in; null in the lock service. */
    public Activity activity;
    /** Whether start begins fingerprint reading (FakeLock and ForFinger start it themselves). */
    public boolean startFinger = true;
    /**
     * Set once setupViews has run, so that start colours and wires the views only the first time.
     */
    public boolean viewsReady;
    public int topMargin;
    public int bottomMargin;

    /** Fingerprint results: a read finger unlocks, a wrong one counts as a wrong entry. */
    public final ResultCallback2 fingerHandler = new ResultCallback2() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFailure() {
            onWrong();
        }

        @Override
        public void onStart() {
            // An error from the sensor: entry is left to the PIN or pattern.
            if (fingerPrintView != null) fingerPrintView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess() {
            onCorrect();
        }
    };

    public BaseLocker(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The content layout this lock inflates when its host gave none. */
    public abstract int contentLayout();

    /** The view the bottom margin applies to (the pattern or the PIN pad). */
    public abstract View inputView();

    /**
     * Called by setupViews to find and wire the subclass's input.
     */
    public abstract void bindInput();

    /**
     * Called by prepare on every start and reset.
     */
    public abstract void clearInput();

    /** The title shown while nothing is entered. */
    public abstract int titleText();

    /**
     * Keeps the lock settings: the callback told of a right entry, the secret, the app theme, the
     * haptic feedback, hidden input, fingerprint use and the lock colour used in the light theme.
     */
    public void setup(LockCallback callback, String password, int theme, boolean vibrate, boolean hide, boolean finger, int color) {
        this.callback = callback;
        // A null secret becomes empty, and check never accepts an empty entry, so no typed entry
        // can open such a lock.
        this.password = password == null ? "" : password;
        this.theme = theme;
        this.vibrate = vibrate;
        this.hideInput = hide;
        this.fingerEnabled = finger;
        // Theme 0 uses the given colour; theme 1 and every other value use fixed dark colours.
        this.backgroundColor = theme == 0 ? color : theme == 1 ? 0xFF363636 : 0xFF000000;
    }

    /** Space kept above the content and below the input, applied when start builds the content. */
    public void setSpacing(Context context, int top, int bottom) {
        // These values are only stored here; start applies them when it inflates the content, so
        // they must be set before the first start.
        topMargin = top;
        bottomMargin = bottom;
    }

    /** Keeps the content clear of the status bar (top) and the navigation bar (bottom). */
    public void applyMargins(View input, int top, int bottom) {
        topMargin = top;
        bottomMargin = bottom;
        // Only the top padding is replaced; the left, right and bottom padding keep their values.
        rootView.setPadding(rootView.getPaddingLeft(), top, rootView.getPaddingRight(), rootView.getPaddingBottom());
        // The bottom space is applied as the input's margin, and only when its layout params
        // support margins.
        if (input != null && input.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) input.getLayoutParams()).bottomMargin = bottom;
            input.requestLayout();
        }
    }

    public void setListener(Activity activity, boolean startFinger) {
        this.activity = activity;
        this.startFinger = startFinger;
    }

    /** Shows the locked app's icon; adaptive takes the lock colour from the icon. */
    public void setIcon(Drawable icon, boolean adaptive) {
        ImageView iconView = rootView.findViewById(2131362168);
        if (iconView != null) iconView.setImageDrawable(icon);
        if (adaptive && icon != null) {
            // The icon is drawn squeezed into a 1x1 bitmap, and that pixel's colour becomes the
            // background.
            Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            // A mutated copy is drawn, so setting its bounds leaves the icon shown in the image
            // view untouched; an icon without constant state is drawn directly.
            Drawable copy = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
            copy.setBounds(0, 0, 1, 1);
            copy.draw(new Canvas(pixel));
            // Alpha is forced to full, so the background is always opaque: for example, 0x00336699
            // becomes 0xFF336699.
            backgroundColor = pixel.getPixel(0, 0) | 0xFF000000;
            setBackgroundColor(backgroundColor);
        }
    }

    /** Finds the title, the feature row and the input, and colours them. */
    public void setupViews() {
        titleView = rootView.findViewById(R.id.patternTitle);
        if (titleView != null) titleView.setTextColor(textColor);
        LinearLayout features = rootView.findViewById(R.id.featureLayout);
        // A non-null forgotView marks the row as already filled, so later calls add no second
        // button or fingerprint view.
        if (features != null && forgotView == null) {
            forgotView = new TextView(getContext());
            forgotView.setText(R.string.forgot_password);
            forgotView.setTextColor(textColor);
            forgotView.setPadding(Dp.toPx(12), Dp.toPx(12), Dp.toPx(12), Dp.toPx(12));
            forgotView.setOnClickListener(this);
            features.addView(forgotView);
            if (fingerEnabled) {
                fingerPrintView = new FingerPrintView(getContext());
                fingerPrintView.setColorFilter(textColor);
                features.addView(fingerPrintView);
            }
        }
        bindInput();
        viewsReady = true;
    }

    /** Clears any entry and shows the starting title. */
    public void prepare() {
        clearInput();
        if (titleView != null) titleView.setText(titleText());
    }

    /** Shows the lock ready for entry, building its content first when the host gave none. */
    public void start() {
        if (rootView == null) {
            // This is inflated with this view as parent only to get layout params, then added at
            // full width and height.
            rootView = LayoutInflater.from(getContext()).inflate(contentLayout(), this, false);
            addView(rootView, new LinearLayout.LayoutParams(-1, -1));
            applyMargins(inputView(), topMargin, bottomMargin);
        }
        if (!viewsReady) {
            setBackgroundColor(backgroundColor);
            setupViews();
        }
        prepare();
        // Fingerprint reading needs an activity: the one from setListener, otherwise the context
        // when it is an activity, otherwise reading is not started.
        Activity host = activity != null ? activity : getContext() instanceof Activity ? (Activity) getContext() : null;
        if (startFinger && fingerEnabled && fingerPrintView != null && host != null) {
            fingerPrintView.authenticate(host, this, fingerHandler);
        }
    }

    /** Forgets the entry and stops fingerprint reading, e.g. when the lock leaves the screen. */
    public void reset() {
        // prepare is skipped until the views exist, because the input and title are not bound
        // before then.
        if (viewsReady) prepare();
        if (fingerPrintView != null) fingerPrintView.cancel();
    }

    /** Checks an entry against the secret. */
    public void check(String entry) {
        // An empty entry is always wrong, even when the secret is empty.
        if (entry.length() > 0 && entry.equals(password)) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    public void onCorrect() {
        if (fingerPrintView != null) fingerPrintView.cancel();
        if (callback != null) callback.onUnlocked();
    }

    public void onWrong() {
        if (vibrate) performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The entry is not cleared here; the wrong-password title stays until prepare restores the
        // starting one.
        if (titleView != null) titleView.setText(R.string.wrong_password);
    }

    @Override
    public void onClick(View view) {
        // Only the forgot button is handled; any other click that reaches this listener is
        // ignored.
        if (view == forgotView && callback != null) callback.showConfirmDialog();
    }
}
