/*
 * Lets the user style the launcher dock background and previews the result live: stroke width and
 * colour, fill colour, four corner radii, a margin on each side, and whether the background also
 * covers the navigation bar. onCreate reads every setting from Prefs, sets up the seek bars and
 * switches, builds a GradientDrawable for the preview view, and attaches listener objects that
 * receive this activity. The public fields are the state those listeners and the colour pickers
 * work on, and applyCorners and updateMargins redraw the preview from it. onStop writes every
 * value back to Prefs and, when dockChanged is set, asks the home screen to rebuild its dock
 * layout.
 */
package g.app.gl.al.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import g.app.gl.al.R;
import g.app.gl.al.custom.MySwitch;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.ColorHelper;
import unnamed.ColorPickerDialog;
import unnamed.DockColorListener;
import unnamed.DockSeekBarListener;
import unnamed.DockSwitchListener;
import unnamed.Prefs;
import unnamed.AppFiles;
import unnamed.WindowHelper;

public final class DockBackground extends BaseActivity {
    /**
     * Stroke seek bar maximum in pixels, 3dp converted with dpToPx.
     */
    public int strokeMax;
    /**
     * Corner seek bar maximum, half the dock height, so two opposite corners at full radius
     * together span the whole height.
     */
    public int cornerMax;
    public int strokeColor;
    public int backgroundColor;
    public boolean dockChanged;
    public ColorPickerDialog colorPicker;
    public SeekBar strokeSeekBar, rightTopSeekBar, rightBottomSeekBar, leftTopSeekBar, leftBottomSeekBar;
    public MySwitch topSwitch, leftSwitch, rightSwitch, bottomSwitch, navbarSwitch;
    public View strokeColorView, backgroundColorView, previewView;
    public GradientDrawable backgroundDrawable;
    /**
     * Corner radii in pixels, kept in step with the corner seek bars so that applyCorners can
     * rebuild the radii array.
     */
    public int rightTopRadius, rightBottomRadius, leftTopRadius, leftBottomRadius;
    public static final int DEFAULT_VALUE = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated afterwards pick it up.
        setTheme(AppFiles.themeStyleResId());
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowHelper.configureWindow(getWindow());
            window.setNavigationBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ColorHelper.navigationBarColor(getResources()) : getResources().getColor(R.color.windowNavigationBgLight));

        }
        // The window background is transparent so that the wallpaper shown by FLAG_SHOW_WALLPAPER
        // is visible behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_dock_bk);
        findViewById(R.id.mainBgLinear).setBackgroundColor(AppFiles.themeAccentColor());
        findViewById(R.id.backIcon).setBackgroundResource(AppFiles.themeIconResId());
        findViewById(R.id.switchBackground).setBackgroundResource(AppFiles.themeIconResId());
        ActionBar actionBarCompat = getSupportActionBar();
        if (actionBarCompat != null) {
            actionBarCompat.hide();
        }
        int padding = dpToPx(10);
        View mainLayer = findViewById(R.id.mainDockBk);
        // The top padding clears the saved status bar height (15dp if none is saved) plus twice
        // the 10dp padding.
        mainLayer.setPadding(padding, (Prefs.getPrefs().getInt("STATUSHEIGHT",dpToPx(15))+ (padding * 2)),padding,(padding * 2));
        int theme = Prefs.getPrefs().getInt("THEME", 0);
        // THEME values 0 and 1 give an orange backdrop, and any other value gives black.
        mainLayer.setBackgroundColor((theme == 0 || theme == 1) ? 0xFFFF8000 : Color.BLACK);

        // For example, a saved DOCKHEIGHT of 200px gives corners of up to 100px.
        cornerMax = (Prefs.getPrefs().getInt("DOCKHEIGHT",dpToPx(80)))/2 ;
        strokeMax = dpToPx(3);
        findViewById(R.id.navigationLay).setVisibility(Prefs.getPrefs().getBoolean("ISNAVINDISP",false) ? View.VISIBLE : View.GONE);
        this.strokeSeekBar = findViewById(R.id.strokeSeekBar);
        this.rightTopSeekBar = findViewById(R.id.rightTopCornerSeekBar);
        this.rightBottomSeekBar = findViewById(R.id.rightBottomCornerSeekBar);
        this.leftTopSeekBar = findViewById(R.id.leftTopCornerSeekBar);
        this.leftBottomSeekBar = findViewById(R.id.leftBottomCornerSeekBar);
        this.topSwitch = findViewById(R.id.marginTopSwitch);
        this.leftSwitch = findViewById(R.id.marginLeftSwitch);
        this.rightSwitch = findViewById(R.id.marginRightSwitch);
        this.bottomSwitch = findViewById(R.id.marginBottomSwitch);
        this.navbarSwitch = findViewById(R.id.backgroundSwitch);
        this.strokeColorView = findViewById(R.id.strokeColor);
        this.backgroundColorView = findViewById(R.id.bgColor);
        this.previewView = findViewById(R.id.previewId);
        strokeSeekBar.setMax(strokeMax);
        rightTopSeekBar.setMax(cornerMax);
        rightBottomSeekBar.setMax(cornerMax);
        leftTopSeekBar.setMax(cornerMax);
        leftBottomSeekBar.setMax(cornerMax);
        // Radii default to 0, which means square corners until the user changes them.
        this.rightTopRadius = Prefs.getPrefs().getInt("DOCKBKrighttop", DEFAULT_VALUE);
        this.rightBottomRadius = Prefs.getPrefs().getInt("DOCKBKrightbottom", DEFAULT_VALUE);
        this.leftTopRadius = Prefs.getPrefs().getInt("DOCKBKlefttop", DEFAULT_VALUE);
        this.leftBottomRadius = Prefs.getPrefs().getInt("DOCKBKleftbottom", DEFAULT_VALUE);
        strokeSeekBar.setProgress(Prefs.getPrefs().getInt("DOCKBKstrokesize", DEFAULT_VALUE));
        rightTopSeekBar.setProgress(rightTopRadius);
        rightBottomSeekBar.setProgress(rightBottomRadius);
        leftTopSeekBar.setProgress(leftTopRadius);
        leftBottomSeekBar.setProgress(leftBottomRadius);
        // Default colours are a nearly transparent white
        this.strokeColor = Prefs.getPrefs().getInt("DOCKBKstrokeclr", 0x10FFFFFF);
        this.backgroundColor = Prefs.getPrefs().getInt("DOCKBKbkclr", 0x10FFFFFF);
        strokeColorView.setBackgroundColor(strokeColor);
        backgroundColorView.setBackgroundColor(backgroundColor);

        topSwitch.setChecked(Prefs.getPrefs().getBoolean("DOCKBKmtop",false));
        leftSwitch.setChecked(Prefs.getPrefs().getBoolean("DOCKBKmleft",false));
        rightSwitch.setChecked(Prefs.getPrefs().getBoolean("DOCKBKmright",false));
        bottomSwitch.setChecked(Prefs.getPrefs().getBoolean("DOCKBKmbottom",false));
        navbarSwitch.setChecked(Prefs.getPrefs().getBoolean("DOCKBKdrawnavbar",true));

        // Each seek bar gets its own listener with a distinct index: 0 for the stroke and 1 to 4
        // for the corners.
        this.strokeSeekBar.setOnSeekBarChangeListener(new DockSeekBarListener(this, 0));
        this.rightTopSeekBar.setOnSeekBarChangeListener(new DockSeekBarListener(this, 1));
        this.rightBottomSeekBar.setOnSeekBarChangeListener(new DockSeekBarListener(this, 2));
        this.leftTopSeekBar.setOnSeekBarChangeListener(new DockSeekBarListener(this, 3));
        this.leftBottomSeekBar.setOnSeekBarChangeListener(new DockSeekBarListener(this, 4));

        // One listener instance is shared by all five switches.
        DockSwitchListener listener = new DockSwitchListener(this, 1);
        this.topSwitch.setOnCheckedChangeListener(listener);
        this.leftSwitch.setOnCheckedChangeListener(listener);
        this.rightSwitch.setOnCheckedChangeListener(listener);
        this.bottomSwitch.setOnCheckedChangeListener(listener);
        this.navbarSwitch.setOnCheckedChangeListener(listener);
        // Margins and height are applied once here so that the preview matches the saved switch
        // states before the user changes anything.
        updateMargins();

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each radius appears twice.
        float[] radii = {leftTopRadius,leftTopRadius,rightTopRadius,rightTopRadius,rightBottomRadius,rightBottomRadius,leftBottomRadius,leftBottomRadius};
        if (backgroundDrawable!=null) backgroundDrawable.setCornerRadii(radii);
        if (backgroundDrawable!=null) backgroundDrawable.setColor(backgroundColor);
        // The stroke width comes straight from the seek bar progress, in pixels.
        if (backgroundDrawable!=null) backgroundDrawable.setStroke(strokeSeekBar.getProgress(),strokeColor);
        previewView.setBackground(backgroundDrawable);
    }

    @Override
    public void onStop() {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        Prefs.getPrefs().edit()
                .putInt("DOCKBKstrokesize",strokeSeekBar.getProgress())
                .putInt("DOCKBKrighttop",rightTopSeekBar.getProgress())
                .putInt("DOCKBKrightbottom",rightBottomSeekBar.getProgress())
                .putInt("DOCKBKlefttop",leftTopSeekBar.getProgress())
                .putInt("DOCKBKleftbottom",leftBottomSeekBar.getProgress())
                .putInt("DOCKBKstrokeclr",strokeColor)
                .putInt("DOCKBKbkclr",backgroundColor)
                .putBoolean("DOCKBKmtop",topSwitch.isChecked())
                .putBoolean("DOCKBKmleft",leftSwitch.isChecked())
                .putBoolean("DOCKBKmright",rightSwitch.isChecked())
                .putBoolean("DOCKBKmbottom",bottomSwitch.isChecked())
                .putBoolean("DOCKBKdrawnavbar",navbarSwitch.isChecked())
                .apply();
        // The dock is only rebuilt when dockChanged has been set, with false passed to
        // updateDockLayout.
        if (dockChanged) Prefs.homeCallbacks.updateDockLayout(false);
        super.onStop();
    }

    /**
     * applyDimension returns a float, and the cast truncates it: 10dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the radii array from the four radius fields and sets the drawable again, so the
     * preview shows the new corners.
     */
    public final void applyCorners() {
        float[] radii = {leftTopRadius,leftTopRadius,rightTopRadius,rightTopRadius,rightBottomRadius,rightBottomRadius,leftBottomRadius,leftBottomRadius};
        if (backgroundDrawable!=null) backgroundDrawable.setCornerRadii(radii);
        previewView.setBackground(backgroundDrawable);
    }
    /**
     * Sets a 5dp margin on each side whose switch is on, and shrinks the preview height by the top
     * and bottom margins.
     */
    public final void updateMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
        int value = dpToPx(5);
        int top = topSwitch.isChecked() ? value : 0;
        int bottom = bottomSwitch.isChecked() ? value : 0;
        // Without the navigation bar drawn, the preview leaves room for it at the bottom
        layoutParams.setMargins(leftSwitch.isChecked() ? value : 0, top,
                rightSwitch.isChecked() ? value : 0, (navbarSwitch.isChecked() ? 0 : Prefs.getPrefs().getInt("NAVHEIGHT",0)) + bottom);
        // When the background covers the navigation bar, the preview grows by that bar's height
        // instead of leaving a bottom gap.
        int navHeight = navbarSwitch.isChecked() ? Prefs.getPrefs().getInt("NAVHEIGHT",0) : DEFAULT_VALUE;
        // For example, at 2x density (5dp is 10px) with NAVHEIGHT 96, DOCKHEIGHT 160 and both top
        // and bottom on: with the navbar switch on, the bottom margin is 10 and the height is
        // 96+160-20=236; with it off, the bottom margin is 106 and the height is 140.
        layoutParams.height = navHeight + Prefs.getPrefs().getInt("DOCKHEIGHT",dpToPx(80))-top- bottom;
        previewView.setLayoutParams(layoutParams);
    }

    @SuppressWarnings("unused")
    public void topMOnOff(View view) {
        // Flips the top margin switch to its opposite state.
        this.topSwitch.setChecked(!this.topSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    public void leftMOnOff(View view) {
        // Flips the left margin switch to its opposite state.
        this.leftSwitch.setChecked(!this.leftSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    public void rightMOnOff(View view) {
        // Flips the right margin switch to its opposite state.
        this.rightSwitch.setChecked(!this.rightSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    public void bottomMOnOff(View view) {
        // Flips the bottom margin switch to its opposite state.
        this.bottomSwitch.setChecked(!this.bottomSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    public void navigationOnOff(View view) {
        // Flips the switch that makes the background cover the navigation bar.
        this.navbarSwitch.setChecked(!this.navbarSwitch.isChecked());
    }

    @SuppressWarnings("unused")
    public void strokeClr(View view) {
        // Any open picker is cancelled first, so that only one colour dialog is shown at a time.
        if (this.colorPicker!=null) this.colorPicker.getDialog().cancel();
        // The picker starts at the current stroke colour and reports back through a
        // DockColorListener with index 1.
        this.colorPicker = new ColorPickerDialog(this,strokeColor,new DockColorListener(this,1));
        this.colorPicker.show();
    }
    @SuppressWarnings("unused")
    public void backgroundClr(View view) {
        if (this.colorPicker!=null) this.colorPicker.getDialog().cancel();
        // The background picker uses index 0 and starts from the current fill colour.
        this.colorPicker = new ColorPickerDialog(this,backgroundColor,new DockColorListener(this,0));
        this.colorPicker.show();
    }

}
