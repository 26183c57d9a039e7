/*
 * Exports swipe-gesture settings to a single text entry and restores them from one. loadSwipes
 * reads two enable flags from Prefs and each row of the swipe table in AppDatabase.swipeDb,
 * attaches two labels stored in Prefs under keys derived from the row's type, and then serialises
 * the result. restoreSwipes parses that text, keeps only the entries allowed for the user whose
 * package is installed, and then replaces the preference keys and recreates the swipe table from
 * them. Both methods add to the shared swipes list without clearing it, and both throw
 * UninitializedPropertyAccessException when swipeDb is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SwipeBackup {
    /**
     * Supplies hideInternalActions, which decides whether entries for this app's own package are
     * written back on restore.
     */
    public final BackUpSession host;
    /**
     * Entries gathered by either method; restoreSwipes replaces the list with its filtered
     * version.
     */
    public ArrayList swipes = new ArrayList();
    public boolean oneFingerEnabled = true;
    public boolean twoFingerEnabled = true;
    /**
     * These three keys name the parts of the serialised text and must match between export and
     * restore.
     */
    public final String itemsKey = "items";
    public final String swipeEnabledKey = "swipeEnabled";
    public final String swipe2EnabledKey = "swipe2Enabled";

    public SwipeBackup(BackUpSession folderHost) {
        folderHost.getClass();
        this.host = folderHost;
    }

    public final String loadSwipes() {
        this.oneFingerEnabled = Prefs.get().getBoolean("SWIPE_ONE_FINGER", true);
        this.twoFingerEnabled = Prefs.get().getBoolean("SWIPE_TWO_FINGER", true);
        SQLiteDatabase db = AppDatabase.swipeDb;
        if (db != null) {
            // Column 0 is read as the type, 1 as the package and 2 as the class; getClass() throws
            // NullPointerException for a null column.
            Cursor cursor = db.rawQuery("SELECT * FROM swipe", (String[]) null);
            cursor.getClass();
            while (cursor.moveToNext()) {
                ClearEntry clearEntry = new ClearEntry();
                clearEntry.title = "";
                clearEntry.summary = "";
                clearEntry.url = "";
                clearEntry.label = "";
                clearEntry.text = "";
                String type = cursor.getString(0);
                type.getClass();
                clearEntry.title = type;
                String packageName = cursor.getString(1);
                packageName.getClass();
                clearEntry.summary = packageName;
                String className = cursor.getString(2);
                className.getClass();
                clearEntry.url = className;
                // Two labels are looked up, one under type + "cna" and one under the type itself,
                // and each falls back to Prefs.defaultSwipe.
                String componentLabel = Prefs.get().getString(type.concat("cna"), null);
                if (componentLabel == null) {
                    componentLabel = Prefs.defaultSwipe;
                }
                clearEntry.label = componentLabel;
                String label = Prefs.get().getString(type, null);
                if (label == null) {
                    label = Prefs.defaultSwipe;
                }
                clearEntry.text = label;
                // Rows with an empty type, package or class are not exported.
                if (type.length() > 0 && packageName.length() > 0 && className.length() > 0) {
                    this.swipes.add(clearEntry);
                }
            }
            cursor.close();
            // The header carries both flags and then the items key, which is passed with "=" to
            // FlagStore.appendToString, ahead of the entries.
            String header = FlagStore.appendToString(new StringBuilder("[SWIPE]->").append(this.swipeEnabledKey).append("=")
                    .append(this.oneFingerEnabled).append(",").append(this.swipe2EnabledKey).append("=")
                    .append(this.twoFingerEnabled).append(","), this.itemsKey, "=");
            StringBuilder sb = new StringBuilder(header);
            Iterator it = this.swipes.iterator();
            while (it.hasNext()) {
                ClearEntry entry = (ClearEntry) it.next();
                entry.getClass();
                // Fields are joined with "&" and each entry ends with "[]". The label comes last and
                // may hold "&" or ",", which restoreSwipes allows for; "[]" would split the entry.
                sb.append("type=" + entry.title + "&pName=" + entry.summary + "&cName=" + entry.url + "&cNaSp=" + entry.label + "&labelSp=" + entry.text);
                sb.append("[]");
            }
            // The end marker follows the last entry's "[]", so a single entry reads
            // type=t&pName=p&cName=c&cNaSp=n&labelSp=l[] <-[END]->.
            sb.append(" <-[END]->");
            return sb.toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("swipedb");
        throw null;
    }

    public final void restoreSwipes(String str) {
        // skip the "[SWIPE]->" header; labels may hold ',', so the items entry, which comes last,
        // is taken whole
        String body = str.substring(9);
        // The 9 characters skipped are the length of "[SWIPE]->". For
        // "swipeEnabled=true,swipe2Enabled=false,items=..." the text before ",items=" splits into
        // two flag parts, and the third part is everything from "items=" on.
        int itemsAt = body.indexOf("," + this.itemsKey + "=");
        List<String> parts = new ArrayList<>(StringUtils.split(itemsAt < 0 ? body : body.substring(0, itemsAt), new String[]{","}));
        // When there is no items entry, every part comes from the comma split.
        if (itemsAt >= 0) parts.add(body.substring(itemsAt + 1));
        for (String part : parts) {
            String enabledKey = this.swipeEnabledKey;
            if (StringUtils.startsWith(part, enabledKey)) {
                boolean enabled = this.oneFingerEnabled = FlagStore.readBoolean(1, enabledKey, part);
                // Backups with restoredVersion below 42 carry only one flag, which is copied to
                // the two-finger setting; a later swipe2Enabled part still overrides it.
                if (BackUpSession.restoredVersion < 42) {
                    this.twoFingerEnabled = enabled;
                }
                continue;
            }
            String twoFingerKey = this.swipe2EnabledKey;
            twoFingerKey.getClass();
            if (part.startsWith(twoFingerKey)) {
                this.twoFingerEnabled = FlagStore.readBoolean(1, twoFingerKey, part);
                continue;
            }
            String items = this.itemsKey;
            items.getClass();
            if (part.startsWith(items)) {
                // Skipping items.length() + 1 characters drops "items=", and the rest splits on
                // "[]". Any text after the last "[]", such as an end marker, becomes an item
                // without the three required fields and is dropped by the check below.
                for (String item : (List<String>) StringUtils.split(part.substring(items.length() + 1), new String[]{"[]"})) {
                    if (item.length() > 0) {
                        ClearEntry clearEntry = new ClearEntry();
                        clearEntry.title = "";
                        clearEntry.summary = "";
                        clearEntry.url = "";
                        clearEntry.label = "";
                        clearEntry.text = "";
                        for (String param : (List<String>) StringUtils.split(item, new String[]{"&"})) {
                            if (StringUtils.startsWith(param, "type")) {
                                // Each substring offset is the key's length plus one for the "=".
                                clearEntry.title = param.substring(5);
                                continue;
                            }
                            if (param.startsWith("pName")) {
                                clearEntry.summary = param.substring(6);
                                continue;
                            }
                            if (param.startsWith("cName")) {
                                clearEntry.url = param.substring(6);
                                continue;
                            }
                            if (param.startsWith("cNaSp")) {
                                clearEntry.label = param.substring(6);
                                continue;
                            }
                            if (param.startsWith("labelSp")) {
                                // the label may hold '&', so it runs to the end of the entry
                                clearEntry.text = item.substring(item.indexOf("&labelSp=") + 9);
                            }
                        }
                        // An entry is kept only when its type, package and class are all
                        // non-empty.
                        if (clearEntry.title.length() > 0 && clearEntry.summary.length() > 0 && clearEntry.url.length() > 0) {
                            this.swipes.add(clearEntry);
                        }
                    }
                }
            }
        }
        SharedPreferences preferences = Prefs.get();
        boolean isPro = preferences.getBoolean("ISPRO", false);
        BackUpSession folderHost = this.host;
        ArrayList arrayList = new ArrayList();
        Iterator it = this.swipes.iterator();
        while (it.hasNext()) {
            ClearEntry entry = (ClearEntry) it.next();
            // pro-only swipe types are kept only for pro users
            if (!StringUtils.contains(entry.title, "2") && !StringUtils.contains(entry.title, Prefs.proOnlyType) || isPro) {
                String packageName = entry.summary;
                boolean installed;
                // Packages excluded by DisplayUtils count as not installed and are dropped.
                if (DisplayUtils.isExcludedPackage(packageName)) {
                    installed = false;
                } else {
                    installed = BackUpSession.isInstalled(packageName);
                }
                if (installed) {
                    arrayList.add(entry);
                }
            }
        }
        this.swipes = arrayList;
        SharedPreferences.Editor edit = Prefs.get().edit();
        edit.putBoolean("SWIPE_ONE_FINGER", this.oneFingerEnabled);
        edit.putBoolean("SWIPE_TWO_FINGER", this.twoFingerEnabled);
        SQLiteDatabase db = AppDatabase.swipeDb;
        if (db != null) {
            // The old label keys of each row still in the table are removed and committed
            // synchronously, before the table is dropped and the new keys are written through a
            // second editor.
            Cursor cursor = db.rawQuery("SELECT type FROM swipe", (String[]) null);
            cursor.getClass();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    edit.remove(cursor.getString(0) + "cna");
                    edit.remove(cursor.getString(0));
                }
            }
            cursor.close();
            edit.commit();
            SQLiteDatabase dropDb = AppDatabase.swipeDb;
            if (dropDb != null) {
                dropDb.execSQL("DROP TABLE IF EXISTS swipe");
                SQLiteDatabase createDb = AppDatabase.swipeDb;
                if (createDb != null) {
                    // The recreated table has the same three columns that loadSwipes reads.
                    createDb.execSQL("CREATE TABLE IF NOT EXISTS swipe(type VARCHAR,pname VARCHAR,cname VARCHAR);");
                    SharedPreferences.Editor edit2 = Prefs.get().edit();
                    Iterator it2 = this.swipes.iterator();
                    while (it2.hasNext()) {
                        ClearEntry entry = (ClearEntry) it2.next();
                        // Entries whose class name starts with this app's package are skipped when
                        // the host hides internal actions.
                        if (!StringUtils.startsWith(entry.url, Prefs.ownPackageName) || !folderHost.hideInternalActions) {
                            SQLiteDatabase insertDb = AppDatabase.swipeDb;
                            if (insertDb != null) {
                                // The values are bound as parameters, so text containing quotes or
                                // commas is inserted as it is.
                                insertDb.execSQL("INSERT INTO swipe VALUES(?,?,?);", new Object[]{entry.title, entry.summary, entry.url});
                                edit2.putString(entry.title + "cna", entry.label);
                                edit2.putString(entry.title, entry.text);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("swipedb");
                                throw null;
                            }
                        }
                    }
                    // The labels are applied asynchronously, after all the table rows have been
                    // inserted.
                    edit2.apply();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipedb");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("swipedb");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("swipedb");
        throw null;
    }
}
