/*
 * Lets the user tune icon size, label text size, label and background colors and visibility for
 * one of five launcher layouts, chosen by the intent's "TYPE" extra, with a one-row preview grid.
 * onCreate picks the preference keys and starting values for that layout. computeLayout then turns
 * screen size and row/column counts into a cell size and slider limits and hands off to
 * refreshGrid. Every switch and slider change also runs refreshGrid, which clamps the sliders,
 * rebuilds the preview row and persists the values through savePreferences at once. Colors go
 * straight to FlagStore from onColorSelected, and onDestroy compares starting and final values to
 * tell the home screen what to redraw.
 */
package g.app.gl.al.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.custom.MySwitch;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppInfo;
import unnamed.AppViewHolder;
import unnamed.BaseActivity;
import unnamed.ColorPickerDialog;
import unnamed.Dp;
import unnamed.FlagStore;
import unnamed.GridSizeDialog;
import unnamed.IndexedCallback;
import unnamed.OnColorSelectedListener;
import unnamed.Prefs;
import unnamed.PreviewAdapter;
import unnamed.AppFiles;

public final class SizeSettings extends BaseActivity implements OnColorSelectedListener {
    /**
     * Working values in pixels, except the counts and colors. imageHeight and textSize follow the
     * sliders, and labelHeight is re-derived as cellWidth minus imageHeight whenever preferences
     * are saved.
     */
    public int imageHeight, textSize, rowCount, columnCount, textColor, backgroundColor, labelHeight;
    /**
     * Layout limits from computeLayout. imageHeightMax and textSizeMax are halved there, so each
     * slider covers the upper half of the full range. halfSizeMin and fullSizeMax are the two text
     * ranges refreshGrid switches between.
     */
    public int cellWidth,
        screenWidth, screenHeight,
        dockItemSize, imageHeightMax,
        textSizeMax,
        halfSizeMin,
        fullSizeMax;
    public TextView infoText;
    public SeekBar textSizeSeekBar, imageHeightSeekBar;  public View topBar, bottomBar;  public GridView grid;
    public MySwitch imageSwitch, textSwitch;
    public boolean editingBackground;  //else, editing text
    public static final int DEFAULT_STATE = 0;
    public ArrayList<AppViewHolder> textViews;
    /**
     * Preference key names for the current screenType, set once in onCreate. A null screenType
     * leaves them all null, and every screen-specific switch is skipped.
     */
    public String screenType
            , textVisibleKey, imageVisibleKey, textSizeCurrentKey, imageHeightCurrentKey, imageHeightKey, textSizeKey, textHeightKey;
    /**
     * Snapshot taken in onCreate before any change; onDestroy compares against it to decide which
     * parts of the home screen need rebuilding.
     */
    public int initialImageHeight, initialTextHeight, initialTextSize
            , initialTextColor, initialBackgroundColor, initialColumns, initialRows;
    public ArrayList<AppInfo> items;
    /**
     * One shared layout params instance: width -1 (MATCH_PARENT), with height overwritten by
     * applyImageParams to the current cellWidth.
     */
    public final FrameLayout.LayoutParams fixedLayoutParams = new FrameLayout.LayoutParams(-1, 50);
    public ViewGroup.LayoutParams imageLayoutParams;  public GridSizeDialog gridDialog;
    /**
     * Cleared by applyImageParams and set again by each refreshGrid. textWidth is the per-cell
     * label width saved to FlagStore.
     */
    public boolean needsRedraw = true;  public int textWidth;
    /**
     * Result is truncated toward zero by the int cast, e.g. 8 dp at density 2.75 gives 22.0, so 22
     * px.
     */
    public final int dpToPx(int dp) {  return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());  }
    /**
     * Resolution order: a stored "STATUSHEIGHT" wins, with -10 as the "not stored" sentinel. Next
     * comes the system status_bar_height dimen, then a fallback of 24 dp on Android M and later or
     * 25 dp before, rounded up to pixels.
     */
    public final int getStatusBarHeight() {  int result = 0;
        result = Prefs.get().getInt("STATUSHEIGHT", -10);  if (result != -10) return result;
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId);
        else {
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
            // Example: 24 at density 2.0 gives ceil(48.0) = 48 px.
            result = (int) Math.ceil(result * resources.getDisplayMetrics().density);
        }
        return result;
    }
    public final boolean isTextVisible() {  return textSwitch.isChecked();  }
    /**
     * Runs at the end of every refreshGrid, so each slider or switch change is written
     * immediately, not only on exit.
     */
    public final void savePreferences() {   //save the values
        labelHeight = cellWidth - imageHeight;  Prefs.get().edit().putInt(imageHeightKey, imageHeight).apply();
        Prefs.get().edit().putInt(textHeightKey, labelHeight).apply();
        Prefs.get().edit().putInt(textSizeKey, textSize).apply();
        Prefs.get().edit().putBoolean(imageVisibleKey, imageSwitch.isChecked()).putBoolean(textVisibleKey, isTextVisible()).apply();
        // Text width goes to FlagStore per screen; "viewges" has no entry, so its width is not
        // stored here.
        if (screenType != null) switch (screenType) {
            case "home":    FlagStore.putInt("HOMETXTWIDTH", textWidth);    break;
            case "view":    FlagStore.putInt("TXTWIDTH", textWidth);    break;
            case "folder":  FlagStore.putInt("FOLDERTXTWIDTH", textWidth);  break;
            case "dock":    FlagStore.putInt("DOCKTXTWIDTH", textWidth);
        }
        // The "current" keys are only written while the matching part is shown, so hiding icons or
        // labels keeps the last visible size under those keys.
        if (imageSwitch.isChecked()) Prefs.get().edit().putInt(imageHeightCurrentKey, imageHeight).apply();
        if (isTextVisible())  Prefs.get().edit().putInt(textSizeCurrentKey, textSize).apply();
    }
    /**
     * Makes the given icon view a square of imageHeight pixels. It also sizes the shared
     * fixedLayoutParams to the cell height and marks the preview as drawn.
     */
    public final void applyImageParams(ImageView image) {  imageLayoutParams = image.getLayoutParams();
        imageLayoutParams.height = imageHeight;  imageLayoutParams.width = imageHeight;
        fixedLayoutParams.height = cellWidth;
        needsRedraw = false;
    }
    /**
     * Each case derives, from screen size and grid counts, the cell size, the largest icon (cell /
     * 1.3) and the largest caption (the leftover / 1.5). It clamps imageHeight to that icon limit
     * and sets labelHeight and textWidth.
     */
    public final void computeLayout() {
        if (screenType != null) switch (screenType) {
            case "home": {
                // Example for home: screenHeight 1000, 5 rows gives maxCellWidth 200; screenWidth
                // 720, 4 columns gives maxCellHeight 180. The smaller, 180, yields icon
                // (int)(180/1.3) = 138 and caption (int)(42/1.5) = 28.
                int maxCellWidth = screenHeight / rowCount,
                        maxCellHeight = screenWidth / columnCount,
                        cellSize = (maxCellWidth > maxCellHeight ? maxCellHeight : maxCellWidth),
                        maxImageSize = (int)(cellSize / 1.3),
                        maxCaptionSize = (int) ((cellSize - maxImageSize) / 1.5);
                cellWidth = maxCellWidth;
                imageHeightMax = maxImageSize;
                textSizeMax = maxCaptionSize;
                if (maxImageSize <= imageHeight) imageHeight = maxImageSize;
                labelHeight = maxCellWidth - imageHeight;
                textWidth = maxCellHeight;
                infoText.setText(String.format(getString(R.string.homesize), rowCount, columnCount));
                break;
            } case "view": {  int availHeight = screenHeight - Dp.toPx(2 * (rowCount + 1)),
                        availWidth = screenWidth - Dp.toPx(2 * (columnCount + 1)),
                        initHeight = availHeight / rowCount, initWidth = availWidth / columnCount;  //cell sizes if no images or captions
                // Both limits use the smaller of the cell's width and height, so the icon fits in
                // a square cell either way.
                int maxImageSize = (int) ((initWidth > initHeight ? initHeight : initWidth) / 1.3),
                        maxCaptionSize = (int) (((initWidth > initHeight ? initHeight : initWidth) - maxImageSize) / 1.5);
                cellWidth = initHeight;  imageHeightMax = maxImageSize;  textSizeMax = maxCaptionSize;
                if (maxImageSize <= imageHeight) imageHeight = maxImageSize;  labelHeight = initHeight - imageHeight;  textWidth = initWidth;
                infoText.setText(String.format(getString(R.string.homesize), rowCount, columnCount));
                break;
            } case "dock": {  int spaceAv = screenWidth - Dp.toPx(2 * (columnCount - 1)),  //space available for participating cells
                        maximumImageSize = dockItemSize,  maxWidth = spaceAv / columnCount,
                        sz = maxWidth > maximumImageSize ? maximumImageSize : maxWidth,  finalImageSize = (int) (sz / 1.3),
                        finalTextSize = (int) ((sz - finalImageSize) / 1.5),
                        finalCellSize = sz;
                cellWidth = finalCellSize;  imageHeightMax = finalImageSize;  textSizeMax = finalTextSize;
                if (finalImageSize <= imageHeight) imageHeight = finalImageSize;  labelHeight = finalCellSize - imageHeight;  textWidth = screenWidth / columnCount;
                infoText.setText(String.format(getString(2131952178), columnCount));
                break;
            } case "folder": {  int
                        dpAvailWidth = screenWidth - Dp.toPx((columnCount + 1) * 2),
                        ww = (int) (dpAvailWidth / columnCount),  //width of each cell
                        mpx0 = (int)(ww / 1.3),
                        h0 = ww - mpx0 + (mpx0 / 3) + mpx0,
                        h = h0,
                        w = ww,
                        maxImageSize = (int) (w / 1.3),
                        maxCaptionSize = (int) (maxImageSize / 3);
                cellWidth = h; textSizeMax = maxCaptionSize; imageHeightMax = maxImageSize;
                if (maxImageSize <= imageHeight) imageHeight = maxImageSize; labelHeight = h - imageHeight; textWidth = w;
                infoText.setText(String.format(getString(2131952178), columnCount));
                break;
            } case "viewges": {
                // The gesture bar always divides the width into five cells whatever columnCount
                // is, and its height is the cell width plus half the icon limit. textWidth is not
                // set here.
                int dpAvailWidth = screenWidth - Dp.toPx(8),
                        ww = (int) (dpAvailWidth / 5),  //width of each cell
                        mpx0 = (int)(ww / 1.3),
                        h0 = ww - mpx0 + (mpx0 / 2) + mpx0,
                        h = h0,
                        w = ww,
                        maxImageSize = (int) (w / 1.3),
                        maxCaptionSize = maxImageSize / 3;
                cellWidth = h; textSizeMax = maxCaptionSize; imageHeightMax = maxImageSize;
                if (maxImageSize <= imageHeight) imageHeight = maxImageSize; labelHeight = h - imageHeight;
                infoText.setText(String.format(getString(2131952178), columnCount));
            }
        }
        // Halving makes each slider's value its offset above half the limit. Example: an icon
        // limit of 138 becomes 69, so the slider spans icon sizes 69 to 138.
        imageHeightMax /= 2;
        textSizeMax /= 2;
        // Text range keeps both options: halfSizeMin is the halved limit (14 for a caption limit
        // of 28) and fullSizeMax the unhalved one (28). refreshGrid picks between them.
        halfSizeMin = textSizeMax;
        fullSizeMax = textSizeMax * 2;
        refreshGrid();
    }
    /**
     * Shared by computeLayout, both switches and both sliders. It must run after computeLayout has
     * set the limits, and the sliders' own listeners ignore the setProgress calls made here
     * because those are not from the user.
     */
    public final void refreshGrid() {
        // With icons shown the label range uses the halved limit; with icons hidden the label may
        // grow to the full caption limit.
        textSizeMax = imageSwitch.isChecked() ? halfSizeMin : fullSizeMax;
        imageHeightSeekBar.setMax(imageHeightMax); textSizeSeekBar.setMax(textSizeMax);
        if (imageSwitch.isChecked()) {   int h = imageHeight;
            // Slider progress is imageHeight minus the base, floored at 0. Example: base 69 and
            // imageHeight 99 give progress 30, matching the listener's imageHeight = 69 + 30.
            h -= imageHeightMax;  if (h < 0) h = 0;
            if (imageHeightSeekBar.getProgress() != h) imageHeightSeekBar.setProgress(h);
        }  if (isTextVisible()) {
            // textSize is capped at twice textSizeMax before computing the offset. Example:
            // textSizeMax 14 and textSize 40 give textSize 28 and progress 14.
            if (textSizeMax <= textSize - textSizeMax)
                textSize = 2 * textSizeMax;  int s = textSize - textSizeMax;
            if (textSizeSeekBar.getProgress() != s) textSizeSeekBar.setProgress(s);
        }
        int n; AppInfo ai;
        // A fresh list every call, so repeated refreshes don't stack preview items.
        items = new ArrayList<>();  //clear for 2nd time
        // Copies icon and label of up to columnCount apps, skipping the one whose packageKey
        // equals Prefs.excludedKey. The size check follows every entry, skipped or not.
        for (AppInfo ra : Prefs.apps) {
            if (!Objects.equals(ra.packageKey, Prefs.excludedKey)) {
                ai = new AppInfo();
                ai.icon = ra.icon;  ai.label = ra.label;
                items.add(ai);
            }  if (items.size() >= columnCount) break;
        }   n = columnCount - items.size();
            for (int i = 0; i < n; i++) {
                ai = new AppInfo();  ai.icon =
                        getDrawable(R.drawable.close).mutate();
                ai.label = getString(R.string.placeholder);  items.add(ai);
            }  needsRedraw = true;
            grid.setNumColumns(columnCount);
            // The gesture bar grid is sized to columnCount of its five fixed slots, e.g. 720 / 5 =
            // 144 per slot, so 2 columns give 288 px.
            if (Objects.equals(screenType, "viewges")) {
                ViewGroup.LayoutParams lp1 = (LinearLayout.LayoutParams) grid.getLayoutParams();
                lp1.width = screenWidth / 5 * columnCount;
                grid.setLayoutParams(lp1);
            }
            grid.setAdapter(new PreviewAdapter(this, this));
        savePreferences();
    } //refreshGrid

    /**
     * The first branch covers size, label height, text size, text color or grid changes; text size
     * is compared with the stored value savePreferences wrote. Only if none of those changed does
     * a background-only change get the lighter refresh in the else branch.
     */
    @Override public final void onDestroy() {
        if (initialImageHeight != imageHeight
                || initialTextHeight != labelHeight  || initialTextSize != Prefs.get().getInt(textSizeKey, 10)
                || initialRows != rowCount || initialColumns != columnCount || initialTextColor != textColor) {
            if (screenType != null) switch (screenType) {
                case "home": {
                    // Home writes a badge corner radius from the stored icon height. A row or
                    // column change rebuilds the pages; otherwise the existing pages are just
                    // refreshed.
                    boolean gridChanged = initialRows != rowCount || initialColumns != columnCount;
                    AppFiles.saveBadgeCornerRadius("UNREADBADGEDRAGLAYERRADIUS", Prefs.get().getInt("HOMEIMGHEIGHT", 50));
                    HomeActivity home = Prefs.homeCallbacks.activity;
                    home.applyHomeIconSizes();
                    home.dragDropManager.refresh();
                    if (gridChanged) home.rebuildPages();
                    else home.refreshPages();
                    break;
                }
                case "view": {
                    AppFiles.saveBadgeCornerRadius("UNREADBADGEAPPDRAWERRADIUS", Prefs.get().getInt("IMGHEIGHT", 50));
                    HomeActivity home = Prefs.homeCallbacks.activity;
                    home.applyDrawerIconSizes();
                    // Picks the shown-drawer refresh when the drawer is open, and posts either one
                    // to the home activity's UI thread.
                    if (HomeActivity.isDrawerOpen) home.runOnUiThread(home.refreshShownDrawer);
                    else home.runOnUiThread(home.refreshDrawer);
                    break;
                }
                case "folder":  Prefs.homeCallbacks.refreshFolders();  break;
                case "dock":    Prefs.homeCallbacks.updateDockLayout(true);  break;
                case "viewges": Prefs.homeCallbacks.updateGestureBar(true);  break;
            }
        } else if (initialBackgroundColor != backgroundColor) {
            // A background change alone only triggers redraws for the gesture bar (without the
            // full update flag) and folders; home, view and dock need nothing here.
            if (screenType != null) switch (screenType) {
                case "home":
                case "view":
                case "dock": break;
                case "viewges":  Prefs.homeCallbacks.updateGestureBar(false);  break;
                case "folder":   Prefs.homeCallbacks.refreshFolders();
            }
        }
        super.onDestroy();
    }
    /**
     * Sets which color the shared onColorSelected callback edits before opening the picker with
     * the current value.
     */
    public final void changebkclr(View v) {
          editingBackground = true;  new ColorPickerDialog(this, backgroundColor, this).show();  }
    public final void changetxtclr(View v) {  editingBackground = false;  new ColorPickerDialog(this, textColor, this).show();  }
    /**
     * Background colors are handled only for "viewges" and "folder"; for other screens a
     * background pick changes nothing.
     */
    @Override public final void onColorSelected(ColorPickerDialog d, int clr) {
        if (editingBackground) {
            if (screenType != null) switch (screenType) {
                case "viewges": FlagStore.putInt("HOMEGESBACK", clr);  grid.setBackgroundColor(clr);  bottomBar.setBackgroundColor(clr);
                    backgroundColor = clr;  break;
                // Folder backgrounds get at least alpha 100 with RGB kept, e.g. alpha 40 becomes
                // 100.
                case "folder":  if (Color.alpha(clr) < 100) clr = Color.argb(100, Color.red(clr), Color.green(clr), Color.blue(clr));
                    FlagStore.putInt("FOLDERBACKCLR", clr);
                    grid.setBackgroundColor(clr);  bottomBar.setBackgroundColor(clr);
                    backgroundColor = clr;  break;
            }
        } else {
            if (screenType != null) switch (screenType) {  //save text colors
                case "home":    FlagStore.putInt("HOMETXTCLR", clr);  break;
                case "view":    FlagStore.putInt("TXTCLR", clr);  break;
                case "folder":  FlagStore.putInt("FOLDERTXTCLR", clr);  break;
                case "dock":    FlagStore.putInt("DOCKTXTCLR", clr);  break;
                case "viewges": FlagStore.putInt("GESTXTCLR", clr);
            }
            // The top bar acts as a swatch of the label color, and every preview label held in
            // textViews is recolored at once.
            topBar.setBackgroundColor(clr);  textColor = clr;
            for (AppViewHolder t : textViews)  t.label.setTextColor(textColor);
        }
    }
    @Override public final void onCreate(Bundle b) {
        // Theme must be set before super.onCreate and before the layout is inflated for it to
        // apply.
        int theme = AppFiles.themeStyleResId(); setTheme(theme);
        AppFiles.applyDialogStatusBar(this, false);
        super.onCreate(b);
        setContentView(R.layout.customization);
        FrameLayout mFrameLayout = findViewById(R.id.dialogframecontainer);
        (getLayoutInflater()).inflate(R.layout.size_settings, mFrameLayout, true);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The screen kind comes only from the "TYPE" extra; without it no keys are chosen and the
        // screen-specific steps are skipped.
        screenType = getIntent().getStringExtra("TYPE");
        findViewById(R.id.middleborder).setBackgroundColor(AppFiles.themeAccentColor());
        // Fallback sizes are used when no screen size has been stored.
        screenWidth = Prefs.get().getInt("WIDTH", 720);
        screenHeight = Prefs.get().getInt("HEIGHT", 1080);
        topBar = findViewById(R.id.topbar);
        bottomBar = findViewById(R.id.bottom);
        grid = findViewById(R.id.settingsappsgroup);
        infoText = findViewById(R.id.infoLabel);
        imageHeightSeekBar = findViewById(R.id.barImageHeight);
        textSizeSeekBar = findViewById(R.id.barTextSize);
        imageSwitch = findViewById(R.id.switchImage);
        textSwitch = findViewById(R.id.switchText);
        dpToPx(1);
        if (screenType != null) switch (screenType) {
            case "viewges":
                textSizeKey = "GESTXTSIZE"; textSizeCurrentKey = "GESTXTSIZECURRENT";
                imageHeightKey = "GESIMGHEIGHT"; imageHeightCurrentKey = "GESIMGHEIGHTCURRENT";
                textHeightKey = "GESTXTHEIGHT"; textVisibleKey = "GESTXTVISIBLE"; imageVisibleKey = "GESIMGVISIBLE";
                setTitle(R.string.gestureBar);  backgroundColor = Prefs.get().getInt("HOMEGESBACK", 0x30000000);
                grid.setBackgroundColor(backgroundColor);  columnCount = Prefs.get().getInt("GESCOLUMNNO", 2);
                textColor = Prefs.get().getInt("GESTXTCLR", -1);
                topBar.setBackgroundColor(textColor);  bottomBar.setBackgroundColor(backgroundColor);
                cellWidth = (screenWidth - dpToPx(8)) / 5;
                break;
            case "home": textVisibleKey = "HOMETXTVISIBLE";  imageVisibleKey = "HOMEIMGVISIBLE";
                textSizeCurrentKey = "HOMETXTSIZECURRENT";
                imageHeightCurrentKey = "HOMEIMGHEIGHTCURRENT";
                imageHeightKey = "HOMEIMGHEIGHT";  textSizeKey = "HOMETXTSIZE";  textHeightKey = "HOMETXTHEIGHT";
                findViewById(R.id.searchbar).setVisibility(View.GONE);
                setTitle(R.string.str_pagesettings);
                // Home rows share the screen with the dock (when enabled), the status bar and the
                // page indicator, so all three are subtracted before computeLayout divides by
                // rows.
                int dH = Prefs.get().getBoolean("DOCK", true) ? Prefs.get().getInt("DOCKHEIGHT", dpToPx(80)) : 0;
                dH += getStatusBarHeight();
                screenHeight -= dH + dpToPx(Prefs.indicatorHeight);
                rowCount = Prefs.get().getInt("HOMEROWNO", 5);
                columnCount = Prefs.get().getInt("HOMECOLUMNNO", 4);
                textColor = Prefs.get().getInt("HOMETXTCLR", -1);
                topBar.setBackgroundColor(textColor);
                break;
            case "view":
                textVisibleKey = "TXTVISIBLE";  imageVisibleKey = "IMGVISIBLE";  textSizeCurrentKey = "TXTSIZECURRENT";
                imageHeightCurrentKey = "IMGHEIGHTCURRENT";  imageHeightKey = "IMGHEIGHT";  textSizeKey = "TXTSIZE";
                textHeightKey = "TXTHEIGHT";
                // The drawer loses the status bar and toolbar height, and 16 dp of width to match
                // the 8 dp side margins set on the grid below.
                screenHeight -= getStatusBarHeight() + dpToPx(Prefs.toolbarHeight);
                screenWidth -= dpToPx(16);
                findViewById(R.id.searchbar).setVisibility(View.GONE);
                View gridView = grid;
                LinearLayout.LayoutParams lp1 = ((LinearLayout.LayoutParams) gridView.getLayoutParams());
                lp1.leftMargin = dpToPx(8);
                lp1.rightMargin = dpToPx(8);
                gridView.setLayoutParams(lp1);
                setTitle(R.string.applications);
                grid.setBackground(null);
                // The rounded card background is drawn only if enabled and its stored color's
                // alpha exceeds 5, using that alpha and color as a tint.
                if (Prefs.get().getBoolean("CARDBKGRND", false)
                        && Color.alpha(Prefs.get().getInt("CARDBKGRNDCLR", -1)) > 5) {
                    Drawable d = getDrawable(R.drawable.largerounded);
                    Drawable max = d.mutate();
                    max.setAlpha(Color.alpha(Prefs.get().getInt("CARDBKGRNDCLR", -1)));
                    max.setColorFilter(Prefs.get().getInt("CARDBKGRNDCLR", -1), PorterDuff.Mode.SRC_ATOP);
                    grid.setBackground(max);
                }
                rowCount = Prefs.get().getInt("ROWNO", 5);
                columnCount = Prefs.get().getInt ("COLUMNNO", 4);
                textColor = Prefs.get().getInt ("TXTCLR", -0x1000000);  topBar.setBackgroundColor(textColor);
                int alp = Prefs.get().getInt("BACKALPHAWALL", 50);
                RelativeLayout drawerShadow = findViewById(R.id.shadow);
                ImageView drawerIndicator = findViewById(R.id.indicator);
                // The preview shadow reproduces the drawer's wallpaper dimming with the stored
                // alpha over black.
                ColorDrawable si = new ColorDrawable(0xFF000000);  si.setAlpha(alp);  drawerShadow.setBackground(si);
                drawerIndicator.setBackgroundColor(Prefs.get().getInt ("DRAWERCLR", -1));
                break;
            case "folder": textVisibleKey = "FOLDERTXTVISIBLE";  imageVisibleKey = "FOLDERIMGVISIBLE";
                textSizeCurrentKey = "FOLDERTXTSIZECURRENT";  imageHeightCurrentKey = "FOLDERIMGHEIGHTCURRENT";
                imageHeightKey = "FOLDERIMGHEIGHT";  textSizeKey = "FOLDERTXTSIZE";
                textHeightKey = "FOLDERTXTHEIGHT";
                screenWidth -= dpToPx(16);
                setTitle(R.string.fg);  backgroundColor = Prefs.get().getInt("FOLDERBACKCLR", -1);
                grid.setBackgroundColor(backgroundColor);  columnCount =
                        Prefs.get().getInt("FOLDERCLNNO", 3);  textColor = Prefs.get().getInt("FOLDERTXTCLR", -0x1000000);
                topBar.setBackgroundColor(textColor); bottomBar.setBackgroundColor(backgroundColor);
                break;
            case "dock": textVisibleKey = "DOCKTXTVISIBLE";  imageVisibleKey = "DOCKIMGVISIBLE";
                textSizeCurrentKey = "DOCKTXTSIZECURRENT";  imageHeightCurrentKey = "DOCKIMGHEIGHTCURRENT";
                imageHeightKey = "DOCKIMGHEIGHT";  textSizeKey = "DOCKTXTSIZE";
                textHeightKey = "DOCKTXTHEIGHT";  setTitle(R.string.dock_settings);
                findViewById(R.id.searchbar).setVisibility(View.GONE);
                grid.setPadding(0, dpToPx(5), 0, dpToPx(5)); //top    //bottom
                backgroundColor = Prefs.get().getInt("DOCKBKbkclr", 0xFFFFFF);
                grid.setBackgroundColor(backgroundColor);  columnCount = Prefs.get().getInt("DOCKITEMSNO", 5);
                textColor = Prefs.get().getInt("DOCKTXTCLR", -1);  topBar.setBackgroundColor(textColor);
                // The dock cap is 90 dp, used by computeLayout to limit the dock cell size.
                dockItemSize = dpToPx(90);
        }
        // Turning icons off disables and zeroes the icon slider. refreshGrid then also moves the
        // text slider to the wider range.
        CompoundButton.OnCheckedChangeListener l = (compoundButton, b0) -> { if (b0) imageHeightSeekBar.setEnabled(true);
            else {
                imageHeightSeekBar.setEnabled(false);
                imageHeightSeekBar.setProgress(0);
            }
            refreshGrid();
        };
        // Initial states are set before the listeners are attached, so these calls don't trigger
        // refreshGrid before computeLayout has run.
        imageSwitch.setChecked(Prefs.get().getBoolean(imageVisibleKey, true));
        imageHeightSeekBar.setEnabled(imageSwitch.isChecked());
        textSwitch.setChecked(Prefs.get().getBoolean(textVisibleKey, true));
        textSizeSeekBar.setEnabled(isTextVisible());
        findViewById(R.id.secondGroup).setEnabled(isTextVisible());
        imageSwitch.setOnCheckedChangeListener(l);
        textSwitch.setOnCheckedChangeListener((compoundButton, b0) -> {
                    if (b0) textSizeSeekBar.setEnabled(true);
                    else {
                        textSizeSeekBar.setEnabled(false);
                        textSizeSeekBar.setProgress(0);
                    }  compoundButton.post(() -> findViewById(R.id.secondGroup).setEnabled(isTextVisible()));
                    refreshGrid();
                });
        // Starting values come from the stored keys, with 50, 10 and 20 as defaults. They seed
        // both the working fields and the onDestroy snapshot.
        initialImageHeight = Prefs.get().getInt(imageHeightKey, 50);
        initialTextSize = Prefs.get().getInt(textSizeKey, 10);
        initialTextColor = textColor;  initialBackgroundColor = backgroundColor;
        initialColumns = columnCount;  initialRows = rowCount;
        labelHeight = initialTextHeight = Prefs.get().getInt(textHeightKey, 20);
        imageHeight = initialImageHeight;  textSize = initialTextSize;
        imageHeightSeekBar.setProgress(imageHeight);  textSizeSeekBar.setProgress(textSize);
        // Must follow the key, count and size setup above, since it divides by rowCount and
        // columnCount and needs the switches' states.
        computeLayout();
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!b) return;
                // Slider progress is an offset above the base, e.g. textSizeMax 14 and progress 6
                // give textSize 20. Non-user changes are ignored, so refreshGrid's own setProgress
                // calls don't loop.
                textSize = textSizeMax + i;
                refreshGrid(); }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { } });
        imageHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int pr, boolean fromUser) {
                if (!fromUser) return;
                // Same scheme for icons: base imageHeightMax plus progress.
                imageHeight = imageHeightMax + pr;
                refreshGrid(); }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { } });
    }
    /**
     * Once a grid dialog has been created, later taps return early. requireNonNull throws if no
     * "TYPE" extra was given.
     */
    public final void screengrid(View v) {  if (gridDialog != null) return;
        gridDialog = new GridSizeDialog(this, Objects.requireNonNull(screenType), rowCount, columnCount,
                new IndexedCallback(9, this));
    }
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up button just finishes; onDestroy then applies the changes to the home screen.
        if (item.getItemId() == android.R.id.home) { finish();  return true; }
        return super.onOptionsItemSelected(item);
    }
}
