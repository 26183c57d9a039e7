/*
 * Saves and restores the app drawer's settings, its folders and its custom per-app icons and
 * labels as one text entry. toBackupString reads preferences, the folder table and the item files
 * into the fields, then writes them as key=value entries between "[APP-DRAWER]->" and "
 * <-[END]->". restore parses such a string back into the same fields, fits the sizes to the host
 * screen unless the host keeps them, writes the preferences, rebuilds the folder tables and
 * rewrites the custom items. Both methods use the same key fields, so a key's spelling must match
 * in both directions. Each method appends to folders and diyItems.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppDrawerBackup {
    /**
     * The int and boolean fields hold the drawer's preference values: toBackupString fills them
     * from Prefs, and restore overwrites them from the parsed entries before storing them back
     * under the same preference names.
     */
    public int backgroundColor;
    public int wallpaperAlpha;
    public int menuColor;
    public int cardColor;
    public boolean cardEnabled;
    public int viewStyle;
    public int columnCount;
    public int rowCount;
    public int imageHeight;
    public int imageHeightCurrent;
    public int textHeight;
    public int textSize;
    public int textSizeCurrent;
    public int textColor;
    public int cellWidth;
    public int pageAnimation;
    /**
     * Supplies restore with screenWidth, screenHeight and keepsSizes(), which decide whether and
     * how the restored sizes are fitted.
     */
    public final BackUpSession host;
    public boolean menuBarVisible;
    public boolean imageVisible;
    public boolean textVisible;
    public boolean rememberPosition;
    public boolean showScrollIndex;
    public boolean swipeDownToClose;
    /**
     * FolderEntry objects, each with a positive id and at least one app, taken from the folder
     * table or from a parsed backup.
     */
    public final ArrayList folders;
    /**
     * AppEntry items with a package, a class, a label and optional icon bytes; an item is added
     * only when isValid() accepts it.
     */
    public final ArrayList diyItems;
    /**
     * Keys written before '=' in the backup string. restore matches entries with startsWith, so a
     * key that is a prefix of another, as imgHeight is of imgHeightCurrent, must be tested after
     * the longer one.
     */
    public final String keyBkClr;
    public final String keyWallpaperAlpha;
    public final String keyMenuClr;
    public final String keyCardClr;
    public final String keyShowScrollIndex;
    public final String keyCardEnabled;
    public final String keyViewStyle;
    public final String keyMenuBarVisible;
    public final String keyClmnNo;
    public final String keyRowNo;
    public final String keyImgHeight;
    public final String keyImgVisibility;
    public final String keyImgHeightCurrent;
    public final String keyTxtHeight;
    public final String keyTxtVisibility;
    public final String keyTextSize;
    public final String keyTextSizeCurrent;
    public final String keyTextClr;
    public final String keyCellWidth;
    public final String keyFolders;
    public final String keyDiy;
    public final String keyRememberPosition;
    public final String keySwipeDownToClose;
    public final String keyPageAnimation;

    /**
     * The visibility and behaviour flags start true, and cardEnabled keeps Java's false, until
     * toBackupString or restore sets them.
     */
    public AppDrawerBackup(BackUpSession host) {
        this.host = host;
        menuBarVisible = true;
        imageVisible = true;
        textVisible = true;
        rememberPosition = true;
        showScrollIndex = true;
        swipeDownToClose = true;
        folders = new ArrayList<>();
        diyItems = new ArrayList<>();
        keyBkClr = "bkClr";
        keyWallpaperAlpha = "wallpaperAlpha";
        keyMenuClr = "menuClr";
        keyCardClr = "cardClr";
        keyShowScrollIndex = "showScrollIndex";
        keyCardEnabled = "cardEnabled";
        keyViewStyle = "viewStyle";
        keyMenuBarVisible = "menuBarVisible";
        keyClmnNo = "clmnNo";
        keyRowNo = "rowNo";
        keyImgHeight = "imgHeight";
        keyImgVisibility = "imgVisibility";
        keyImgHeightCurrent = "imgHeightCurrent";
        keyTxtHeight = "txtHeight";
        keyTxtVisibility = "txtVisibility";
        keyTextSize = "textSize";
        keyTextSizeCurrent = "textSizeCurrent";
        keyTextClr = "textClr";
        keyCellWidth = "cellWidth";
        keyFolders = "folders";
        keyDiy = "diy";
        keyRememberPosition = "rememberPosition";
        keySwipeDownToClose = "swipeDownToClose";
        keyPageAnimation = "pageAnimation";
    }

    public final String toBackupString() {
        // Each value is read with a default. imageHeightCurrent and textSizeCurrent fall back to
        // imageHeight and textSize read just before them, so those reads must stay in this order.
        rowCount = Prefs.get().getInt("ROWNO", 5);
        columnCount = Prefs.get().getInt("COLUMNNO", 4);
        imageHeight = Prefs.get().getInt("IMGHEIGHT", 50);
        imageVisible = Prefs.get().getBoolean("IMGVISIBLE", true);
        imageHeightCurrent = Prefs.get().getInt("IMGHEIGHTCURRENT", imageHeight);
        textHeight = Prefs.get().getInt("TXTHEIGHT", 20);
        textVisible = Prefs.get().getBoolean("TXTVISIBLE", true);
        rememberPosition = Prefs.get().getBoolean("REMEMBERPOSDRAWER", true);
        textSize = Prefs.get().getInt("TXTSIZE", 10);
        textSizeCurrent = Prefs.get().getInt("TXTSIZECURRENT", textSize);
        textColor = Prefs.get().getInt("TXTCLR", -1);
        cellWidth = Prefs.get().getInt("TXTWIDTH", 70);
        showScrollIndex = Prefs.get().getBoolean("FASTSCROLLVERTICAL", true);
        swipeDownToClose = Prefs.get().getBoolean("SWIPEDOWNTOCLOSEDRWER", true);
        menuBarVisible = Prefs.get().getBoolean("SHOWMENUBAR", true);
        viewStyle = Prefs.get().getInt("VIEWSTYLE", 0);
        cardEnabled = Prefs.get().getBoolean("CARDBKGRND", false);
        cardColor = Prefs.get().getInt("CARDBKGRNDCLR", -1);
        menuColor = Prefs.get().getInt("APPSCOLR", -16777216);
        wallpaperAlpha = Prefs.get().getInt("BACKALPHAWALL", 50);
        backgroundColor = Prefs.get().getInt("DRAWERCLR", -1);
        pageAnimation = Prefs.get().getInt("PAGEANIM", 0);

        // FolderEntry is built from the cursor's current row; only folders with a positive id and
        // a non-empty app list are kept for the backup.
        Cursor c1 = AppDatabase.folderdb.rawQuery("SELECT * FROM folder", null);

        FolderEntry folder;
        while (c1.moveToNext()) {
            folder = new FolderEntry(c1);
            if (folder.id > 0 && !folder.apps.isEmpty()) {
                this.folders.add(folder);
            }
        }

        // The cursor is closed only after every row has been read.
        c1.close();

        File[] packageFolders;
        // Custom items are stored as files under appDrawer_itemsFolder: each subfolder is named by
        // a package, and each file inside it by a class of that package.
        File file = new File(AppFiles.appDrawer_itemsFolder);
        if (!file.exists()) {
            // A missing folder gives an empty array, so the backup then has no diy items.
            packageFolders = new File[0];
        } else {
            packageFolders = file.listFiles();
        }

        // File.listFiles returns null when the path is not a directory or cannot be read, hence
        // the null checks at both levels.
        if (packageFolders != null) {
            for (File packageFolder : packageFolders) {
                File[] itemFiles = packageFolder.listFiles();
                if (itemFiles != null) {
                    for (File itemFile : itemFiles) {
                        String packageName = packageFolder.getName();

                        AppEntry appInfo = new AppEntry();
                        // Package and class start as "" and the label starts as
                        // Prefs.defaultLabel, so a missing label file still leaves a label.
                        appInfo.packageName = "";
                        appInfo.className = "";
                        String defaultLabel = Prefs.defaultLabel;
                        appInfo.label = defaultLabel;
                        appInfo.packageName = packageName;
                        String className = itemFile.getName();
                        appInfo.className = className;

                        Drawable icon = AppFiles.loadDrawerItemIcon(packageName, className);
                        // The icon is stored as bytes for Base64 encoding below; an item with no
                        // icon file keeps a null blob and is written as "NULL".
                        appInfo.iconBlob = icon != null ? AppFiles.drawableToBytes(icon) : null;

                        String label = AppFiles.loadLabelText(packageName, className);
                        // A null label from loadLabelText falls back to the default label.
                        appInfo.label = label != null ? label : defaultLabel;

                        // Items that isValid() rejects are left out of the backup.
                        if (appInfo.isValid())
                            this.diyItems.add(appInfo);
                    }
                }
            }
        }

        // Entries are separated by ',' and split from their values by '='. Restore splits on ','
        // and matches each entry by key prefix, so the order of the settings does not matter.
        // The folders and diy sections must stay last, in this order.
        String settings = "[APP-DRAWER]->"
                + this.keyBkClr + '=' + this.backgroundColor + ','
                + this.keyWallpaperAlpha + '=' + this.wallpaperAlpha + ','
                + this.keyMenuClr + '=' + this.menuColor + ','
                + this.keyCardClr + '=' + this.cardColor + ','
                + this.keyCardEnabled + '=' + this.cardEnabled + ','
                + this.keyViewStyle + '=' + this.viewStyle + ','
                + this.keyMenuBarVisible + '=' + this.menuBarVisible + ','
                + this.keyClmnNo + '=' + this.columnCount + ','
                + this.keyRowNo + '=' + this.rowCount + ','
                + this.keyImgHeight + '=' + this.imageHeight + ','
                + this.keyImgVisibility + '=' + this.imageVisible + ','
                + this.keyImgHeightCurrent + '=' + this.imageHeightCurrent + ','
                + this.keyTxtHeight + '=' + this.textHeight + ','
                + this.keyTxtVisibility + '=' + this.textVisible + ','
                + this.keyRememberPosition + '=' + this.rememberPosition + ','
                + this.keySwipeDownToClose + '=' + this.swipeDownToClose + ','
                + this.keyPageAnimation + '=' + this.pageAnimation + ','
                + this.keyTextSize + '=' + this.textSize + ','
                + this.keyTextSizeCurrent + '=' + this.textSizeCurrent + ','
                + this.keyShowScrollIndex + '=' + this.showScrollIndex + ','
                + this.keyTextClr + '=' + this.textColor + ','
                + this.keyCellWidth + '=' + this.cellWidth + ',';

        // Each folder is written as idKey=id!nameKey=name!appsKey= followed by one
        // pName=..&cName=..&position=.. entry per app, each ended by appSeparator, and then "[]".
        // A folder with id 3, name Games and one app at position 0 gives
        // idKey=3!nameKey=Games!appsKey=pName=p&cName=c&position=0, then appSeparator and "[]".
        StringBuilder sb = new StringBuilder(settings);
        sb.append(this.keyFolders).append('=');
        Iterator folderIterator = this.folders.iterator();

        while (folderIterator.hasNext()) {
            FolderEntry folderEntry = (FolderEntry) folderIterator.next();
            String folderText;
            // The same filter was applied when folders was filled from the table; a folder that
            // fails it writes only "[]", an empty part that restore's length check skips.
            if (folderEntry.id > 0 && !folderEntry.apps.isEmpty()) {
                StringBuilder folderBuilder = new StringBuilder();
                folderBuilder.append(folderEntry.idKey).append('=').append(folderEntry.id).append('!')
                        .append(folderEntry.nameKey).append('=').append(folderEntry.name).append('!')
                        .append(folderEntry.appsKey).append('=');
                Iterator appIterator = folderEntry.apps.iterator();

                while (appIterator.hasNext()) {
                    FolderApp app = (FolderApp) appIterator.next();
                    folderBuilder.append("pName=" + app.packageName + "&cName=" + app.className + "&position="
                            + app.position);
                    folderBuilder.append(folderEntry.appSeparator);
                }
                folderText = folderBuilder.toString();
            } else {
                folderText = "";
            }

            sb.append(folderText).append("[]");
        }

        // ",diy=" opens the last section; restore looks for it only after ",folders=".
        sb.append(',').append(this.keyDiy).append('=');
        Iterator diyIterator = this.diyItems.iterator();

        while (diyIterator.hasNext()) {
            AppEntry item = (AppEntry) diyIterator.next();
            byte[] bArray = item.iconBlob;
            // "NULL" stands for an item without an icon, and restore turns it back into a null
            // blob.
            String iconText = "NULL";
            if (bArray != null) {
                // Base64.DEFAULT inserts line breaks, and restore decodes with the same flag.
                // Base64 output never contains ',' '&' or "[]", so the icon cannot break an entry
                // apart.
                String encoded = Base64.encodeToString(bArray, Base64.DEFAULT);
                if (encoded != null) {
                    iconText = encoded;
                }
            }

            // The label goes last because restore takes everything after "&label=" as the label.
            sb.append("pName=" + item.packageName + "&cName=" + item.className
                    + "&iconBlob=" + iconText + "&label=" + item.label);
            sb.append("[]");
        }

        // The trailer ends the whole entry after the last "[]".
        sb.append(" <-[END]->");
        return sb.toString();
    }

    public final void restore(String data) {
        // Drops the 14 characters of the "[APP-DRAWER]->" header that toBackupString writes first.
        String body = data.substring(14);
        // Folder names and custom labels may hold ',', so the folders and diy sections are taken
        // whole and only the settings before them are split on ','.
        int foldersAt = body.indexOf("," + keyFolders + "=");
        // For a body "bkClr=1,rowNo=5,folders=A[],diy=B[]", the settings before ",folders=" are
        // split on ',' and then "folders=A[]" and "diy=B[]" are added as one entry each; the
        // leading comma is skipped by the +1.
        int diyAt = foldersAt < 0 ? -1 : body.indexOf("," + keyDiy + "=", foldersAt);
        List list;
        // If ",folders=" or ",diy=" after it is missing, the whole body is split on ','.
        if (diyAt < 0) {
            list = StringUtils.split(body, new String[]{","});
        } else {
            list = new ArrayList(StringUtils.split(body.substring(0, foldersAt), new String[]{","}));
            list.add(body.substring(foldersAt + 1, diyAt));
            list.add(body.substring(diyAt + 1));
        }
        Iterator entries = list.iterator();

        String entry;
        while (entries.hasNext()) {
            entry = (String) entries.next();
            // Each branch passes the entry and its key to FlagStore, which parses the value; an
            // entry matching no key and starting with neither folders nor diy is ignored.
            if (StringUtils.startsWith(entry, keyBkClr)) {
                backgroundColor = FlagStore.readInt(1, keyBkClr, entry);
            } else if (entry.startsWith(keyWallpaperAlpha)) {
                wallpaperAlpha = FlagStore.readInt(1, keyWallpaperAlpha, entry);
            } else if (entry.startsWith(keyMenuClr)) {
                menuColor = FlagStore.readInt(1, keyMenuClr, entry);
            } else if (entry.startsWith(keyCardClr)) {
                cardColor = FlagStore.readInt(1, keyCardClr, entry);
            } else if (entry.startsWith(keyCardEnabled)) {
                cardEnabled = FlagStore.readBoolean(1, keyCardEnabled, entry);
            } else if (entry.startsWith(keyViewStyle)) {
                viewStyle = FlagStore.readInt(1, keyViewStyle, entry);
            } else if (entry.startsWith(keyMenuBarVisible)) {
                menuBarVisible = FlagStore.readBoolean(1, keyMenuBarVisible, entry);
            } else if (entry.startsWith(keyClmnNo)) {
                columnCount = FlagStore.readInt(1, keyClmnNo, entry);
            } else if (entry.startsWith(keyRowNo)) {
                rowCount = FlagStore.readInt(1, keyRowNo, entry);
            } else if (entry.startsWith(keyImgHeightCurrent)) {
                imageHeightCurrent = FlagStore.readInt(1, keyImgHeightCurrent, entry);
            } else if (entry.startsWith(keyImgHeight)) {
                imageHeight = FlagStore.readInt(1, keyImgHeight, entry);
            } else if (entry.startsWith(keyImgVisibility)) {
                imageVisible = FlagStore.readBoolean(1, keyImgVisibility, entry);
            } else if (entry.startsWith(keyTxtHeight)) {
                textHeight = FlagStore.readInt(1, keyTxtHeight, entry);
            } else if (entry.startsWith(keyTextSizeCurrent)) {
                textSizeCurrent = FlagStore.readInt(1, keyTextSizeCurrent, entry);
            } else if (entry.startsWith(keyTextSize)) {
                textSize = FlagStore.readInt(1, keyTextSize, entry);
            } else if (entry.startsWith(keyTxtVisibility)) {
                textVisible = FlagStore.readBoolean(1, keyTxtVisibility, entry);
            } else if (entry.startsWith(keyRememberPosition)) {
                rememberPosition = FlagStore.readBoolean(1, keyRememberPosition, entry);
            } else if (entry.startsWith(keyShowScrollIndex)) {
                showScrollIndex = FlagStore.readBoolean(1, keyShowScrollIndex, entry);
            } else if (entry.startsWith(keySwipeDownToClose)) {
                swipeDownToClose = FlagStore.readBoolean(1, keySwipeDownToClose, entry);
            } else if (entry.startsWith(keyPageAnimation)) {
                pageAnimation = FlagStore.readInt(1, keyPageAnimation, entry);
            } else if (entry.startsWith(keyTextClr)) {
                textColor = FlagStore.readInt(1, keyTextClr, entry);
            } else if (entry.startsWith(keyCellWidth)) {
                cellWidth = FlagStore.readInt(1, keyCellWidth, entry);
            } else {
                Iterator parts;
                if (entry.startsWith(keyFolders)) {
                    // Skips "folders=" and splits on "[]"; each non-empty part becomes a
                    // FolderEntry, kept only with a positive id and at least one app.
                    list = StringUtils.split(entry.substring(keyFolders.length() + 1), new String[]{"[]"});
                    parts = list.iterator();

                    while (parts.hasNext()) {
                        String part = (String) parts.next();
                        if (part.length() > 0) {
                            FolderEntry folder = new FolderEntry(part);
                            if (folder.id > 0 && !folder.apps.isEmpty()) {
                                this.folders.add(folder);
                            }
                        }
                    }
                } else if (entry.startsWith(keyDiy)) {
                    // Skips "diy=" and splits the items on "[]", as they were written by
                    // toBackupString.
                    list = StringUtils.split(entry.substring(keyDiy.length() + 1), new String[]{"[]"});
                    parts = list.iterator();

                    while (parts.hasNext()) {
                        String part = (String) parts.next();
                        if (part.length() > 0) {
                            // Defaults match those used when backing up, so fields missing from
                            // the part keep "" or the default label.
                            AppEntry item = new AppEntry();
                            item.packageName = "";
                            item.className = "";
                            item.label = Prefs.defaultLabel;

                            List fields = StringUtils.split(part, new String[]{"&"});
                            // A part with no '&' keeps its defaults and is then judged by
                            // isValid().
                            if (fields.size() > 1) {
                                Iterator fieldIterator = fields.iterator();

                                while (fieldIterator.hasNext()) {
                                    String field = (String) fieldIterator.next();
                                    if (StringUtils.startsWith(field, "pName")) {
                                        // 6 is the length of "pName=".
                                        item.packageName = field.substring(6);
                                    } else if (field.startsWith("cName")) {
                                        // "cName=" is also 6 characters long.
                                        item.className = field.substring(6);
                                    } else if (field.startsWith("label")) {
                                        // The label is the last field and may hold '&', so it
                                        // runs to the end of the part.
                                        item.label = part.substring(part.indexOf("&label=") + 7);
                                        // The loop stops here because any '&'-separated pieces
                                        // after "&label=" (7 characters, hence +7) belong to the
                                        // label.
                                        break;
                                    } else if (field.startsWith("iconBlob")) {
                                        byte[] result;
                                        // 9 is the length of "iconBlob=".
                                        String iconText = field.substring(9);
                                        if (!iconText.equals("NULL")) {
                                            // Decoded with the same flag used when encoding.
                                            result = Base64.decode(iconText, Base64.DEFAULT);
                                        } else {
                                            result = null;
                                        }
                                        item.iconBlob = result;
                                    }
                                }
                            }

                            // Only items that isValid() accepts are kept for writing back.
                            if (item.isValid()) {
                                this.diyItems.add(item);
                            }
                        }
                    }
                }
            }
        }

        // Without ISPRO, a page animation above 2 falls back to 0; for example 3 becomes 0, while
        // 2 stays.
        if (!Prefs.get().getBoolean("ISPRO", false) && pageAnimation > 2) {
            pageAnimation = 0;
        }

        // Fit the restored sizes to this screen
        if (!this.host.keepsSizes()) {
            // availableHeight is the screen height less the toolbar, status bar and navigation bar
            // heights.
            int statusBarHeight = Dp.statusBarHeight();
            int navigationBarHeight = Dp.navBarHeight();
            int availableHeight = this.host.screenHeight
                    - (Dp.toPx(Prefs.toolbarHeight) + (statusBarHeight + navigationBarHeight));
            // availableWidth leaves 16dp of horizontal margin.
            int availableWidth = this.host.screenWidth - Dp.toPx(16);
            int rows = this.rowCount;
            int columns = this.columnCount;
            int maxImageHeight = this.imageHeight;
            // Each of the rows + 1 gaps takes 2dp. With 5 rows, if 12dp converts to 36 px and
            // availableHeight is 1600, cellHeightPx is (1600 - 36) / 5 = 312 by integer division;
            // cellWidthPx follows the same rule with columns.
            int cellHeightPx = (availableHeight - Dp.toPx((rows + 1) * 2)) / rows;
            int cellWidthPx = (availableWidth - Dp.toPx((columns + 1) * 2)) / columns;

            // iconSize is the smaller cell side divided by 1.3 and truncated: a 240 px side gives
            // 184.
            int iconSize = (int) ((cellWidthPx > cellHeightPx ? (double) cellHeightPx : cellWidthPx) / 1.3);
            // maxImageHeight becomes the smaller of the restored imageHeight and iconSize.
            if (iconSize <= maxImageHeight) {
                maxImageHeight = iconSize;
            }

            // sizes[2] is the room left for text in the smaller side: (240 - 184) / 1.5 gives 37,
            // so maxTextSize is 35; sizes[4] gives textHeight, e.g. 312 - 184 = 128 when the image
            // cap is 184.
            int[] sizes = {cellHeightPx, iconSize,
                    (int) (((cellWidthPx > cellHeightPx ? cellHeightPx : cellWidthPx) - iconSize) / 1.5),
                    maxImageHeight, cellHeightPx - maxImageHeight, cellWidthPx};
            int maxTextSize = sizes[2] - 2;
            this.imageHeight = sizes[3];
            this.textHeight = sizes[4];
            // The restored textSize and both current values are kept unless they exceed the new
            // caps, in which case the cap replaces them.
            this.textSize = maxTextSize <= this.textSize ? maxTextSize : this.textSize;
            this.cellWidth = sizes[5];
            this.imageHeightCurrent = sizes[1] > this.imageHeightCurrent ? this.imageHeightCurrent : sizes[1];
            this.textSizeCurrent = maxTextSize > this.textSizeCurrent ? this.textSizeCurrent : maxTextSize;
        }

        // commit() writes the preferences synchronously before the folder tables are rebuilt.
        SharedPreferences.Editor editor = Prefs.get().edit();
        editor.putInt("ROWNO", this.rowCount);
        editor.putInt("COLUMNNO", this.columnCount);
        editor.putInt("IMGHEIGHT", this.imageHeight);
        editor.putBoolean("IMGVISIBLE", this.imageVisible);
        editor.putInt("IMGHEIGHTCURRENT", this.imageHeightCurrent);
        editor.putInt("TXTHEIGHT", this.textHeight);
        editor.putBoolean("TXTVISIBLE", this.textVisible);
        editor.putBoolean("REMEMBERPOSDRAWER", this.rememberPosition);
        editor.putBoolean("FASTSCROLLVERTICAL", this.showScrollIndex);
        editor.putBoolean("SWIPEDOWNTOCLOSEDRWER", this.swipeDownToClose);
        editor.putInt("TXTSIZE", this.textSize);
        editor.putInt("TXTSIZECURRENT", this.textSizeCurrent);
        editor.putInt("TXTCLR", this.textColor);
        editor.putInt("TXTWIDTH", this.cellWidth);
        editor.putBoolean("SHOWMENUBAR", this.menuBarVisible);
        editor.putInt("VIEWSTYLE", this.viewStyle);
        editor.putBoolean("CARDBKGRND", this.cardEnabled);
        editor.putInt("CARDBKGRNDCLR", this.cardColor);
        editor.putInt("APPSCOLR", this.menuColor);
        editor.putInt("BACKALPHAWALL", this.wallpaperAlpha);
        editor.putInt("DRAWERCLR", this.backgroundColor);
        editor.putInt("PAGEANIM", this.pageAnimation);
        editor.putInt("UNREADBADGEAPPDRAWERRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("IMGHEIGHT", 50)));
        editor.commit();

        // Both tables are dropped and recreated, so the restored folders replace all existing
        // ones.
        AppDatabase.folderdb.execSQL("DROP TABLE IF EXISTS folder");
        AppDatabase.folderdb.execSQL("DROP TABLE IF EXISTS folderapps");
        AppDatabase.folderdb.execSQL("CREATE TABLE IF NOT EXISTS folder(id INTEGER,name VARCHAR);");
        AppDatabase.folderdb.execSQL("CREATE TABLE IF NOT EXISTS folderapps(id INTEGER,pname VARCHAR,cname VARCHAR,position INTEGER DEFAULT 0);");

        Iterator it = this.folders.iterator();

        while (it.hasNext()) {
            FolderEntry folderEntry = (FolderEntry) it.next();
            int foldId = folderEntry.id;
            boolean added = false;
            Iterator appIterator = folderEntry.apps.iterator();

            while (appIterator.hasNext()) {
                FolderApp app = (FolderApp) appIterator.next();
                String pName = app.packageName;
                String cName = app.className;
                // An app is kept only if its package is special or installed and isDuplicateApp
                // rejects it not.
                boolean available = DisplayUtils.isSpecialPackage(pName) || BackUpSession.isInstalled(pName);
                if (!available || DisplayUtils.isDuplicateApp(pName, cName)) {
                    continue;
                }
                Strings.insertFolderApp(foldId, pName, cName, app.position);
                added = true;
            }

            // A folder row is written only when at least one of its apps was inserted; single
            // quotes in the name are doubled to fit the SQL string literal.
            if (added) {
                AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(" + foldId + ",'"
                        + StringUtils.replace(folderEntry.name, "'", "''") + "');");
                DisplayUtils.updateCustomTextForFolder(String.valueOf(foldId));
            }
        }

        // Every app in Prefs.appMap gets a null label, and a null icon if it has a custom one;
        // this runs before the diy loop, so restored items are written last.
        Iterator it2 = Prefs.appMap.entrySet().iterator();

        while (it2.hasNext()) {
            Map.Entry entryOfMap = (Map.Entry) it2.next();
            AppInfo value = (AppInfo) entryOfMap.getValue();
            AppFiles.saveLabelText(value.packageName, value.className, null);
            if (value.hasCustomIcon) {
                AppFiles.saveIconBytes(value.packageName, value.className, null);
            }
        }

        Iterator diyIterator = this.diyItems.iterator();

        while (diyIterator.hasNext()) {
            AppEntry item = (AppEntry) diyIterator.next();
            String pName = item.packageName;
            String cName = item.className;
            // Diy items are written only for special or installed packages; others are dropped.
            if (DisplayUtils.isSpecialPackage(pName) || BackUpSession.isInstalled(pName)) {
                AppFiles.saveIconBytes(pName, cName, item.iconBlob);
                AppFiles.saveLabelText(pName, cName, item.label);
            }
        }
    }
}
