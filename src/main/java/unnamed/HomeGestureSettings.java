/*
 * Moves the home gesture panel settings between SharedPreferences and a single line of text.
 * toPrefsString loads every setting from preferences into the fields and writes them as
 * comma-separated key=value pairs between "[HOME-GES-UI]->" and " <-[END]->". parsePrefsString
 * reads such a line back into the fields, optionally refits sizes to the current screen, checks
 * the string choices and writes everything back to preferences. The short text keys differ from
 * the preference names, so a new setting needs both a text key and a preference name, plus a
 * branch in each method.
 */
package unnamed;

import java.util.Arrays;
import android.content.SharedPreferences;
import android.graphics.Color;

import g.app.gl.al.activity.HomeActivity;

import java.util.List;

public final class HomeGestureSettings {

    public int backAction;
    public boolean fullGesture;
    public boolean gestureEnabled;
    public boolean onMainHomeOnly;
    public boolean horizontalSearch;
    public boolean closeOnLaunch;
    public boolean imgVisible;
    public boolean txtVisible;
    public int colour;
    public int width;
    public int columnCount;
    public int imgHeight;
    public int imgHeightCurrent;
    public int txtHeight;
    public int txtSize, txtSizeCurrent, txtSizeSpecial;
    public int txtColour;
    public String position, verticalSize, horizontalSize;
    /**
     * Allowed position values; index 2, "fill", replaces any unknown value in parsePrefsString.
     */
    public final List<String> positionOptions;
    /**
     * Allowed vertical sizes; index 1, "smallVertical", replaces any unknown value.
     */
    public final List<String> verticalOptions;
    /**
     * Allowed horizontal sizes; index 1, "smallHorizontal", replaces any unknown value.
     */
    public final List<String> horizontalOptions;
    /**
     * Supplies the screen width and decides whether restored sizes are kept as they are or
     * refitted.
     */
    public final BackUpSession host;
    /**
     * Keys used in the text form. parsePrefsString matches them by prefix, so a key that is a
     * prefix of another must be tested after it.
     */
    public final String backKey, colourKey, widthKey, columnKey, imgVisibilityKey, imgHeightKey, imgHeightCurrentKey, txtHeightKey,
            txtVisibilityKey, txtSizeKey, txtSizeCurrentKey, txtSizeSpecialKey, txtColourKey,
            fullGestureKey,
            specialCaseKey,
            gestureEnabledKey,
            onMainHomeOnlyKey,
            positionKey,
            verticalSizeKey,
            horizontalSizeKey,
            closeOnLaunchKey;


    /**
     * These defaults match the fallbacks used for missing preferences; the numeric fields stay
     * zero until one of the two methods fills them.
     */
    public HomeGestureSettings(BackUpSession host) {
        this.host = host;
        this.imgVisible = true;
        this.txtVisible = true;
        this.gestureEnabled = true;
        this.position = "fill";
        this.verticalSize = "smallVertical";
        this.horizontalSize = "smallHorizontal";
        this.positionOptions = Arrays.asList(new String[]{"top", "bottom", "fill"});
        this.verticalOptions = Arrays.asList(new String[]{"noneVertical", "smallVertical", "mediumVertical", "largeVertical"});
        this.horizontalOptions = Arrays.asList(new String[]{"noneHorizontal", "smallHorizontal", "mediumHorizontal"});
        this.backKey = "bkClr";
        this.colourKey = "gesColour";
        this.widthKey = "gesWidth";
        this.columnKey = "clmnNo";
        this.imgHeightKey = "imgHeight";
        this.imgVisibilityKey = "imgVisibility";
        this.imgHeightCurrentKey = "imgHeightCurrent";
        this.txtHeightKey = "txtHeight";
        this.txtVisibilityKey = "txtVisibility";
        this.txtSizeKey = "textSize";
        this.txtSizeCurrentKey = "textSizeCurrent";
        this.txtSizeSpecialKey = "textSizeSpecial";
        this.txtColourKey = "textClr";
        this.fullGestureKey = "homeFullGesture";
        this.specialCaseKey = "specialCase";
        this.gestureEnabledKey = "gestureEnabled";
        this.onMainHomeOnlyKey = "gestureOnMainHomeOnly";
        this.positionKey = "position";
        this.verticalSizeKey = "verticalSize";
        this.horizontalSizeKey = "horizontalSize";
        this.closeOnLaunchKey = "closeOnItemClick";
    }

    public final String toPrefsString() {
        // Every read uses the same default as an empty preference store, so a setting that was
        // never saved is written out as its default.
        this.backAction = Prefs.get().getInt("HOMEGESBACK", 805306368);
        this.fullGesture = Prefs.get().getBoolean("HOMEFULLGESTURE", true);
        String string = Prefs.get().getString("HOMEGESPOSITION", "fill");
        this.position = string;
        String string2 = Prefs.get().getString("HOMEGESVERTICALSIZE", "smallVertical");
        this.verticalSize = string2;
        String string3 = Prefs.get().getString("HOMEGESHORIZONTALSIZE", "smallHorizontal");
        this.horizontalSize = string3;
        this.gestureEnabled = Prefs.get().getBoolean("HOMEGESTURE", true);
        this.onMainHomeOnly = Prefs.get().getBoolean("HOMEGESONMAINHONLY", false);
        this.colour = Prefs.get().getInt("HOMEGESCOLOUR", -1);
        boolean isTablet = HomeActivity.isTablet;
        // The default width is 5 dp turned into pixels for this device's density.
        this.width = Prefs.get().getInt("HOMEGESWIDTH", Dp.toPx(5));
        this.horizontalSearch = Prefs.get().getBoolean("HORIZONTALGESSEARCH", false);
        this.columnCount = Prefs.get().getInt("GESCOLUMNNO", 2);
        this.imgHeight = Prefs.get().getInt("GESIMGHEIGHT", 50);
        this.imgVisible = Prefs.get().getBoolean("GESIMGVISIBLE", true);
        // The current image height defaults to the base height just read, so this read must come
        // after the GESIMGHEIGHT read; the text size reads below follow the same order.
        this.imgHeightCurrent = Prefs.get().getInt("GESIMGHEIGHTCURRENT", this.imgHeight);
        this.txtHeight = Prefs.get().getInt("GESTXTHEIGHT", 20);
        this.txtVisible = Prefs.get().getBoolean("GESTXTVISIBLE", true);
        this.closeOnLaunch = Prefs.get().getBoolean("GESCLOSEONLAUNCH", false);
        // Always 10 by default
        this.txtSize = Prefs.get().getInt("GESTXTSIZE", 10);
        this.txtSizeCurrent = Prefs.get().getInt("GESTXTSIZECURRENT", this.txtSize);
        this.txtSizeSpecial = Prefs.get().getInt("GESTXTSIZECURRENT", Dp.toPx(10));
        this.txtColour = Prefs.get().getInt("GESTXTCLR", Color.WHITE);
        // Produces, for example,
        // "[HOME-GES-UI]->bkClr=…,homeFullGesture=true,position=fill,…,textClr=-1 <-[END]->". The
        // horizontalSearch flag is written under specialCaseKey.
        return "[HOME-GES-UI]->" + this.backKey + '=' + this.backAction + ',' + this.fullGestureKey + '=' + this.fullGesture + ',' + this.positionKey + '=' + this.position + ',' + this.verticalSizeKey + '=' + this.verticalSize + ',' + this.horizontalSizeKey + '=' + this.horizontalSize + ',' + this.gestureEnabledKey + '=' + this.gestureEnabled + ',' + this.closeOnLaunchKey + '=' + this.closeOnLaunch + ',' + this.onMainHomeOnlyKey + '=' + this.onMainHomeOnly + ',' + this.colourKey + '=' + this.colour + ',' + this.widthKey + '=' + this.width + ',' + this.specialCaseKey + '=' + this.horizontalSearch + ',' + this.columnKey + '=' + this.columnCount + ',' + this.imgHeightKey + '=' + this.imgHeight + ',' + this.imgVisibilityKey + '=' + this.imgVisible + ',' + this.imgHeightCurrentKey + '=' + this.imgHeightCurrent + ',' + this.txtHeightKey + '=' + this.txtHeight + ',' + this.txtVisibilityKey + '=' + this.txtVisible + ',' + this.txtSizeKey + '=' + this.txtSize + ',' + this.txtSizeCurrentKey + '=' + this.txtSizeCurrent + ',' + this.txtSizeSpecialKey + '=' + this.txtSizeSpecial + ',' + this.txtColourKey + '=' + this.txtColour + " <-[END]->";
    }

    public final void parsePrefsString(String pref) {
        // skip the "[HOME-GES-UI]->" prefix
        List<String> opts = StringUtils.split(pref.substring(15), new String[]{","});
        // Each entry is matched by key prefix in a fixed order. The first match wins, and entries
        // with no known key are ignored, so their fields keep their earlier values.
        for (String opt : opts) {
            if (StringUtils.startsWith(opt, this.backKey)) {
                this.backAction = FlagStore.readInt(1, this.backKey, opt);
            } else if (opt.startsWith(this.colourKey)) {
                this.colour = FlagStore.readInt(1, this.colourKey, opt);
            } else if (opt.startsWith(this.widthKey)) {
                this.width = FlagStore.readInt(1, this.widthKey, opt);
            } else if (opt.startsWith(this.columnKey)) {
                this.columnCount = FlagStore.readInt(1, this.columnKey, opt);
            } else if (opt.startsWith(this.imgHeightCurrentKey)) {
                this.imgHeightCurrent = FlagStore.readInt(1, this.imgHeightCurrentKey, opt);
            } else if (opt.startsWith(this.imgHeightKey)) {
                this.imgHeight = FlagStore.readInt(1, this.imgHeightKey, opt);
            } else if (opt.startsWith(this.imgVisibilityKey)) {
                this.imgVisible = FlagStore.readBoolean(1, this.imgVisibilityKey, opt);
            } else if (opt.startsWith(this.txtVisibilityKey)) {
                this.txtVisible = FlagStore.readBoolean(1, this.txtVisibilityKey, opt);
            } else if (opt.startsWith(this.txtHeightKey)) {
                this.txtHeight = FlagStore.readInt(1, this.txtHeightKey, opt);
            } else if (opt.startsWith(this.txtSizeSpecialKey)) {
                this.txtSizeSpecial = FlagStore.readInt(1, this.txtSizeSpecialKey, opt);
            } else if (opt.startsWith(this.txtSizeCurrentKey)) {
                this.txtSizeCurrent = FlagStore.readInt(1, this.txtSizeCurrentKey, opt);
            } else if (opt.startsWith(this.txtSizeKey)) {
                this.txtSize = FlagStore.readInt(1, this.txtSizeKey, opt);
            } else if (opt.startsWith(this.txtColourKey)) {
                this.txtColour = FlagStore.readInt(1, this.txtColourKey, opt);
            } else if (opt.startsWith(this.fullGestureKey)) {
                this.fullGesture = FlagStore.readBoolean(1, this.fullGestureKey, opt);
            } else if (opt.startsWith(this.specialCaseKey)) {
                this.horizontalSearch = FlagStore.readBoolean(1, this.specialCaseKey, opt);
            } else if (opt.startsWith(this.gestureEnabledKey)) {
                this.gestureEnabled = FlagStore.readBoolean(1, this.gestureEnabledKey, opt);
            } else if (opt.startsWith(this.onMainHomeOnlyKey)) {
                this.onMainHomeOnly = FlagStore.readBoolean(1, this.onMainHomeOnlyKey, opt);
            } else if (opt.startsWith(this.closeOnLaunchKey)) {
                this.closeOnLaunch = FlagStore.readBoolean(1, this.closeOnLaunchKey, opt);
            } else if (opt.startsWith(this.positionKey)) {
                // String values are taken as they stand after "key="; for example, "position=top"
                // gives "top". They are checked against the option lists only in the refit block
                // below.
                this.position = opt.substring(this.positionKey.length() + 1);
            } else if (opt.startsWith(this.verticalSizeKey)) {
                this.verticalSize = opt.substring(this.verticalSizeKey.length() + 1);
            } else if (opt.startsWith(this.horizontalSizeKey)) {
                this.horizontalSize = opt.substring(this.horizontalSizeKey.length() + 1);
            }
        }
        // Unless the host keeps sizes, restored sizes are refitted to this screen, which is
        // divided into five cells after an 8 dp margin.
        if (!this.host.keepsSizes()) {
            final int[] resolved;
            // Worked example: a 1080 px screen where 8 dp is 24 px gives width 211, dx 162, dt
            // 49+81+162 = 292 and oneThird 54. With imgHeight 50, h is 50 and the text height is
            // 242.
            int width = (this.host.screenWidth - Dp.toPx(8)) / 5;
            boolean isTablet = HomeActivity.isTablet;
            int dx = (int) (width / 1.3);
            final int dt = (width - dx) + dx / 2 + dx;
            final int oneThird = dx / 3;
            final int h = Math.min(dx, this.imgHeight);
            resolved = new int[]{dt, oneThird, dx, h, dt - h};
            // The upper limit for all text sizes is a third of dx minus 2, so 52 in the example
            // above.
            int div = resolved[1];
            div -= 2;
            // The image height is capped at dx, and the text height takes whatever is left of dt.
            this.imgHeight = resolved[3];
            this.txtHeight = resolved[4];
            // Text sizes are only ever lowered to fit the limit, never raised.
            this.txtSize = div <= this.txtSize ? div : this.txtSize;
            this.txtSizeSpecial = div <= this.txtSizeSpecial ? div : this.txtSizeSpecial;
            if (!this.positionOptions.contains(this.position)) {
                this.position = this.positionOptions.get(2);
            }
            if (!this.verticalOptions.contains(this.verticalSize)) {
                this.verticalSize = this.verticalOptions.get(1);
            }
            if (!this.horizontalOptions.contains(this.horizontalSize)) {
                this.horizontalSize = this.horizontalOptions.get(1);
            }
            // The current image height is capped at dx and the current text size at the text
            // limit.
            this.imgHeightCurrent = resolved[2] > this.imgHeightCurrent ? this.imgHeightCurrent : resolved[2];
            this.txtSizeCurrent = div > this.txtSizeCurrent ? this.txtSizeCurrent : div;
        }
        // Every field is written, whether or not the text contained it, so missing entries store
        // the values the fields already held.
        SharedPreferences.Editor edit = Prefs.get().edit();
        edit.putInt("HOMEGESBACK", this.backAction);
        edit.putBoolean("HOMEFULLGESTURE", this.fullGesture);
        edit.putString("HOMEGESPOSITION", this.position);
        edit.putString("HOMEGESVERTICALSIZE", this.verticalSize);
        edit.putString("HOMEGESHORIZONTALSIZE", this.horizontalSize);
        edit.putBoolean("HOMEGESTURE", this.gestureEnabled);
        edit.putBoolean("HOMEGESONMAINHONLY", this.onMainHomeOnly);
        edit.putInt("HOMEGESCOLOUR", this.colour);
        edit.putInt("HOMEGESWIDTH", this.width);
        edit.putBoolean("HORIZONTALGESSEARCH", this.horizontalSearch);
        edit.putInt("GESCOLUMNNO", this.columnCount);
        edit.putInt("GESIMGHEIGHT", this.imgHeight);
        edit.putInt("GESIMGHEIGHTCURRENT", this.imgHeightCurrent);
        edit.putInt("GESTXTHEIGHT", this.txtHeight);
        edit.putInt("GESTXTSIZE", this.txtSize);
        edit.putInt("GESTXTSIZECURRENT", this.txtSizeCurrent);
        edit.putInt("GESTXTSIZECURRENT", this.txtSizeSpecial);
        edit.putInt("GESTXTCLR", this.txtColour);
        edit.putBoolean("GESIMGVISIBLE", this.imgVisible);
        edit.putBoolean("GESTXTVISIBLE", this.txtVisible);
        edit.putBoolean("GESCLOSEONLAUNCH", this.closeOnLaunch);
        edit.putInt("UNREADBADGEGESITEMRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("GESIMGHEIGHT", 50)));
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }
}
