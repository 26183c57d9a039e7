/*
 * Turns a launcher's home screen and dock layout into one text string and rebuilds the layout from
 * such a string. encodeLayout loads the display settings from Prefs and the item, folder and page
 * rows from AppDatabase.viewDb into the fields. It then writes them as comma-separated key=value
 * entries between "[HOME]->" and " <-[END]->", joining list members with "[]" and item fields with
 * "&". decodeLayout parses that text back into the same fields and fits the dock and home grid
 * sizes to the screen unless the launcher keeps sizes. It then saves the settings to Prefs and
 * replaces the three view tables with the decoded pages, folders and items. The key-name fields
 * are shared by both directions, and both methods add to the same list fields without clearing
 * them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one layout snapshot: the int and boolean fields mirror Prefs entries, the lists hold table
 * rows, and the String fields are the key names of the text format. Text written by encodeLayout
 * on one instance is parsed by decodeLayout on another with the same keys, so a key renamed here
 * changes both sides at once.
 */
public final class HomeLayoutSettings {
   /**
    * Carried in the text under dockColumnNoKey ("dockClmnNo") and stored in Prefs as DOCKITEMSNO.
    * decodeLayout divides the screen width by it when fitting the dock, so a value of 0 makes that
    * division throw ArithmeticException.
    */
   public int dockItemsNo;
   /**
    * encodeLayout always sets this to 1 instead of reading Prefs, and decodeLayout reads it from
    * the text but never writes it back to Prefs.
    */
   public int dockRowNo;
   public int dockImgHeight;
   /**
    * Each "Current" value falls back to its base value in encodeLayout when Prefs has no entry for
    * it. decodeLayout caps it at the size that fits the screen.
    */
   public int dockImgHeightCurrent;
   public int dockTxtHeight;
   public int dockTxtSize;
   public int dockTxtSizeCurrent;
   public int dockTxtColour;
   public int dockTxtWidth;
   public int homeRowNo;
   public int homeColumnNo;
   public int homeImgHeight;
   public int homeImgHeightCurrent;
   public int homeTxtHeight;
   public int homeTxtSize;
   public int homeTxtSizeCurrent;
   public int homeTxtColour;
   public int homeTxtWidth;
   public int customTxtColour;
   public int iconColour;
   public int customBkColour;
   public int statusBarColour;
   public int navBarColour;
   /**
    * Compared with pageIds.size() in decodeLayout, so it acts as a position in the page list
    * rather than a page id.
    */
   public int mainHomePage;
   /**
    * Supplies keepsSizes(), the screen width and height, and the hideShortcuts flag that
    * decodeLayout reads while importing.
    */
   public final BackUpSession launcher;
   public boolean dockImgVisible;
   public boolean dockTxtVisible;
   public boolean showStatus;
   public boolean blackSystemDecor;
   public boolean isInvisNav;
   public boolean dock;
   public boolean homeImgVisible;
   public boolean homeTxtVisible;
   public boolean homeScrollWallpaper;
   public boolean homePageIndicator;
   public boolean homeLocked;
   public boolean customHomeDrawer;
   /**
    * Holds boxed Integer page ids. encodeLayout copies every page_table row. decodeLayout keeps
    * only non-negative ids and adds page 0 when none survive.
    */
   public final ArrayList pageIds;
   /**
    * Holds boxed Integer folder ids. encodeLayout copies every row, but decodeLayout keeps only
    * negative ids before reinserting them and creating their folders.
    */
   public final ArrayList folderIds;
   /**
    * DragDropRecord entries, each with id > 0 and a non-empty package and class name; both methods
    * apply that same test before adding.
    */
   public final ArrayList items;
   /**
    * Filled only by decodeLayout with ShortcutInfo2 copies of records whose class name starts with
    * Prefs.dockItemPrefix. These records are not inserted through Strings.insertItem.
    */
   public final ArrayList dockItems;
   /**
    * Key names of the text format. Each entry is matched by startsWith in decodeLayout, so a key
    * that is a prefix of another must be tested after the longer one.
    */
   public final String columnNoKey;
   public final String rowNoKey;
   public final String imgHeightKey;
   public final String imgHeightCurrentKey;
   public final String imgVisibilityKey;
   public final String txtHeightKey;
   public final String txtVisibilityKey;
   public final String textSizeKey;
   public final String textSizeCurrentKey;
   public final String textColourKey;
   public final String cellWidthKey;
   public final String scrollWallpaperKey;
   public final String showPageIndicatorKey;
   public final String statusBarVisibleKey;
   public final String dockVisibleKey;
   public final String darkDecorsKey;
   public final String transparentNavKey;
   public final String lockHomeKey;
   public final String statusColourKey;
   public final String navColourKey;
   public final String dockColumnNoKey;
   public final String dockRowNoKey;
   public final String dockImgHeightKey;
   public final String dockImgVisibilityKey;
   public final String dockImgHeightCurrentKey;
   public final String dockTxtHeightKey;
   public final String dockTxtVisibilityKey;
   public final String dockTxtSizeKey;
   public final String dockTxtSizeCurrentKey;
   public final String dockTxtColourKey;
   public final String dockCellWidthKey;
   public final String homeMenuThemeKey;
   public final String homeMenuBkColourKey;
   public final String homeMenuTxtColourKey;
   public final String homeMenuIconColourKey;
   public final String currentPageKey;
   public final String pagesKey;
   public final String foldersKey;
   public final String itemsKey;

   /**
    * Sets the visibility, scrolling, indicator, status, dock and navigation flags to true, leaving
    * other numbers at 0 and false until encodeLayout or decodeLayout fills them. All three lists
    * start empty and are only ever added to.
    */
   public HomeLayoutSettings(BackUpSession hostLauncher) {
      this.launcher = hostLauncher;
      this.homeImgVisible = true;
      this.homeTxtVisible = true;
      this.homeScrollWallpaper = true;
      this.homePageIndicator = true;
      this.showStatus = true;
      this.dock = true;
      this.isInvisNav = true;
      this.dockImgVisible = true;
      this.dockTxtVisible = true;
      this.pageIds = new ArrayList();
      this.folderIds = new ArrayList();
      this.items = new ArrayList();
      this.columnNoKey = "clmnNo";
      this.rowNoKey = "rowNo";
      this.imgHeightKey = "imgHeight";
      this.imgHeightCurrentKey = "imgHeightCurrent";
      this.imgVisibilityKey = "imgVisibility";
      this.txtHeightKey = "txtHeight";
      this.txtVisibilityKey = "txtVisibility";
      this.textSizeKey = "textSize";
      this.textSizeCurrentKey = "textSizeCurrent";
      this.textColourKey = "textClr";
      this.cellWidthKey = "cellWidth";
      this.scrollWallpaperKey = "scrollWallpaper";
      this.showPageIndicatorKey = "showPageIndicator";
      this.statusBarVisibleKey = "statusBarVisible";
      this.dockVisibleKey = "dockVisible";
      this.darkDecorsKey = "darkDecors";
      this.transparentNavKey = "transparentNav";
      this.lockHomeKey = "lockHome";
      this.statusColourKey = "statusColour";
      this.navColourKey = "navColour";
      this.dockColumnNoKey = "dockClmnNo";
      this.dockRowNoKey = "dockRowNo";
      this.dockImgHeightKey = "dockImgHeight";
      this.dockImgVisibilityKey = "dockImgVisibility";
      this.dockImgHeightCurrentKey = "dockImgHeightCurrent";
      this.dockTxtHeightKey = "dockTxtHeight";
      this.dockTxtVisibilityKey = "dockTxtVisibility";
      this.dockTxtSizeKey = "dockTxtSize";
      this.dockTxtSizeCurrentKey = "dockTxtSizeCurrent";
      this.dockTxtColourKey = "dockTxtClr";
      this.dockCellWidthKey = "dockCellWidth";
      this.homeMenuThemeKey = "homeMenuCTheme";
      this.homeMenuBkColourKey = "homeMenuBkClr";
      this.homeMenuTxtColourKey = "homeMenuTxtClr";
      this.homeMenuIconColourKey = "homeMenuIcClr";
      this.currentPageKey = "currentPage";
      this.pagesKey = "pages";
      this.foldersKey = "folders";
      this.itemsKey = "items";
      this.dockItems = new ArrayList();
   }

   /**
    * Copies a record field by field into a new ShortcutInfo2, with x and y becoming cellX and
    * cellY and the two icon arrays assigned by reference. It does no filtering; decodeLayout
    * decides which records reach it.
    */
   public static ShortcutInfo2 toLaunchItem(DragDropRecord drgg) {
      ShortcutInfo2 item = new ShortcutInfo2();
      item.id = drgg.id;
      item.setPackageName(drgg.packageName);
      item.className = drgg.className;
      item.pageId = drgg.pageId;
      item.cellX = drgg.x;
      item.cellY = drgg.y;
      item.spanX = drgg.spanX;
      item.spanY = drgg.spanY;
      item.label = drgg.label;
      item.customIconBytes = drgg.currentIcon;
      item.iconBytes = drgg.icon;
      item.intentUri = drgg.intent;
      return item;
   }

   /**
    * Builds the export text from the stored state. Every Prefs read supplies a default, so a fresh
    * install still encodes a complete entry list.
    */
   public final String encodeLayout() {
      SharedPreferences them = Prefs.get();
      // Forced to 1 rather than read, so the exported dockRowNo entry is always 1.
      this.dockRowNo = 1;
      this.dockItemsNo = them.getInt("DOCKITEMSNO", 5);
      this.dockImgHeight = them.getInt("DOCKIMGHEIGHT", 50);
      this.dockImgVisible = them.getBoolean("DOCKIMGVISIBLE", true);
      // Read after dockImgHeight because its default is that value: with DOCKIMGHEIGHT = 60 stored
      // and no DOCKIMGHEIGHTCURRENT, both fields become 60.
      this.dockImgHeightCurrent = them.getInt("DOCKIMGHEIGHTCURRENT", this.dockImgHeight);
      this.dockTxtHeight = them.getInt("DOCKTXTHEIGHT", 20);
      this.dockTxtVisible = them.getBoolean("DOCKTXTVISIBLE", true);
      this.dockTxtSize = them.getInt("DOCKTXTSIZE", 10);
      this.dockTxtSizeCurrent = them.getInt("DOCKTXTSIZECURRENT", this.dockTxtSize);
      this.dockTxtColour = them.getInt("DOCKTXTCLR", Color.WHITE);
      this.dockTxtWidth = them.getInt("DOCKTXTWIDTH", 70);
      this.showStatus = them.getBoolean("SHOWSTATUS", true);
      this.dock = them.getBoolean("DOCK", true);
      this.blackSystemDecor = them.getBoolean("BLACKSYSTEMDECOR", false);
      this.isInvisNav = them.getBoolean("ISINVISNAV", true);
      this.statusBarColour = them.getInt("STATUSBARCLR", Color.BLACK);
      this.navBarColour = them.getInt("NAVBARCLR", Color.BLACK);
      this.homeRowNo = them.getInt("HOMEROWNO", 5);
      this.homeColumnNo = them.getInt("HOMECOLUMNNO", 4);
      this.homeImgHeight = them.getInt("HOMEIMGHEIGHT", 50);
      this.homeImgVisible = them.getBoolean("HOMEIMGVISIBLE", true);
      this.homeImgHeightCurrent = them.getInt("HOMEIMGHEIGHTCURRENT", this.homeImgHeight);
      this.homeTxtHeight = them.getInt("HOMETXTHEIGHT", 20);
      this.homeTxtVisible = them.getBoolean("HOMETXTVISIBLE", true);
      this.homeTxtSize = them.getInt("HOMETXTSIZE", 10);
      this.homeTxtSizeCurrent = them.getInt("HOMETXTSIZECURRENT", this.homeTxtSize);
      this.homeTxtColour = them.getInt("HOMETXTCLR", Color.WHITE);
      this.homeTxtWidth = them.getInt("HOMETXTWIDTH", 70);
      this.homeScrollWallpaper = them.getBoolean("HOMESCROLLWALLPAPER", true);
      this.homePageIndicator = them.getBoolean("HOMEPAGEINDICATOR", true);
      this.homeLocked = them.getBoolean("HOMELOCKED", false);
      this.customHomeDrawer = them.getBoolean("CUSTOMHDRAWER", false);
      this.customTxtColour = them.getInt("CUSTOMTXTCLR", Color.WHITE);
      this.iconColour = them.getInt("ICONCOLR", Color.BLACK);
      this.customBkColour = them.getInt("CUSTOMBKCLR", Color.BLACK);
      this.mainHomePage = them.getInt("MAINHOMEPAGE", 0);

      SQLiteDatabase datase = AppDatabase.viewDb;
      // Intrinsics.throwUninitializedPropertyAccessException always throws, so an unopened view
      // database stops the export here. The following throw only ends the branch for the compiler.
      if (datase == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewdb");
         throw null;
      }
      // SELECT * is read by position, so the loop below depends on the table's column order: id,
      // pageId, x, y, spanX, spanY, package, class, label, current icon, icon, intent.
      Cursor cursr = datase.rawQuery("SELECT * FROM drag_drop_table", null);
      // Acts as a null check: getClass() on a null cursor throws NullPointerException.
      cursr.getClass();

      while (cursr.moveToNext()) {
         // The defaults and key names set on each record are the same as in decodeLayout. The
         // column reads below overwrite all of the defaults.
         DragDropRecord drgg = new DragDropRecord();
         drgg.packageName = "";
         drgg.className = "";
         drgg.spanX = 1;
         drgg.spanY = 1;
         drgg.label = Prefs.defaultLabel;
         drgg.intent = "";
         drgg.idKey = "id";
         drgg.packageNameKey = "pName";
         drgg.classNameKey = "cName";
         drgg.pageIdKey = "pageId";
         drgg.xKey = "x";
         drgg.yKey = "y";
         drgg.spanXKey = "spanX";
         drgg.spanYKey = "spanY";
         drgg.labelKey = "label";
         drgg.currentIconKey = "currentIcon";
         drgg.iconKey = "icon";
         drgg.intentKey = "intent";
         drgg.id = cursr.getInt(0);
         drgg.pageId = cursr.getInt(1);
         drgg.x = cursr.getInt(2);
         drgg.y = cursr.getInt(3);
         drgg.spanX = cursr.getInt(4);
         drgg.spanY = cursr.getInt(5);
         String str = cursr.getString(6);
         // Package, class and intent must not be SQL NULL: getString returns null for them and
         // getClass() then throws NullPointerException. Only the label has a fallback.
         str.getClass();
         drgg.packageName = str;
         str = cursr.getString(7);
         str.getClass();
         drgg.className = str;
         str = cursr.getString(8);
         if (str == null) str = Prefs.defaultLabel;
         drgg.label = str;
         // Either icon blob may be null; the encoder later writes a null icon as "NULL".
         drgg.currentIcon = cursr.getBlob(9);
         drgg.icon = cursr.getBlob(10);
         str = cursr.getString(11);
         str.getClass();
         drgg.intent = str;
         // Rows with id 0 or less, or an empty package or class name, are read but not exported.
         if (drgg.id > 0 && drgg.packageName.length() > 0 && drgg.className.length() > 0) this.items.add(drgg);
      }
      cursr.close();

      datase = AppDatabase.viewDb;
      if (datase == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewdb");
         throw null;
      }
      // Folder and page ids are copied without filtering; decodeLayout applies the sign rules when
      // reading them back.
      cursr = datase.rawQuery("SELECT id FROM drag_drop_folder_table", null);
      cursr.getClass();
      while (cursr.moveToNext()) {
         this.folderIds.add(cursr.getInt(0));
      }
      cursr.close();

      datase = AppDatabase.viewDb;
      if (datase == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewdb");
         throw null;
      }
      cursr = datase.rawQuery("SELECT pageid FROM page_table", null);
      cursr.getClass();
      while (cursr.moveToNext()) {
         this.pageIds.add(cursr.getInt(0));
      }
      cursr.close();

      // Each entry ends with ",", so the currentPage entry is followed directly by the folders
      // entry appended below. Booleans print as "true" or "false". With all defaults the text
      // starts "[HOME]->dockRowNo=1,dockClmnNo=5,dockImgHeight=50,dockImgVisibility=true,".
      // Several keys carry fields of other names, such as cellWidth for homeTxtWidth and
      // homeMenuCTheme for customHomeDrawer.
      String encodedString = "[HOME]->" +
              this.dockRowNoKey + "=" + this.dockRowNo + "," +
              this.dockColumnNoKey + "=" + this.dockItemsNo + "," +
              this.dockImgHeightKey + "=" + this.dockImgHeight + "," +
              this.dockImgVisibilityKey + "=" + this.dockImgVisible + "," +
              this.dockImgHeightCurrentKey + "=" + this.dockImgHeightCurrent + "," +
              this.dockTxtHeightKey + "=" + this.dockTxtHeight + "," +
              this.dockTxtVisibilityKey + "=" + this.dockTxtVisible + "," +
              this.dockTxtSizeKey + "=" + this.dockTxtSize + "," +
              this.dockTxtSizeCurrentKey + "=" + this.dockTxtSizeCurrent + "," +
              this.dockTxtColourKey + "=" + this.dockTxtColour + "," +
              this.dockCellWidthKey + "=" + this.dockTxtWidth + "," +
              this.statusBarVisibleKey + "=" + this.showStatus + "," +
              this.dockVisibleKey + "=" + this.dock + "," +
              this.darkDecorsKey + "=" + this.blackSystemDecor + "," +
              this.transparentNavKey + "=" + this.isInvisNav + "," +
              this.statusColourKey + "=" + this.statusBarColour + "," +
              this.navColourKey + "=" + this.navBarColour + "," +
              this.rowNoKey + "=" + this.homeRowNo + "," +
              this.columnNoKey + "=" + this.homeColumnNo + "," +
              this.imgHeightKey + "=" + this.homeImgHeight + "," +
              this.imgVisibilityKey + "=" + this.homeImgVisible + "," +
              this.imgHeightCurrentKey + "=" + this.homeImgHeightCurrent + "," +
              this.txtHeightKey + "=" + this.homeTxtHeight + "," +
              this.txtVisibilityKey + "=" + this.homeTxtVisible + "," +
              this.textSizeKey + "=" + this.homeTxtSize + "," +
              this.textSizeCurrentKey + "=" + this.homeTxtSizeCurrent + "," +
              this.textColourKey + "=" + this.homeTxtColour + "," +
              this.cellWidthKey + "=" + this.homeTxtWidth + "," +
              this.scrollWallpaperKey + "=" + this.homeScrollWallpaper + "," +
              this.showPageIndicatorKey + "=" + this.homePageIndicator + "," +
              this.lockHomeKey + "=" + this.homeLocked + "," +
              this.homeMenuThemeKey + "=" + this.customHomeDrawer + "," +
              this.homeMenuBkColourKey + "=" + this.customBkColour + "," +
              this.homeMenuTxtColourKey + "=" + this.customTxtColour + "," +
              this.homeMenuIconColourKey + "=" + this.iconColour + "," +
              this.currentPageKey + "=" + this.mainHomePage + ",";

      StringBuilder builder = new StringBuilder(encodedString);
      // Each id is followed by "[]", so folders -3 and -7 give "folders=-3[]-7[]", and an empty
      // list gives "folders=" followed directly by ",pages=".
      builder.append(this.foldersKey).append("=");
      for ( Object obj : this.folderIds) {
         builder.append(String.valueOf(((Number) obj).intValue())).append("[]");
      }
      builder.append(",").append(this.pagesKey).append("=");
      for ( Object obj : this.pageIds) {
         builder.append(String.valueOf(((Number) obj).intValue())).append("[]");
      }
      builder.append(",").append(this.itemsKey).append("=");
      for ( Object obj : this.items) {
         // Fields are written in a fixed order with label directly before currentIcon;
         // decodeLayout uses the "&currentIcon=" that follows to find where a label containing "&"
         // ends.
         DragDropRecord drgg = (DragDropRecord) obj;
         // Fields are joined with "&" and items with "[]". Package, class, label and intent are
         // written raw; only the label may contain "," or "&", which the decoder allows for.
         StringBuilder bldr = new StringBuilder()
                 .append(drgg.idKey).append("=").append(drgg.id).append("&")
                 .append(drgg.pageIdKey).append("=").append(drgg.pageId).append("&")
                 .append(drgg.xKey).append("=").append(drgg.x).append("&")
                 .append(drgg.yKey).append("=").append(drgg.y).append("&")
                 .append(drgg.spanXKey).append("=").append(drgg.spanX).append("&")
                 .append(drgg.spanYKey).append("=").append(drgg.spanY).append("&")
                 .append(drgg.packageNameKey).append("=").append(drgg.packageName).append("&")
                 .append(drgg.classNameKey).append("=").append(drgg.className).append("&")
                 .append(drgg.labelKey).append("=").append(drgg.label).append("&")
                 .append(drgg.currentIconKey).append("=");
         // Base64.DEFAULT can put line breaks into long output. Base64 never produces ",", "&"
         // or "[", so the separators still hold. A null icon is written as the
         // literal "NULL", which the decoder maps back to null.
         encodedString = drgg.currentIcon == null ? null : Base64.encodeToString(drgg.currentIcon, Base64.DEFAULT);
         if (encodedString == null) encodedString = "NULL";
         bldr.append(encodedString).append("&")
                 .append(drgg.iconKey).append("=");
         encodedString = drgg.icon == null ? null : Base64.encodeToString(drgg.icon, Base64.DEFAULT);
         if (encodedString == null) encodedString = "NULL";
         bldr.append(encodedString).append("&")
                 .append(drgg.intentKey).append("=").append(drgg.intent);

         // The "[]" after every item, the last included, leaves an empty piece when decodeLayout
         // splits the list, and that piece is skipped there.
         builder.append(bldr.toString()).append("[]");
      }

      // The items list is the last entry, so this trailer follows straight after the last item's
      // "[]".
      return builder.append(" <-[END]->").toString();
   }

   /**
    * Fills the fields from export text and makes that layout current, dropping and rebuilding the
    * view tables, so the existing layout is replaced, not merged. The input must start with the
    * 8-character header, or substring fails for shorter text. Missing keys leave the fields at
    * their current values.
    */
   public final void decodeLayout(String enc) {
      // Skips the "[HOME]->" header, which is 6 + 2 = 8 characters, then splits on commas into
      // "key=value" entries. Unknown keys fall through every check and are ignored. Labels may
      // hold ',', so the items entry, which comes last, is taken whole.
      String body = enc.substring("[HOME]".length() + 2);
      // The first ",items=" is the real one, because every entry before it holds only numbers,
      // booleans or id lists and cannot contain that text.
      int itemsAt = body.indexOf("," + this.itemsKey + "=");
      List entries = new ArrayList(StringUtils.split(itemsAt < 0 ? body : body.substring(0, itemsAt), new String[]{","}));
      // itemsAt + 1 drops the leading comma, so the entry starts "items=" like the others.
      // Example: "rowNo=5,clmnNo=4,items=id=2&..." gives "rowNo=5", "clmnNo=4" and
      // "items=id=2&...".
      if (itemsAt >= 0) entries.add(body.substring(itemsAt + 1));
      Iterator iterator = entries.iterator();

      while (iterator.hasNext()) {
         String entry = (String) iterator.next();
         String str = this.columnNoKey;
         if (StringUtils.startsWith(entry, str)) {
            // FlagStore.readInt receives the matched key and the whole entry. The same call shape
            // is used for every int field, with readBoolean for flags.
            this.homeColumnNo = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.rowNoKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeRowNo = FlagStore.readInt(1, str, entry);
            continue;
         }

         // Tested before imgHeightKey because "imgHeightCurrent=40" also starts with "imgHeight"
         // and would otherwise set homeImgHeight.
         str = this.imgHeightCurrentKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeImgHeightCurrent = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.imgHeightKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeImgHeight = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.imgVisibilityKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeImgVisible = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.txtHeightKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtHeight = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.txtVisibilityKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtVisible = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         // Tested before textSizeKey for the same prefix reason: "textSizeCurrent=12" starts with
         // "textSize".
         str = this.textSizeCurrentKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtSizeCurrent = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.textSizeKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtSize = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.textColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.cellWidthKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeTxtWidth = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.scrollWallpaperKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeScrollWallpaper = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.showPageIndicatorKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homePageIndicator = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.statusBarVisibleKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.showStatus = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.dockVisibleKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dock = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.darkDecorsKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.blackSystemDecor = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.transparentNavKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.isInvisNav = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.lockHomeKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.homeLocked = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.statusColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.statusBarColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.navColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.navBarColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockColumnNoKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockItemsNo = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockRowNoKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockRowNo = FlagStore.readInt(1, str, entry);
            continue;
         }

         // Tested before dockImgHeightKey, which is a prefix of this key.
         str = this.dockImgHeightCurrentKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockImgHeightCurrent = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockImgHeightKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockImgHeight = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockImgVisibilityKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockImgVisible = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.dockTxtHeightKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtHeight = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockTxtVisibilityKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtVisible = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         // Tested before dockTxtSizeKey, which is a prefix of this key.
         str = this.dockTxtSizeCurrentKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtSizeCurrent = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockTxtSizeKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtSize = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockTxtColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.dockCellWidthKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.dockTxtWidth = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.homeMenuThemeKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.customHomeDrawer = FlagStore.readBoolean(1, str, entry);
            continue;
         }

         str = this.homeMenuBkColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.customBkColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.homeMenuTxtColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.customTxtColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.homeMenuIconColourKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.iconColour = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.currentPageKey;
         str.getClass();
         if (entry.startsWith(str)) {
            this.mainHomePage = FlagStore.readInt(1, str, entry);
            continue;
         }

         str = this.itemsKey;
         str.getClass();
         if (entry.startsWith(str)) {
            // Each "[]"-separated piece is one item. The empty piece after the final "[]" is
            // skipped, and a trailing " <-[END]->" piece, if present, is rejected at the
            // acceptance test below.
            for (String itemStr : (List<String>) StringUtils.split(entry.substring(str.length() + "=".length()), new String[]{"[]"})) {
               if (itemStr.length() <= 0) {
                  continue;
               }

               // Starts with an empty package and class name, so a piece that never supplies them
               // fails the acceptance test.
               DragDropRecord drgg = new DragDropRecord();
               drgg.packageName = "";
               drgg.className = "";
               drgg.spanX = 1;
               drgg.spanY = 1;
               drgg.label = Prefs.defaultLabel;
               drgg.intent = "";
               drgg.idKey = "id";
               drgg.packageNameKey = "pName";
               drgg.classNameKey = "cName";
               drgg.pageIdKey = "pageId";
               drgg.xKey = "x";
               drgg.yKey = "y";
               drgg.spanXKey = "spanX";
               drgg.spanYKey = "spanY";
               drgg.labelKey = "label";
               drgg.currentIconKey = "currentIcon";
               drgg.iconKey = "icon";
               drgg.intentKey = "intent";
               List partss = StringUtils.split(itemStr, new String[]{"&"});
               // A piece without "&" is not parsed and keeps the empty package name, so it is
               // never added.
               if (partss.size() > 1) {
                  for (String part : (List<String>) partss) {
                     String encodedStrings;
                     byte[] imageVal;
                     if (StringUtils.startsWith(part, drgg.packageNameKey)) {
                        encodedStrings = part.substring(drgg.packageNameKey.length() + "=".length());
                        drgg.packageName = encodedStrings;
                     } else {
                        str = drgg.classNameKey;
                        str.getClass();
                        if (part.startsWith(str)) {
                           encodedStrings = part.substring(drgg.classNameKey.length() + "=".length());
                           drgg.className = encodedStrings;
                        } else {
                           str = drgg.labelKey;
                           str.getClass();
                           if (part.startsWith(str)) {
                              // The label may hold '&', so it runs up to the currentIcon field
                              // where one follows it.
                              int from = itemStr.indexOf("&" + str + "="), to = itemStr.indexOf("&" + drgg.currentIconKey + "=");
                              // Example: itemStr "...&label=A&B&currentIcon=NULL..." gives from at
                              // "&label=", and from + 5 + 2 skips "&label=", so the label is
                              // "A&B". If no currentIcon field follows, only this piece's value is
                              // used.
                              encodedStrings = from >= 0 && to > from ? itemStr.substring(from + str.length() + 2, to) : part.substring(str.length() + "=".length());
                              drgg.label = encodedStrings;
                           } else {
                              str = drgg.idKey;
                              str.getClass();
                              if (part.startsWith(str)) {
                                 // Tested after label, intent-free keys and package and class, but
                                 // no other item key starts with "id", so order does not matter
                                 // for it.
                                 drgg.id = FlagStore.readInt(1, drgg.idKey, part);
                              } else {
                                 str = drgg.pageIdKey;
                                 str.getClass();
                                 if (part.startsWith(str)) {
                                    drgg.pageId = FlagStore.readInt(1, drgg.pageIdKey, part);
                                 } else {
                                    str = drgg.xKey;
                                    str.getClass();
                                    if (part.startsWith(str)) {
                                       drgg.x = FlagStore.readInt(1, drgg.xKey, part);
                                    } else {
                                       str = drgg.yKey;
                                       str.getClass();
                                       if (part.startsWith(str)) {
                                          drgg.y = FlagStore.readInt(1, drgg.yKey, part);
                                       } else {
                                          str = drgg.spanXKey;
                                          str.getClass();
                                          if (part.startsWith(str)) {
                                             drgg.spanX = FlagStore.readInt(1, drgg.spanXKey, part);
                                          } else {
                                             str = drgg.spanYKey;
                                             str.getClass();
                                             if (part.startsWith(str)) {
                                                drgg.spanY = FlagStore.readInt(1, drgg.spanYKey, part);
                                             } else {
                                                str = drgg.intentKey;
                                                str.getClass();
                                                if (part.startsWith(str)) {
                                                   encodedStrings = part.substring(drgg.intentKey.length() + "=".length());
                                                   drgg.intent = encodedStrings;
                                                } else {
                                                   str = drgg.iconKey;
                                                   str.getClass();
                                                   if (part.startsWith(str)) {
                                                      String encodedIcon = part.substring(drgg.iconKey.length() + "=".length());
                                                      // "NULL" is the marker the encoder writes for a
                                                      // missing icon; any other value must be Base64.
                                                      if (encodedIcon.equals("NULL")) {
                                                         imageVal = null;
                                                      } else {
                                                         // Decodes what Base64.DEFAULT wrote, line breaks
                                                         // included. Bad input makes Base64.decode
                                                         // throw IllegalArgumentException.
                                                         imageVal = Base64.decode(encodedIcon, Base64.DEFAULT);
                                                      }

                                                      drgg.icon = imageVal;
                                                   } else {
                                                      str = drgg.currentIconKey;
                                                      str.getClass();
                                                      if (part.startsWith(str)) {
                                                         String encodedStr = part.substring(drgg.currentIconKey.length() + "=".length());
                                                         if (encodedStr.equals("NULL")) {
                                                            imageVal = null;
                                                         } else {
                                                            imageVal = Base64.decode(encodedStr, Base64.DEFAULT);
                                                         }

                                                         drgg.currentIcon = imageVal;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // The same acceptance rule as encodeLayout applies, so items with id 0 or less, or
               // an empty package or class, are dropped.
               if (drgg.id > 0 && drgg.packageName.length() > 0 && drgg.className.length() > 0) this.items.add(drgg);
            }
            continue;
         }

         str = this.foldersKey;
         str.getClass();
         if (entry.startsWith(str)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric piece, which aborts
            // the whole import. Only negative folder ids are kept, so "-3[]4[]" keeps just -3.
            for (String folderStr : (List<String>) StringUtils.split(entry.substring("=".length() + str.length()), new String[]{"[]"})) {
               if (folderStr.length() <= 0) {
                  continue;
               }

               int folderId = Integer.parseInt(folderStr);
               if (folderId < 0) this.folderIds.add(folderId);
            }
            continue;
         }

         str = this.pagesKey;
         str.getClass();
         if (entry.startsWith(str)) {
            for (String pageStr : (List<String>) StringUtils.split(entry.substring("=".length() + str.length()), new String[]{"[]"})) {
               if (pageStr.length() <= 0) {
                  continue;
               }

               int pageId = Integer.parseInt(pageStr);
               // Only non-negative page ids are kept: "0[]1[]-2[]" gives pages 0 and 1.
               if (pageId >= 0) this.pageIds.add(pageId);
            }
         }
      }

      // Ensures at least one page exists, so the page table is never rebuilt empty.
      if (this.pageIds.isEmpty()) this.pageIds.add(0);
      // Example: with pages [0, 1] and mainHomePage 2, the main page resets to 0. A negative value
      // is left as it is.
      if (this.mainHomePage >= this.pageIds.size()) this.mainHomePage = 0;

      // Fit the imported dock and home grid sizes to this screen
      if (!this.launcher.keepsSizes()) {
         int screenWidth = this.launcher.screenWidth;
         int dockCount = this.dockItemsNo;
         int cellWidth = Dp.toPx(90);
         int targetImgHeight = this.dockImgHeight;
         // Each dock item gets an equal share of the width; with 1080 px and 5 items each column
         // is 216 px.
         int columnWidth = screenWidth / dockCount;
         // Leaves 2 units between neighbouring items. If Dp.toPx(8) were 24 px for 5 items, the
         // width per icon would be (1080 - 24) / 5 = 211.
         int iconWidth = (screenWidth - Dp.toPx((dockCount - 1) * 2)) / dockCount;
         // The cell is the smaller of the 90-unit width and the width per icon, so if 90 units
         // were 270 px, the cell in the example above becomes 211.
         if (iconWidth <= cellWidth) cellWidth = iconWidth;
         // Continuing the example, 211 / 1.3 truncates to an icon size of 162, and (211 - 162) /
         // 1.5 gives 32 of text room.
         int iconSize = (int) (cellWidth / 1.3D);
         // The image height is the smaller of the stored dock image height and the icon size: a
         // stored 50 stays 50.
         if (iconSize <= targetImgHeight) targetImgHeight = iconSize;
         int[] dockSizes = {cellWidth, iconSize, (int) ((cellWidth - iconSize) / 1.5D), targetImgHeight, cellWidth - targetImgHeight, columnWidth};
         // The 2 px margin makes the text-size limit 30 in the example, and both text sizes below
         // are capped at it.
         int dockTextLimit = dockSizes[2] - 2;
         this.dockImgHeight = dockSizes[3];
         // The text height is whatever the cell leaves after the image, 211 - 50 = 161 in the
         // example.
         this.dockTxtHeight = dockSizes[4];
         this.dockTxtSize = dockTextLimit <= this.dockTxtSize ? dockTextLimit : this.dockTxtSize;
         this.dockTxtWidth = dockSizes[5];
         // Caps the current image height at the icon size, 162 in the example; smaller values are
         // kept.
         this.dockImgHeightCurrent = dockSizes[1] > this.dockImgHeightCurrent ? this.dockImgHeightCurrent : dockSizes[1];
         this.dockTxtSizeCurrent = dockTextLimit > this.dockTxtSizeCurrent ? this.dockTxtSizeCurrent : dockTextLimit;

         int statusBar = Dp.statusBarHeight();
         int navBar = Dp.navBarHeight();
         // Uses the dock heights just fitted above, so the dock must be sized before the home
         // grid.
         int dockHeight = Dp.toPx(10) + (this.dockImgHeight + this.dockTxtHeight);
         // The grid gets the screen height minus the page indicator, status bar, navigation bar
         // and dock. For example, 2340 - (30 + 80 + 130 + 241) = 1859 px. The result is read at
         // the same slots as the dock array: [1] caps the current image height, [2] minus 2 caps
         // the text sizes, and [3], [4] and [5] replace image height, text height and text width.
         int[] homeSizes = AppDatabase.computeGrid(this.launcher.screenHeight - (Dp.toPx(Prefs.indicatorHeight) + (statusBar + navBar + dockHeight)), this.launcher.screenWidth, this.homeRowNo, this.homeColumnNo, this.homeImgHeight);
         int homeTextLimit = homeSizes[2] - 2;
         this.homeImgHeight = homeSizes[3];
         this.homeTxtHeight = homeSizes[4];
         this.homeTxtSize = homeTextLimit <= this.homeTxtSize ? homeTextLimit : this.homeTxtSize;
         this.homeTxtWidth = homeSizes[5];
         this.homeImgHeightCurrent = homeSizes[1] > this.homeImgHeightCurrent ? this.homeImgHeightCurrent : homeSizes[1];
         this.homeTxtSizeCurrent = homeTextLimit > this.homeTxtSizeCurrent ? this.homeTxtSizeCurrent : homeTextLimit;
      }

      // Writes back under the same keys that encodeLayout reads, so a later export sees the
      // imported values. apply() updates the in-memory preferences at once and writes them to disk
      // in the background.
      SharedPreferences prefs = Prefs.get();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("DOCKITEMSNO", this.dockItemsNo);
      editor.putInt("DOCKIMGHEIGHT", this.dockImgHeight);
      editor.putBoolean("DOCKIMGVISIBLE", this.dockImgVisible);
      editor.putInt("DOCKIMGHEIGHTCURRENT", this.dockImgHeightCurrent);
      editor.putInt("DOCKTXTHEIGHT", this.dockTxtHeight);
      editor.putBoolean("DOCKTXTVISIBLE", this.dockTxtVisible);
      editor.putInt("DOCKTXTSIZE", this.dockTxtSize);
      editor.putInt("DOCKTXTSIZECURRENT", this.dockTxtSizeCurrent);
      editor.putInt("DOCKTXTCLR", this.dockTxtColour);
      editor.putInt("DOCKTXTWIDTH", this.dockTxtWidth);
      editor.putBoolean("SHOWSTATUS", this.showStatus);
      editor.putBoolean("DOCK", this.dock);
      editor.putBoolean("BLACKSYSTEMDECOR", this.blackSystemDecor);
      editor.putBoolean("ISINVISNAV", this.isInvisNav);
      editor.putInt("STATUSBARCLR", this.statusBarColour);
      editor.putInt("NAVBARCLR", this.navBarColour);
      editor.putInt("HOMEROWNO", this.homeRowNo);
      editor.putInt("HOMECOLUMNNO", this.homeColumnNo);
      editor.putInt("HOMEIMGHEIGHT", this.homeImgHeight);
      editor.putBoolean("HOMEIMGVISIBLE", this.homeImgVisible);
      editor.putInt("HOMEIMGHEIGHTCURRENT", this.homeImgHeightCurrent);
      editor.putInt("HOMETXTHEIGHT", this.homeTxtHeight);
      editor.putBoolean("HOMETXTVISIBLE", this.homeTxtVisible);
      editor.putInt("HOMETXTSIZE", this.homeTxtSize);
      editor.putInt("HOMETXTSIZECURRENT", this.homeTxtSizeCurrent);
      editor.putInt("HOMETXTCLR", this.homeTxtColour);
      editor.putInt("HOMETXTWIDTH", this.homeTxtWidth);
      editor.putBoolean("HOMESCROLLWALLPAPER", this.homeScrollWallpaper);
      editor.putBoolean("HOMEPAGEINDICATOR", this.homePageIndicator);
      editor.putBoolean("HOMELOCKED", this.homeLocked);
      editor.putBoolean("CUSTOMHDRAWER", this.customHomeDrawer);
      editor.putInt("CUSTOMTXTCLR", this.customTxtColour);
      editor.putInt("ICONCOLR", this.iconColour);
      editor.putInt("CUSTOMBKCLR", this.customBkColour);
      editor.putInt("MAINHOMEPAGE", this.mainHomePage);
      int home = prefs.getInt("DOCKIMGHEIGHT", 50);
      editor.putInt("UNREADBADGEDOCKRADIUS", AppFiles.badgeCornerRadius(home));
      home = prefs.getInt("HOMEIMGHEIGHT", 50);
      editor.putInt("UNREADBADGEDRAGLAYERRADIUS", AppFiles.badgeCornerRadius(home));
      editor.apply();

      // The three view tables are dropped and recreated before any insert, so rows from the old
      // layout cannot mix with imported ones.
      AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS drag_drop_table");
      AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS drag_drop_folder_table");
      AppDatabase.viewDb.execSQL("DROP TABLE IF EXISTS page_table");

      AppDatabase.createViewTables();

      // Folder records skip every check and are always inserted. Other records are skipped when
      // their package is not installed or is hidden. Dock records are diverted to dockItems before
      // the hidden-class and shortcut checks, so those two rules never drop them.
      for ( Object obj : this.items) {
         DragDropRecord record = (DragDropRecord) obj;
         String className = record.className;
         String packageName = record.packageName;
         if (!Intrinsics.areEqual(className, Prefs.folderClassName)) {
            if (!BackUpSession.isInstalled(packageName)) {
               continue;
            }
            if (CollectionsKt.contains(Prefs.hiddenPackages, packageName)) {
               continue;
            }
            if (StringUtils.startsWith(className, Prefs.dockItemPrefix)) {
               this.dockItems.add(toLaunchItem(record));
               continue;
            }
            if (CollectionsKt.contains(Prefs.hiddenClasses, className)) {
               continue;
            }
            // Shortcut classes are skipped only while the launcher's hideShortcuts flag is set.
            if (className.startsWith(Prefs.shortcutPrefix) && this.launcher.hideShortcuts) {
               continue;
            }
         }
         Strings.insertItem(toLaunchItem(record));
      }

      // Each page id becomes one page_table row, including the page 0 added when the text had no
      // pages.
      for ( Object obj : this.pageIds) {
         int pageId = ((Number) obj).intValue();
         SQLiteDatabase db = AppDatabase.viewDb;
         if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewdb");
            throw null;
         }
         db.execSQL("INSERT INTO page_table VALUES(" + pageId + ")");
      }

      // Each kept folder gets a table row and a folder created under its id as text, so an id of
      // -3 is passed as "-3".
      for ( Object obj : this.folderIds) {
         int folderId = ((Number) obj).intValue();
         SQLiteDatabase db = AppDatabase.viewDb;
         if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewdb");
            throw null;
         }
         db.execSQL("INSERT INTO drag_drop_folder_table VALUES(" + folderId + ')');
         Dp.createFolder(String.valueOf(folderId));
      }
   }
}
