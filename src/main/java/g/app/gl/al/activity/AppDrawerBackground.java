/*
 * Previews and edits how the app drawer looks over the live wallpaper: the drawer color
 * (DRAWERCLR), a black dim layer whose alpha is BACKALPHAWALL, and the app label color (APPSCOLR).
 * onCreate sets the theme and a translucent window, and pads the preview by the status bar height.
 * onStart paints the preview once per creation, guarded by the static firstStart flag. Color picks
 * arrive in onColorSelected, which saves the color, may flip the label color for contrast,
 * repaints and refreshes the bottom pad. colorChanged is read in onDestroy to ask the home
 * activity to reload.
 */
package g.app.gl.al.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import g.app.gl.al.R;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ColorPickerDialog;
import unnamed.ContentPayload;
import unnamed.DismissListener;
import unnamed.FlagStore;
import unnamed.GridColorDialog;
import unnamed.OnColorSelectedListener;
import unnamed.HomeCallbacks;
import unnamed.Prefs;
import unnamed.SeekChangeListener;

public final class AppDrawerBackground extends BaseActivity implements OnColorSelectedListener
{

    /**
     * Assigned in the first onStart after creation. applyWallColors draws into it, so that method
     * must run after onStart.
     */
    public ImageView wallpaperView;
    /**
     * Black, with its alpha taken from BACKALPHAWALL (0–255).
     */
    public int wallAlphaColor;
    /**
     * Kept so that onDestroy can cancel a dialog that is still open.
     */
    public AlertDialog transparencyDialog;
    public TextView percentText;
    public boolean isLightTheme;
    /**
     * Set only by onColorSelected after a new drawer color has been saved.
     */
    public boolean colorChanged;
    /**
     * Static, so every instance shares it. onCreate sets it to true and onStart clears it, so the
     * preview is painted only on the first start after each creation.
     */
    public static boolean firstStart = true;

    /**
     * Uses the STATUSHEIGHT preference when it is stored. Otherwise it uses the system
     * status_bar_height dimension. If that is missing too, it takes 24dp (API 23 and up) or 25dp,
     * scaled by density and rounded up, e.g. 24 × 2.75 = 66 px.
     */
    public final int getStatusBarHeight() {
        SharedPreferences prefs = Prefs.getPrefs();
        Resources res = getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        
        int heightPx = prefs.getInt("STATUSHEIGHT",
                resId > 0 ? res.getDimensionPixelSize(resId) :
                (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * res.getDisplayMetrics().density));
        return heightPx;
    }

    public final void updateNavigationBar() {
        // ISINVISNAV defaults to true. When it is on, the bottom pad shows a faint dark strip
        // (0x20000000) only behind near-white drawers and is otherwise invisible. When it is off,
        // the pad takes the status bar color.
        if (Prefs.getPrefs().getBoolean("ISINVISNAV",true))
        {
            int color = Prefs.getPrefs().getInt("DRAWERCLR", 0xffffffff);
            // A color counts as near-white when its alpha is above 100 and its channel sum exceeds
            // 720. For example, 0xfff5f5f5 sums to 245 × 3 = 735.
            boolean isWhiteTransparent = (Color.alpha(color) > 100 && (Color.red(color)+Color.green(color)+Color.blue(color)) > 720);
            if (isWhiteTransparent)
            {
                findViewById(R.id.appdrawerbottompad).setVisibility(View.VISIBLE);
                findViewById(R.id.appdrawerbottompad).setBackgroundColor(0x20000000);
            }
            else {findViewById(R.id.appdrawerbottompad).setVisibility(View.INVISIBLE);}
        }
        else {findViewById(R.id.appdrawerbottompad).setBackgroundColor(Prefs.getPrefs().getInt("STATUSBARCLR", 0xff000000));}
    }

    public final void gridbackground(View view) {
        GridColorDialog colorDialog = new GridColorDialog(this,Prefs.getPrefs().getInt("DRAWERCLR", 0xffffffff),this);
        colorDialog.show();
    }

    @Override
    public final void onColorSelected(ColorPickerDialog dialog, int selectedColor) {
        // Picking the stored color again returns early, so colorChanged stays false and nothing is
        // repainted.
        if (Prefs.getPrefs().getInt("DRAWERCLR", 0xffffffff) == selectedColor) {
            return;
        }
        colorChanged = true;
        Prefs.getPrefs().edit().putInt("DRAWERCLR", selectedColor).apply();
        findViewById(R.id.searchbk).setBackgroundColor(selectedColor);

        // Only fairly opaque drawer colors (alpha above 100) change the label color. A drawer
        // counts as light when its channel sum is at least 385, so 0xff808080 (128 × 3 = 384)
        // counts as dark.
        if (Color.alpha(selectedColor) > 100 ) {
            boolean light = (Color.red(selectedColor) + Color.green(selectedColor) + Color.blue(selectedColor)) >= 385;
            
            int defFontColor = Prefs.getPrefs().getInt("APPSCOLR", 0xffffffff);
            // A dark drawer with near-black labels (channel sum below 45) switches the labels to
            // white. A light drawer with near-white labels (sum above 720) switches them to black.
            if(!light && (Color.red(defFontColor) + Color.green(defFontColor) + Color.blue(defFontColor)) < 45 ) {
                FlagStore.putInt("APPSCOLR", 0xffffffff);
            }
            else if(light && (Color.red(defFontColor) + Color.green(defFontColor) + Color.blue(defFontColor)) > 720 ) {
                FlagStore.putInt("APPSCOLR", 0xff000000);
            }
        }
       
        // Exceptions thrown while repainting are swallowed, so updateNavigationBar below still
        // runs.
        try
        {
            applyWallColors();
            applyAppsColor(Prefs.getPrefs().getInt("APPSCOLR", 0xff000000));
        }
        catch (Exception ignored)
        {}
        updateNavigationBar();
    }

    public final void applyWallColors() {
        // The dim color is the view's background and the drawer color is drawn as its image on
        // top, so the two layers stack. BACKALPHAWALL defaults to 50 out of 255.
        wallAlphaColor = Color.argb(Prefs.getPrefs().getInt("BACKALPHAWALL", 50), 0, 0, 0);
        wallpaperView.setBackgroundColor(wallAlphaColor);

        //Set Grid Drawer Color

        int gridColor = Prefs.getPrefs().getInt("DRAWERCLR", 0xffffffff);
        wallpaperView.setImageDrawable(new ColorDrawable(gridColor));

    }

    public final void applyAppsColor(int color) {
        // The label color is applied to the indicator, the text and the icon tint. SRC_ATOP keeps
        // the icon's shape and replaces its colors.
        findViewById(R.id.indicator).setBackgroundColor(color);
        ((TextView)findViewById(R.id.tv_1)).setTextColor(color);
        ((ImageView)findViewById(R.id.imageView1)).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // True only for THEME 0. transparency() reads it to choose the light or dark dialog theme.
        isLightTheme = Prefs.getPrefs().getInt("THEME", 0) == 0;
        int themeId;
        // THEME 0 maps to light, 1 to dark, and any other value to MyDialogTheme. The theme is
        // chosen before super.onCreate so that it applies.
        switch (Prefs.getPrefs().getInt("THEME", 0))
        {
            case 0 : themeId = R.style.MyLightDialogTheme; break;
            case 1 : themeId = R.style.MyDarkDialogTheme; break;
            default : themeId = R.style.MyDialogTheme;
        }
        setTheme(themeId);
        super.onCreate(bundle);
        ActionBar actionBarCompat = getSupportActionBar();

        if (actionBarCompat != null)
        {actionBarCompat.setDisplayHomeAsUpEnabled(true);}
        Window window = getWindow();
        // FLAG_SHOW_WALLPAPER and the transparent window background let the system wallpaper show
        // behind the preview. The translucent status bar lets content draw underneath it, which is
        // why the panel gets a top margin below.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.drawerbg_layout);

        // The slider backing follows the theme: 0 gives light grey, 1 gives dark grey, and
        // anything else gives black.
        findViewById(R.id.sliderbkbk).setBackgroundColor(Prefs.getPrefs().getInt("THEME",0) == 0 ? 0xfff9fafa :
                Prefs.getPrefs().getInt("THEME",0) == 1 ? 0xff373636 : 0xff000000);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.wallpaperPanel);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        rl.setLayoutParams(params);

        // The bottom pad is also sized to the status bar height.
        View rl2 = findViewById(R.id.appdrawerbottompad);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl2.getLayoutParams();
        params2.height = getStatusBarHeight();
        rl2.setLayoutParams(params2);
        // Re-arms the static flag so that the next onStart paints the preview.
        firstStart = true;
    }

    public final void transparency(View view) {
        AlertDialog.Builder transparencyDialogBuilder = new AlertDialog.Builder(this,isLightTheme ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View transparencyDialogView = inflater.inflate(R.layout.alphadialog, null);
        transparencyDialogBuilder.setView(transparencyDialogView);
        transparencyDialogBuilder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());
        transparencyDialog = transparencyDialogBuilder.create();
        //Dialog TextView
        percentText = (TextView) transparencyDialogView.findViewById(R.id.transtv);
        //Dialog SeekBar
        SeekBar transparencySeekBar = (SeekBar) transparencyDialogView.findViewById(R.id.transbar);
        // A 0–255 range maps progress straight to the alpha channel. The percent shown is
        // truncated, e.g. the default 50 gives 50 / 255 × 100 = 19.6, shown as 19.
        transparencySeekBar.setMax(255);
        int alphaProgress = Prefs.getPrefs().getInt("BACKALPHAWALL", 50);
        int alphaPercent = (int) (Double.parseDouble(alphaProgress + "") / 255 * 100);
        transparencySeekBar.setProgress(alphaProgress);
        String percentStr = getString(R.string.percent);
        percentText.setText(String.format(percentStr, alphaPercent));
        transparencySeekBar.setOnSeekBarChangeListener(new SeekChangeListener(0,this));
        transparencyDialog.show();
        transparencyDialog.setOnDismissListener(new DismissListener(0,this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (firstStart) {
            wallpaperView = (ImageView) findViewById(R.id.wallpaperImage);
            //Set Grid Drawer Color
            int gridColor = Prefs.getPrefs().getInt("DRAWERCLR", 0xffffffff);
            findViewById(R.id.searchbk).setBackgroundColor(gridColor);

            try
            {
                applyWallColors();
                applyAppsColor(Prefs.getPrefs().getInt("APPSCOLR", 0xff000000));
            }
            catch (Exception ignored)
            {
            }
            updateNavigationBar();
        }
        // Cleared after every start, so coming back from a dialog or another app does not repaint
        // the preview.
        firstStart = false;
    }

    public final void optionClr(View view) {
        int color = Prefs.getPrefs().getInt("APPSCOLR", 0xffffffff);
        ColorPickerDialog colorClock = new ColorPickerDialog(this, color, new ContentPayload(5, this));
        colorClock.create().show();
    }

    @Override
    public final void onDestroy() {

        // The home activity is reloaded only when a drawer color was actually saved, and
        // Prefs.homeCallbacks must be set at that point.
        if (colorChanged) {
            HomeCallbacks homeCallbacks = Prefs.homeCallbacks;
            assert homeCallbacks != null;
            homeCallbacks.activity.reload();
        }
        // Cancels an open transparency dialog so it does not outlive the activity's window.
        if (transparencyDialog != null)
        {transparencyDialog.cancel();}
        super.onDestroy();
    }
}
