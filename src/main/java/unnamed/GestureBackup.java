/*
 * Moves home-screen gestures in and out of a text backup, and its Context constructor shows a
 * dialog of activities that create shortcuts. backupGestures Base64-encodes the live gesture file
 * and wraps it in a header and trailer. importBackup strips the header, and restoreGestures
 * decodes the data into a temporary file and merges its gestures into a separate library, dropping
 * entries this device or the preferences cannot use. importBackup then copies that library over
 * the live gesture file. The Object fields hold different types depending on the constructor, so
 * each method casts them to what its constructor stored.
 */
package unnamed;

import g.app.gl.al.R;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Build;
import android.os.UserHandle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class GestureBackup {
    /**
     * Holds the IconPicker in the dialog constructor and the merge-target path string in the
     * BackUpSession constructor.
     */
    public final Object backupPath;
    public final Object context;
    /**
     * Holds either the shown AlertDialog or the temporary file path string, depending on the
     * constructor.
     */
    public Object tempPath;
    /**
     * Holds either a copy of the hidden package list or the File currently being worked on;
     * restoreGestures sets it to null when the temporary library fails to load.
     */
    public Serializable pendingFile;
    public String data;

    /**
     * Builds and shows a grid dialog of shortcut-creating activities, one cell each, sorted, and
     * without hidden packages unless hidden apps are shown.
     */
    public GestureBackup(Context context, IconPicker iconPicker, String data) {
        context.getClass();
        data.getClass();
        this.context = context;
        this.backupPath = iconPicker;
        this.data = data;
        // Copies Prefs.hiddenPackages for the hidden-package filter below.
        pendingFile = new ArrayList();
        ((ArrayList)pendingFile).addAll(Prefs.hiddenPackages);
        AlertDialog editGestureDialog = (AlertDialog)this.tempPath;
        if (editGestureDialog != null) {
            editGestureDialog.cancel();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 4);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131558632, null, false);
        view.setClickable(false);
        View titleView = view.findViewById(R.id.title);
        titleView.getClass();

        TextView item = (TextView)titleView;
        ((TextView)item).setText(2131952382);
        builder.setView(view);
        GridView gridView = view.findViewById(R.id.grid_view);
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        ArrayList<WidgetItem> list = new ArrayList<>();
        // From API 26, shortcut config activities come per user profile from LauncherApps; older
        // releases query the handlers of ACTION_CREATE_SHORTCUT instead.
        if (Build.VERSION.SDK_INT >= 26) {

            for (Map.Entry<Long, UserHandle> entry: Prefs.userProfiles.entrySet()) {
                    Iterable iterable = Prefs.launcherApps().getShortcutConfigActivityList(null, entry.getValue());
                    iterable.getClass();
                    for (LauncherActivityInfo info: (Iterable<LauncherActivityInfo>) iterable) {

                    // Entries from a profile whose key is not null are dropped when their app
                    // targets an API below 26.
                    if (entry.getKey() != null && info.getApplicationInfo().targetSdkVersion < 26) {
                        continue;
                    }

                    WidgetItem ie = new WidgetItem();

                    ie.label = info.getLabel().toString();

                    // The package part of the component carries the profile key through
                    // Prefs.buildKey, while the class name is the real one.
                    String pkg = Prefs.buildKey(info.getComponentName().getPackageName(), entry.getKey());
                    String cls = info.getComponentName().getClassName();
                    ie.component = new ComponentName(pkg, cls);
                    ie.activityInfo = info;

                    // If the badged icon throws or is null, the platform's default activity icon,
                    // badged for that user, is used instead.
                    try {
                        ie.icon = info.getBadgedIcon(0);
                    } catch (Exception e) {
                    }
                    if (ie.icon == null)
                        ie.icon = packageManager.getUserBadgedIcon(packageManager.getDefaultActivityIcon(), entry.getValue());
                    ie.checked = false;
                    ie.spanX = 1;
                    ie.spanY = 1;
                    list.add(ie);
                }
            }
        } else {

            List<ResolveInfo> intent = packageManager.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
            intent.getClass();
            for (ResolveInfo icons: intent) {

                ActivityInfo activityInfo = icons.activityInfo;

                WidgetItem ieX = new WidgetItem();

                ieX.label = activityInfo.loadLabel(packageManager).toString();

                String pkg = activityInfo.packageName;
                String cls = activityInfo.name;
                ieX.component = new ComponentName(pkg, cls);

                try {
                    ieX.icon = packageManager.getDrawable(activityInfo.packageName, activityInfo.getIconResource(), null);
                } catch (Exception e) {
                }
                if (ieX.icon == null)
                    ieX.icon = activityInfo.loadIcon(packageManager);

                ieX.checked = false;
                ieX.spanX = 1;
                ieX.spanY = 1;
                list.add(ieX);
            }
        }

        // Matches are gathered first and removed after the loop, because removing from list while
        // iterating it would throw ConcurrentModificationException.
        if (!Prefs.showHidden) {
            ArrayList<WidgetItem> temp = new ArrayList<>();
            for (WidgetItem candidate : list) {
                if (((List<String>)pendingFile).contains(candidate.component.getPackageName())) {
                    temp.add(candidate);
                }
            }
            list.removeAll(temp);
        }

        Errors productComparator = new Errors(27);

        Collections.sort(list, new KeyComparator(productComparator, 8));
        gridView.setAdapter(new TextItemAdapter(list, this, context));
        gridView.setOnItemClickListener(new ItemClickHandler(7, this));
        // The created dialog is stored in tempPath, the field the cancel check above reads, and
        // then shown.
        tempPath = builder.create();
        tempPath.getClass();

        ((AlertDialog) tempPath).show();
    }

    /**
     * Restores a string made by backupGestures. restoreGestures merges its gestures into the
     * backupPath file, and that file then replaces the live gesture file in the app's files
     * directory and is deleted. IOExceptions are rethrown unchecked.
     */
    public void importBackup(String e) {
        try {
            // Skips the first 16 characters, the length of the "[HOME-GESTURE]->" header that
            // backupGestures puts in front.
            data = e.substring(16);

            try {
                restoreGestures();
            } catch (Exception er) {
                // A failed restore leaves pendingFile null, so the copy below is skipped but the
                // temporary file is still removed.
                this.pendingFile = null;
            }

            File target = new File((String) this.tempPath);
            if (target.exists()) {
                target.delete();
            }
            // pendingFile is the merge target only when restoreGestures ran to the end, and that
            // file may not exist if no gesture was added.
            if (this.pendingFile != null && ((File) this.pendingFile).exists()) {
                File dest = new File(Prefs.getApp().getContext().getFilesDir() + AppPaths.geshomeDir);
                if (dest.exists()) {
                    dest.delete();
                }
                File source = (File) this.pendingFile;
                source.getClass();

                FileChannel dc = null;
                FileChannel sc = null;
                try {
                    dc = (new FileOutputStream(dest)).getChannel();
                    sc = (new FileInputStream(source)).getChannel();
                    // Copies the merged file in one transferTo call from offset 0; the source is
                    // deleted only after that call returns.
                    sc.transferTo(0L, sc.size(), dc);
                    sc.close();
                    source.delete();
                } catch (FileNotFoundException notFound) {
                    // A missing file ends the copy without an error.
                } finally {
                    if (sc != null) {
                        sc.close();
                    }
                    if (dc != null) {
                        dc.close();
                    }
                }
            }
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Sets up paths for backup and restore: the merge target in internal storage and a temporary
     * file in the app's external files directory, which must not be null.
     */
    public GestureBackup(BackUpSession context) {

        context.getClass();
        this.context = context;
        data = "";
        StringBuilder writtenGestures = new StringBuilder().append(Prefs.getApp().getContext().getFilesDir());
        String separator = File.separator;

        backupPath = FlagStore.appendToString(writtenGestures, separator, "gesbackup");
        File externalDir = Prefs.getApp().getContext().getExternalFilesDir(null);
        externalDir.getClass();

        tempPath = externalDir.getPath() + separator + "gesbackup-temp";
    }

    /**
     * Decodes data into the temporary file and deletes any old merge target. It then copies each
     * gesture from the temporary library into a fresh library at backupPath, under a possibly
     * cleaned name, skipping entries this device or account cannot use. Returns with pendingFile
     * null if the temporary library does not load.
     */
    public void restoreGestures() throws IOException {
        BackUpSession context = (BackUpSession)this.context;
        String source = (String)backupPath;
        String tempPathString;
        pendingFile = new File(tempPathString = (String)this.tempPath);
        if (((File) pendingFile).exists()) {
            File existingTemp = (File) pendingFile;
            existingTemp.getClass();
            existingTemp.delete();
        }

        FileOutputStream fos = new FileOutputStream(Objects.requireNonNull((File) pendingFile));

        byte[] decoded = Base64.decode(data, Base64.NO_PADDING);

        fos.write(decoded);
        fos.close();
        // Because the old file is deleted first, the merge target holds only the gestures added in
        // this run.
        pendingFile = new File(source);
        if (((File) pendingFile).exists()) {
            File existingBackup = (File) pendingFile;
            existingBackup.getClass();
            existingBackup.delete();
        }
        // True only when the ISPRO preference is false and BECOMEFREE is true.
        boolean restricted = !(Prefs.get().getBoolean("ISPRO", false) || !Prefs.get().getBoolean("BECOMEFREE", false));
        GestureLibrary gestureLibraryTemp = GestureLibraries.fromFile(tempPathString);
        gestureLibraryTemp.getClass();
        if (!gestureLibraryTemp.load()) {
            this.pendingFile = null;
            return;
        }
        GestureLibrary gestureLibrary = GestureLibraries.fromFile(source);
        for (String gestureName: gestureLibraryTemp.getGestureEntries())
        {
            gestureName.getClass();
            String cleanedName = gestureName;
            // In restricted mode, names containing any of the four marker strings listed are
            // dropped, and other names with " / " are cut to the text before it.
            if (restricted) {
                cleanedName = gestureName;
                if (StringUtils.contains(gestureName, "/")) {
                    if (StringUtils.contains(gestureName, "/EvnT?!/") || StringUtils.contains(gestureName, "/OnApp?!/") || StringUtils.contains(gestureName, "/OnShortcut?!") || StringUtils.contains(gestureName, "/OnAUG?!/"))
                        continue;
                    if (StringUtils.contains(gestureName, " / ")) {
                        CharSequence subSequence1 = gestureName.subSequence(0, StringUtils.indexOf(gestureName, " / ", 0, 6));
                        cleanedName = subSequence1.toString();
                    }
                }
            } else if (StringUtils.contains(gestureName, "[!na]")) {
                // The app label sits between "[!na]" and "[!cln]", and adding 5 skips the
                // five-character "[!na]" marker; for example, "x[!na]Cam[!cln]y" yields "Cam".
                String appLabel = gestureName.substring(StringUtils.indexOf(gestureName, "[!na]", 0, 6) + 5, StringUtils.indexOf(gestureName, "[!cln]", 0, 6));
                boolean isAppExist;
                if (appLabel.isEmpty()) {
                    isAppExist = false;
                } else {
                    context.getClass();
                    isAppExist = BackUpSession.isAppPresent(appLabel);
                }
                // When the app is absent or the label is empty, the entry survives only if it has
                // a " / " part, and it is renamed to the text before that part.
                if (!isAppExist) {
                    if (!StringUtils.contains(gestureName, " / "))
                        continue;
                    CharSequence subSequence1 = gestureName.subSequence(0, StringUtils.indexOf(gestureName, " / ", 0, 6));
                    cleanedName = subSequence1.toString();
                }

                // Entries that name this app's own package after "[!cln]" are skipped when the
                // session's skipLocal is set.
                if (StringUtils.contains(cleanedName, ("[!cln]" + Prefs.ownPackageName))) {
                    if (context.skipLocal) {
                        continue;
                    }
                }
            } else if (StringUtils.contains(gestureName, "/EvnT?!/torch/EvnTAct?!/")) {
                PackageManager localObject = Prefs.getApp().getContext().getPackageManager();
                if (!((PackageManager)localObject).hasSystemFeature("android.hardware.camera.flash")) {
                    continue;
                }
            }
            Iterator<Gesture> gestures = gestureLibraryTemp.getGestures(gestureName).iterator();

            while (gestures.hasNext()) {
                // Each gesture is added under cleanedName and the library is saved after every
                // addition.
                gestureLibrary.addGesture(cleanedName, gestures.next());
                gestureLibrary.save();
            }
        }

    }

    /**
     * Encodes the live gesture file, if it exists, as Base64 without padding into data, and
     * returns data joined by FlagStore.appendToString after "[HOME-GESTURE]->" and before "
     * <-[END]->". Without the file, data keeps its previous value, which is "" after the
     * BackUpSession constructor.
     */
    public String backupGestures() {
        try {
            String encodedData;
            File gesturesFile = new File(Prefs.getApp().getContext().getFilesDir() + AppPaths.geshomeDir);
            if (gesturesFile.exists())
            {
                FileReader gesturesReader = new FileReader(gesturesFile);
                byte[] fileBytes = FileUtils.readBytes(gesturesFile);
                encodedData = Base64.encodeToString(fileBytes, Base64.NO_PADDING);
                encodedData.getClass();
                data = encodedData;
                gesturesReader.close();
            }
            return FlagStore.appendToString(new StringBuilder("[HOME-GESTURE]->"), data, " <-[END]->");
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception passes through methods that do not
        // declare it; the RuntimeException return type lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
