/*
 * Saves an icon pack setting and then refreshes the screen on the UI thread. Mode 0 stores the
 * icon factor; mode 1 stores the label and package of the pack at the given index, plus a flag for
 * whether that package is another app. The refresh runnable receives the same mode number.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import g.app.gl.al.activity.IconPack;

import java.util.ArrayList;

public final class IconPackTask implements Runnable {
    public final IconPack iconPack;
    public final int mode;
    public final int value;

    /**
     * Argument order picks the mode: the int first gives mode 0, the screen first gives mode 1.
     */
    public IconPackTask(int value, IconPack iconPack) {
        this.mode = 0;
        this.value = value;
        this.iconPack = iconPack;
    }

    public IconPackTask( IconPack iconPack, int value) {
        this.mode = 1;
        this.iconPack = iconPack;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Prefs.getPreferences().edit().putInt("ICONPACKICONFACTOR", this.value).apply();
                this.iconPack.runOnUiThread(new IconPackRefresh(this.iconPack, 0));
                return;
            default:
                SharedPreferences.Editor editor = Prefs.getPreferences().edit();
                ArrayList<AppInfo> arrayList = this.iconPack.packs;
                // The flag is false when the chosen entry is this app's own package, so picking
                // the app itself turns the pack off; the index must lie within packs.
                editor.putString("ICONPACKPACKAGELABEL", arrayList.get(this.value).label)
                        .putString("ICONPACKPACKAGE", arrayList.get(this.value).packageName)
                        .putBoolean("ICONPACK", !Intrinsics.areEqual(arrayList.get(this.value).packageName,
                                this.iconPack.getPackageName())).apply();
                this.iconPack.runOnUiThread(new IconPackRefresh(this.iconPack, 1));
                return;
        }
    }
}
