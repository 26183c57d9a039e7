package g.app.gl.al.activity;

import unnamed.Prefs;

/**
 * The item whose icon WallpaperSet makes (DIYicon): its package key and class, labels, the
 * drag_drop_table row id, the profile serial (iconPack) and the new icon's PNG bytes.
 */
public final class ShortcutData {
    public String packageName, className, currentLabel;
    public Long iconPack;
    public int id;
    public byte[] icon;

    /** A package key of another profile ("package-serial") gives that profile's serial too. */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
        this.iconPack = Prefs.uidForPackage(packageName);
    }
}
