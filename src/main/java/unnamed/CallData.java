/*
 * Bundles several unrelated helpers behind four untyped Object slots (list, table, holder, mode).
 * The constructor or a direct field assignment fixes what each slot holds, so each method casts
 * the slots to the types it expects and fails if the instance was built for another role. The
 * quick-setting methods read a command string from mode, use holder as the Activity and table as
 * the HomeActivity that shows confirmations, and share torch state through the static torchOn,
 * camera and cameraParams fields. Other groups keep fragment records, walk a dependency graph
 * stored in table, route action-mode callbacks through cached menu wrappers, load emoji metadata
 * from a buffer into a TreeNode, or wrap one crypto object. Which methods may be called therefore
 * depends entirely on how the instance was set up.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;

import g.app.gl.al.activity.HomeActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CallData implements OperationCancelListener {

    // General-purpose slots; what each one holds depends on the constructor used.
    public Object list;
    public Object table;
    public Object holder;
    public Object mode;
    /**
     * Shared by every instance: applyTorchCommand sets or flips it before calling setFlashlight,
     * and releaseTorchIfIdle releases the torch only while it is true.
     */
    public static boolean torchOn;
    /**
     * Legacy camera opened by setFlashlight below API 23; releaseTorchIfIdle releases it and sets
     * it back to null.
     */
    public static Camera camera;
    /**
     * Parameters last read by isFlashOn or right after opening the camera; setFlashlight edits
     * their flash mode and writes them back to the camera.
     */
    public static Camera.Parameters cameraParams;

    /**
     * Picks one of three slot layouts. A value of 6 gives the fragment-store layout: list of added
     * fragments, with holder and table as HashMaps. A value of 9 gives counters with a SparseArray
     * and a SparseSet. Any other value gives the layout whose table ObjectMap feeds visitNode.
     */
    public CallData(int i) {
        if (i != 6) {
            if (i != 9) {
                holder = new InstancePool(10);
                table = new ObjectMap(0);
                list = new ArrayList();
                mode = new HashSet();
                return;
            }
            holder = new Counter(0);
            table = new SparseArray();
            list = new SparseSet();
            mode = new Counter(0);
            return;
        }
        list = new ArrayList();
        holder = new HashMap();
        table = new HashMap();
    }

    /**
     * Inflates a dialog holding a spinner with three string options, an edit field and a button.
     * It keeps the context in holder, the spinner in list and the edit field in mode, then shows
     * the dialog and stores it in table. The button text colour and the dialog theme both follow
     * the THEME preference, with 0 choosing one value and anything else the other.
     */
    public CallData(Context context) {
        holder = context;
        View view = LayoutInflater.from(context).inflate(2131558443, null, false);
        int textColor = Prefs.get().getInt("THEME", 0) == 0 ? -16777216 : -1;
        Spinner spinner = (Spinner) view.findViewById(2131362256);
        list = spinner;
        mode = (EditText) view.findViewById(2131362255);
        ((Button) view.findViewById(2131362043)).setTextColor(textColor);
        String[] options = {context.getString(2131951930), context.getString(2131951752), context.getString(2131952224)};
        spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options));
        // The listener gets this instance, giving it access to the stored spinner and edit field
        // through the public slots.
        view.findViewById(2131362043).setOnClickListener(new ActionClickListener(1, this));
        Dialog previousDialog = (AlertDialog) table;
        if (previousDialog != null) {
            previousDialog.cancel();
        }
        Dialog dialog = new AlertDialog.Builder(context, Prefs.get().getInt("THEME", 0) == 0 ? 5 : 4).setView(view).create();
        table = dialog;
        dialog.show();
    }

    /**
     * Reports whether the static camera's flash mode is anything other than "off", and refreshes
     * cameraParams as a side effect. A null camera throws inside the try and yields false. Null
     * parameters compare null with "off", which gives flashOff false, so the method returns true.
     */
    public static boolean isFlashOn() {
        boolean flashOff;
        try {
            Camera camera2 = camera;
            Camera.Parameters parameters = camera2.getParameters();
            cameraParams = parameters;
            flashOff = Intrinsics.areEqual(parameters != null ? parameters.getFlashMode() : null, "off");
        } catch (Exception unused) {
            return false;
        }
        return !flashOff;
    }

    /**
     * Drives the torch through the legacy Camera API and hands off to setTorchViaCameraManager on
     * API 23 and above. Turning on acts only when isFlashOn says the flash is not lit: it opens
     * the camera, sets torch mode, starts the preview and confirms. Turning off stops the preview
     * and releases the camera. Exceptions are swallowed, so a failure before the last step leaves
     * torchOn as it was.
     */
    public void setFlashlight(boolean z) {
        Activity activity = (Activity) this.holder;
        HomeActivity homeActivity = (HomeActivity) this.table;
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            setTorchViaCameraManager(z);
            return;
        }
        try {
            if (z) {
                if (!isFlashOn()) {
                    try {
                        // An open failure is ignored; the null checks that follow then work on
                        // whatever camera and parameters were left from earlier.
                        Camera open = Camera.open();
                        camera = open;
                        cameraParams = open.getParameters();
                    } catch (Exception unused) {
                    }
                    Camera.Parameters parameters = cameraParams;
                    if (parameters != null) {
                        parameters.setFlashMode("torch");
                    }
                    Camera camera2 = camera;
                    if (camera2 != null) {
                        camera2.setParameters(cameraParams);
                    }
                    Camera camera3 = camera;
                    if (camera3 != null) {
                        camera3.startPreview();
                    }
                    String string = activity.getString(2131952409);
                    homeActivity.confirmAction(string);
                    torchOn = true;
                }
            } else if (isFlashOn()) {
                Camera.Parameters parameters2 = cameraParams;
                if (parameters2 != null) {
                    parameters2.setFlashMode("off");
                }
                Camera camera4 = camera;
                // Unlike the on branch, these calls have no null guard; a null camera throws, and
                // the outer catch absorbs the exception.
                camera4.setParameters(cameraParams);
                Camera camera5 = camera;
                camera5.stopPreview();
                Camera camera6 = camera;
                camera6.release();
                String string2 = activity.getString((int) 2131952408);
                homeActivity.confirmAction(string2);
                torchOn = false;
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Sets torch mode on the first camera id the system lists, then records the state in torchOn
     * and shows the matching confirmation. A CameraAccessException skips both the flag update and
     * the message.
     */
    public void setTorchViaCameraManager(boolean z) {
        HomeActivity homeActivity = (HomeActivity) this.table;
        Activity activity = (Activity) this.holder;
        CameraManager cameraManager = (CameraManager) activity.getSystemService("camera");
        try {
            String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, z);
            if (z) {
                torchOn = true;
                String string = activity.getString((int) 2131952409);
                homeActivity.confirmAction(string);
                return;
            }
            torchOn = false;
            String string2 = activity.getString((int) 2131952408);
            homeActivity.confirmAction(string2);
        } catch (CameraAccessException unused) {
        }
    }

    /**
     * Dispatches on the command in mode: "on" and "off" call setWifi directly, "toggle" inverts
     * the current Wi-Fi state, and any other string does nothing. The hash comparison only narrows
     * the case and equals confirms it, so a different string with a colliding hash falls through.
     */
    public void applyWifiCommand() {
        String str = (String) this.mode;
        int hashCode = str.hashCode();
        if (hashCode != -868304044) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && str.equals("off")) {
                    setWifi(false);
                    return;
                }
                return;
            } else if (str.equals("on")) {
                setWifi(true);
                return;
            } else {
                return;
            }
        } else if (str.equals("toggle")) {
            setWifi(!isWifiEnabled2());
            return;
        } else {
            return;
        }
    }

    /**
     * Shows the confirmation before acting. Enabling is skipped when Wi-Fi is already on, and an
     * active hotspot is first switched off through toggleWifiAp, since this code never runs both
     * at once. Disabling calls setWifiEnabled(false) whatever the current state.
     */
    public void setWifi(boolean z) {
        Activity activity = (Activity) this.holder;
        HomeActivity homeActivity = (HomeActivity) this.table;
        if (z) {
            String string = activity.getString(2131952454);
            homeActivity.confirmAction(string);
            if (!isWifiEnabled2()) {
                if (isHotspotEnabled()) {
                    toggleWifiAp();
                }
                Object systemService = activity.getApplicationContext().getSystemService("wifi");
                ((WifiManager) systemService).setWifiEnabled(true);
            }
            return;
        }
        String string2 = activity.getString(2131952453);
        homeActivity.confirmAction(string2);
        Object systemService2 = activity.getApplicationContext().getSystemService("wifi");
        ((WifiManager) systemService2).setWifiEnabled(false);
    }

    /**
     * Same string dispatch as applyWifiCommand, applied to the default Bluetooth adapter. "on"
     * goes through enableBluetooth. "off" confirms and disables only if the adapter is enabled.
     * "toggle" picks one of these from the adapter's isEnabled.
     */
    public void applyBluetoothCommand() {
        Activity activity = (Activity) this.holder;
        HomeActivity homeActivity = (HomeActivity) this.table;
        String str = (String) this.mode;
        int hashCode = str.hashCode();
        if (hashCode != -868304044) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && str.equals("off")) {
                    String string = activity.getString(2131951748);
                    homeActivity.confirmAction(string);
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter.isEnabled()) {
                        defaultAdapter.disable();
                        return;
                    }
                    return;
                }
                return;
            } else if (str.equals("on")) {
                enableBluetooth();
                return;
            } else {
                return;
            }
        } else if (str.equals("toggle")) {
            BluetoothAdapter defaultAdapter2 = BluetoothAdapter.getDefaultAdapter();
            if (!defaultAdapter2.isEnabled()) {
                enableBluetooth();
                return;
            }
            String string2 = activity.getString(2131951748);
            homeActivity.confirmAction(string2);
            BluetoothAdapter defaultAdapter3 = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter3.isEnabled()) {
                defaultAdapter3.disable();
                return;
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Same dispatch for the hotspot; "toggle" asks isHotspotEnabled and passes the inverse to
     * setHotspot.
     */
    public void applyHotspotCommand() {
        String str = (String) this.mode;
        int hashCode = str.hashCode();
        if (hashCode != -868304044) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && str.equals("off")) {
                    setHotspot(false);
                    return;
                }
                return;
            } else if (str.equals("on")) {
                setHotspot(true);
                return;
            } else {
                return;
            }
        } else if (str.equals("toggle")) {
            setHotspot(!isHotspotEnabled());
            return;
        } else {
            return;
        }
    }

    /**
     * Confirms the request first. If getDefaultAdapter returns null, meaning the device has no
     * adapter, it shows a second message. Otherwise it calls enable only when Bluetooth is off.
     */
    public void enableBluetooth() {
        HomeActivity homeActivity = (HomeActivity) this.table;
        Activity activity = (Activity) this.holder;
        String string = activity.getString(2131951749);
        homeActivity.confirmAction(string);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            String string2 = activity.getString(2131951747);
            homeActivity.confirmAction(string2);
        } else if (!defaultAdapter.isEnabled()) {
            defaultAdapter.enable();
        }
    }

    /**
     * Mirror of setWifi for the access point. Turning it on disables Wi-Fi first if needed, then
     * calls toggleWifiAp, and adds nothing beyond the confirmation when the hotspot already runs.
     * Turning it off toggles only when isHotspotEnabled reports true.
     */
    public void setHotspot(boolean z) {
        Activity activity = (Activity) this.holder;
        HomeActivity homeActivity = (HomeActivity) this.table;
        if (z) {
            String string = activity.getString(2131952020);
            homeActivity.confirmAction(string);
            if (!isHotspotEnabled()) {
                if (isWifiEnabled2()) {
                    Object systemService = activity.getApplicationContext().getSystemService("wifi");
                    ((WifiManager) systemService).setWifiEnabled(false);
                }
                toggleWifiAp();
                return;
            }
            return;
        }
        String string2 = activity.getString(2131952019);
        homeActivity.confirmAction(string2);
        if (isHotspotEnabled()) {
            toggleWifiAp();
        }
    }

    /**
     * Any failure of the reflective lookup or call, such as a missing method or a non-Boolean
     * result, is reported as false, meaning disabled.
     */
    public boolean isHotspotEnabled() {
        Object systemService = ((Activity) this.holder).getApplicationContext().getSystemService("wifi");
        WifiManager wifiManager = (WifiManager) systemService;
        try {
            // Hidden WifiManager API, reached through reflection
            Method declaredMethod = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(wifiManager, new Object[0]);
            return ((Boolean) invoke).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Plain Wi-Fi check that the setters and toggleWifiAp use to keep Wi-Fi and the hotspot from
     * running together.
     */
    public boolean isWifiEnabled2() {
        Object systemService = ((Activity) this.holder).getApplicationContext().getSystemService("wifi");
        return ((WifiManager) systemService).isWifiEnabled();
    }

    /**
     * Flips the access point by calling setWifiApEnabled with a null configuration and the inverse
     * of isHotspotEnabled, after first switching Wi-Fi off. Reflection errors are ignored, so on
     * failure the state silently stays as it was.
     */
    public void toggleWifiAp() {
        Object systemService = ((Activity) this.holder).getApplicationContext().getSystemService("wifi");
        WifiManager wifiManager = (WifiManager) systemService;
        try {
            if (isWifiEnabled2()) {
                wifiManager.setWifiEnabled(false);
            }
            wifiManager.getClass().getMethod("setWifiApEnabled", new Class[]{WifiConfiguration.class, Boolean.TYPE}).invoke(wifiManager, (WifiConfiguration) null, Boolean.valueOf(!isHotspotEnabled()));
        } catch (Exception unused) {
        }
    }

    /**
     * Starts the system tethering screen by explicit component in a new task, and only on API 23
     * and above; on older versions the call does nothing.
     */
    public void openTetherSettings() {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Activity) this.holder).startActivity(intent);
        }
    }

    /**
     * Opens the data usage screen by explicit component; any failure to start it, such as the
     * component being absent, is ignored.
     */
    public void openDataUsageSettings() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            ((Activity) this.holder).startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Acts only while torchOn is set. If the activity is still running and the device is not
     * interactive, it returns, so a torch left on with the screen off stays lit. Otherwise, when
     * the activity is finishing or the screen is interactive, it switches the torch off. On API 23
     * and above that goes through setTorchViaCameraManager(false); below that it needs an existing
     * camera, which it releases before clearing both camera and torchOn.
     */
    public void releaseTorchIfIdle() {
        Activity activity = (Activity) this.holder;
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!activity.isFinishing()) {
                    Object systemService = activity.getSystemService("power");
                    if (!((PowerManager) systemService).isInteractive()) {
                        return;
                    }
                }
                setTorchViaCameraManager(false);
            } else if (camera != null) {
                if (!activity.isFinishing()) {
                    Object systemService2 = activity.getSystemService("power");
                    if (!((PowerManager) systemService2).isInteractive()) {
                        return;
                    }
                }
                Camera camera2 = camera;
                if (camera2 != null) {
                    camera2.release();
                }
                torchOn = false;
                camera = null;
            }
        }
    }

    /**
     * Updates torchOn before calling setFlashlight, so the flag matches the request even if the
     * hardware call fails silently. For "toggle" the new state comes from torchOn alone, not from
     * isFlashOn: for example, torchOn false becomes true and setFlashlight(true) runs.
     */
    public void applyTorchCommand() {
        String str = (String) this.mode;
        int hashCode = str.hashCode();
        if (hashCode != -868304044) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && str.equals("off")) {
                    torchOn = false;
                    setFlashlight(false);
                    return;
                }
                return;
            } else if (str.equals("on")) {
                torchOn = true;
                setFlashlight(true);
                return;
            } else {
                return;
            }
        } else if (str.equals("toggle")) {
            torchOn = !torchOn;
            setFlashlight(torchOn);
            return;
        } else {
            return;
        }
    }

    /**
     * Loads emoji metadata from a table buffer. mode keeps the typeface, holder the buffer, table
     * a char array with two slots per entry, and list a TreeNode root. For each entry, it writes
     * the id code point into table at index i*2 and inserts the entry into the tree over its
     * code-point sequence.
     */
    public CallData(Typeface typeface, TableBuffer tableBuffer) {
        super();
        mode = typeface;
        holder = tableBuffer;
        list = new TreeNode(1024);
        // Number of metadata entries, read from the vector at field 6
        int threadBuffer = tableBuffer.fieldOffset(6);
        int entryCount;
        if (threadBuffer != 0) {
            // The int stored at the field is an offset relative to its own position; adding it
            // gives the vector start, whose first int is the element count. A field offset of 0
            // means the field is absent, so the count is 0.
            int vectorStart = threadBuffer + tableBuffer.position;
            int vectorPosition = ((ByteBuffer) tableBuffer.buffer).getInt(vectorStart) + vectorStart;
            entryCount = ((ByteBuffer) tableBuffer.buffer).getInt(vectorPosition);
        } else {
            entryCount = 0;
        }
        // Two chars per entry because Character.toChars writes one or two chars for a code point;
        // entry i always starts at i*2. For example, a code point above U+FFFF fills both slots
        // with a surrogate pair, while a smaller one leaves the second slot as '\0'.
        table = new char[entryCount * 2];
        // The same count is read again here to drive the loop, so the array size and the loop
        // count always agree.
        int threadBuffer2 = tableBuffer.fieldOffset(6);
        int threadBuffer3;
        if (threadBuffer2 != 0) {
            int vectorStart = threadBuffer2 + tableBuffer.position;
            int vectorPosition = ((ByteBuffer) tableBuffer.buffer).getInt(vectorStart) + vectorStart;
            threadBuffer3 = ((ByteBuffer) tableBuffer.buffer).getInt(vectorPosition);
        } else {
            threadBuffer3 = 0;
        }
        for (int i = 0; i < threadBuffer3; i++) {
            EmojiSequence metadata = new EmojiSequence(this, i);
            EmojiEntry idEntry = metadata.getThreadBuffer();
            int threadBuffer4 = idEntry.fieldOffset(4);
            // A missing id field gives code point 0.
            Character.toChars(threadBuffer4 != 0 ? ((ByteBuffer) idEntry.buffer).getInt(threadBuffer4 + idEntry.position) : 0, (char[]) table, i * 2);
            EmojiEntry lengthEntry = metadata.getThreadBuffer();
            int threadBuffer5 = lengthEntry.fieldOffset(16);
            int threadBuffer6;
            if (threadBuffer5 != 0) {
                int vectorStart = threadBuffer5 + lengthEntry.position;
                int vectorPosition = ((ByteBuffer) lengthEntry.buffer).getInt(vectorStart) + vectorStart;
                threadBuffer6 = ((ByteBuffer) lengthEntry.buffer).getInt(vectorPosition);
            } else {
                threadBuffer6 = 0;
            }
            // Entries whose code-point vector is missing or empty have length 0, and checkArgument
            // receives false for them before any insertion.
            AppDatabase.checkArgument("invalid metadata codepoint length", threadBuffer6 > 0);
            TreeNode treeNode = (TreeNode) list;
            EmojiEntry insertEntry = metadata.getThreadBuffer();
            int threadBuffer7 = insertEntry.fieldOffset(16);
            int codepointCount;
            if (threadBuffer7 != 0) {
                int vectorStart = threadBuffer7 + insertEntry.position;
                int vectorPosition = ((ByteBuffer) insertEntry.buffer).getInt(vectorStart) + vectorStart;
                codepointCount = ((ByteBuffer) insertEntry.buffer).getInt(vectorPosition);
            } else {
                codepointCount = 0;
            }
            // Inserts over sequence indices 0 to length-1; for example, a three-code-point entry
            // is inserted with end index 2.
            treeNode.insert(metadata, 0, codepointCount - 1);
        }
    }

    /**
     * Signature-only form: the signature goes in holder and the other slots stay null.
     */
    public CallData(Signature signature) {
        holder = signature;
        table = null;
        list = null;
        mode = null;
    }

    /**
     * Cipher-only form: the cipher goes in table and the other slots stay null.
     */
    public CallData(Cipher cipher) {
        holder = null;
        table = cipher;
        list = null;
        mode = null;
    }

    /**
     * Mac-only form: the Mac goes in list and the other slots stay null.
     */
    public CallData(Mac mac) {
        holder = null;
        table = null;
        list = mac;
        mode = null;
    }

    /**
     * Appends the fragment to the added list and sets fragment.k; adding the same fragment twice
     * throws IllegalStateException. The add itself is synchronized on the list, the same lock
     * getAddedFragments uses for its copy.
     */
    public void addFragment(Fragment fragment) {
        if (!((ArrayList) this.list).contains(fragment)) {
            synchronized (((ArrayList) this.list)) {
                ((ArrayList) this.list).add(fragment);
            }
            fragment.k = true;
            return;
        }
        throw new IllegalStateException("Fragment already added: " + fragment);
    }

    /**
     * Clears the fragment's id entry by putting null rather than removing the key, so the key
     * remains with a null record. getActiveFragmentsOrNull then reports it as null, and
     * addActiveFragment can fill it again. When fragment.A is set, the handler in mode receives
     * the fragment first. The log line appears only when a record was actually present.
     */
    public void removeActiveFragment(androidx.fragment.app.a manager) {
        Fragment fragment = manager.c;
        if (fragment.A) {
            ((FragmentTransitionHandler) this.mode).e(fragment);
        }
        if ((androidx.fragment.app.a) ((HashMap) this.holder).put(fragment.e, null) != null && FragmentLog.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Depth-first topological visit: the dependencies that table lists for obj are appended before
     * obj, so arrayList ends in dependency order. hashSet holds the nodes on the current path, and
     * meeting one of them again means a cycle and throws. Nodes already in arrayList are skipped,
     * so shared dependencies appear once. For example, with a→[b] and b→[c], visiting a appends c,
     * b, a.
     */
    public void visitNode(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(obj)) {
            if (hashSet.contains(obj)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            hashSet.add(obj);
            ArrayList arrayList2 = (ArrayList) ((ObjectMap) this.table).get(obj);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    visitNode(arrayList2.get(i), arrayList, hashSet);
                }
            }
            hashSet.remove(obj);
            arrayList.add(obj);
        }
    }

    /**
     * Direct lookup by fragment id; returns null both for unknown ids and for ids cleared by
     * removeActiveFragment.
     */
    public Fragment getFragment(String str) {
        androidx.fragment.app.a manager = (androidx.fragment.app.a) ((HashMap) this.holder).get(str);
        if (manager != null) {
            return manager.c;
        }
        return null;
    }

    /**
     * Checks each non-null active record. When the fragment's id does not match, it recurses into
     * that fragment's child store through fragment.t.c and returns the first hit, so the search
     * goes depth-first through nested stores.
     */
    public Fragment findFragment(String str) {
        for (androidx.fragment.app.a manager : (Collection<androidx.fragment.app.a>) ((HashMap) this.holder).values()) {
            if (manager != null) {
                Fragment fragment = manager.c;
                if (!str.equals(fragment.e)) {
                    fragment = fragment.t.c.findFragment(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Linear search, by identity, for the holder that wraps this action mode. When none matches,
     * it creates one and caches it in list, so repeated callbacks for the same mode reuse one
     * wrapper. The list only grows here.
     */
    public MenuHolder getOrCreateMenuHolder(androidx.appcompat.view.ActionMode callback2) {
        ArrayList arrayList = (ArrayList) this.list;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            MenuHolder menuHolder = (MenuHolder) arrayList.get(i);
            if (menuHolder != null && menuHolder.b == callback2) {
                return menuHolder;
            }
        }
        MenuHolder menuHolder2 = new MenuHolder((Context) this.table, callback2);
        arrayList.add(menuHolder2);
        return menuHolder2;
    }

    /**
     * Returns the non-null active records only; entries cleared to null are skipped.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.a manager : (Collection<androidx.fragment.app.a>) ((HashMap) this.holder).values()) {
            if (manager != null) {
                arrayList.add(manager);
            }
        }
        return arrayList;
    }

    /**
     * Keeps one slot per map key, with null for cleared entries, and returns the fragments rather
     * than their records.
     */
    public ArrayList getActiveFragmentsOrNull() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.a manager : (Collection<androidx.fragment.app.a>) ((HashMap) this.holder).values()) {
            if (manager != null) {
                arrayList.add(manager.c);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * Returns a shared empty list when nothing is added; otherwise returns a snapshot copied under
     * the list's lock, so callers can iterate while fragments are being added.
     */
    public List getAddedFragments() {
        if (((ArrayList) this.list).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.list)) {
            return new ArrayList((ArrayList) this.list);
        }
    }

    /**
     * Forwards a click to the ActionMode.Callback in holder. The mode is wrapped in its cached
     * holder, while the item gets a new MenuItemWrapper on every call.
     */
    public boolean dispatchActionItemClick(androidx.appcompat.view.ActionMode callback2, MenuItem menuItem) {
        ActionMode.Callback callback = (ActionMode.Callback) this.holder;
        MenuHolder orCreateMenuHolder = getOrCreateMenuHolder(callback2);
        MenuItemWrapper menuItemWrapper = new MenuItemWrapper((Context) this.table, (MenuItemImpl) menuItem);
        return callback.onActionItemClicked(orCreateMenuHolder, menuItemWrapper);
    }

    /**
     * Menu wrappers are cached in the ObjectMap in mode, keyed by the original menu, so repeated
     * calls for the same menu reuse one wrapper.
     */
    public boolean dispatchCreateActionMode(androidx.appcompat.view.ActionMode callback2, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.holder;
        MenuHolder orCreateMenuHolder = getOrCreateMenuHolder(callback2);
        ObjectMap objectMap = (ObjectMap) this.mode;
        Menu menu2 = (Menu) objectMap.get(menu);
        if (menu2 == null) {
            menu2 = new MenuWrapper((Context) this.table, (MenuImpl) menu);
            objectMap.put(menu, menu2);
        }
        return callback.onCreateActionMode(orCreateMenuHolder, menu2);
    }

    /**
     * Builds a mailto SENDTO intent with subject, body and an optional attachment, and shows it
     * through a chooser. The file is attached only when it exists and is a regular file. A missing
     * mail app produces one toast, and any other failure produces another.
     */
    public void sendFeedbackEmail(String str, String str2, File file) {
        Context context = (Context) this.holder;
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
            intent.putExtra("android.intent.extra.SUBJECT", str);
            intent.putExtra("android.intent.extra.TEXT", str2);
            if (file != null && file.exists() && file.isFile()) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            context.startActivity(Intent.createChooser(intent, context.getString(2131952320)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, 2131952394, 1).show();
        } catch (Exception unused2) {
            Toast.makeText(context, 2131951918, 1).show();
        }
    }

    /**
     * Registers the record under its fragment id only when the current value is null. A second
     * record with a live id is ignored, while an id cleared by removeActiveFragment can be filled
     * again.
     */
    public void addActiveFragment(androidx.fragment.app.a manager) {
        Fragment fragment = manager.c;
        String str = fragment.e;
        HashMap hashMap = (HashMap) this.holder;
        if (hashMap.get(str) == null) {
            hashMap.put(fragment.e, manager);
            if (FragmentLog.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "Added fragment to active set " + fragment);
            }
        }
    }

    /**
     * Runs when the animation operation is cancelled. It clears the animation on the View in
     * holder, ends the pending transition in the container held in table, then calls d() on the
     * operation in list, and logs using the operation type in mode.
     */
    @Override
    public void onCancel() {
        View view = (View) this.holder;
        view.clearAnimation();
        ((ViewGroup) this.table).endViewTransition(view);
        ((AnimationOperation) this.list).d();
        if (FragmentLog.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + (OperationType) this.mode + " has been cancelled.");
        }
    }

    /**
     * Trims the input, shows a message and stops when nothing remains. Otherwise it
     * percent-encodes * and # so they stay part of the tel: URI. The cleaned number is stored in
     * mode before the permission branch, so mode holds it even when the method returns to ask for
     * CALL_PHONE.
     */
    public void dialPhone(String enteredDigits) {
        HomeActivity homeActivity = (HomeActivity) table;
        Activity activity = (Activity) holder;
        // Trim leading and trailing whitespace
        int end = enteredDigits.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any char at or below code 32 counts as whitespace. The loop first advances start,
            // then moves end back. For example, "  12 " gives start 2 and end 3, so the trimmed
            // string is "12". Empty input leaves end at -1 and skips the loop.
            boolean isWhitespace = Intrinsics.compare(enteredDigits.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isWhitespace) {
                break;
            }
            end--;
        }
        String trimmed = enteredDigits.subSequence(start, end + 1).toString();
        if (trimmed.length() == 0) {
            String string = activity.getString(2131951769);
            homeActivity.confirmAction(string);
            return;
        }
        if (StringUtils.contains(trimmed, "*")) {
            String encodedStar = Uri.encode("*");
            trimmed = StringUtils.replace(trimmed, "*", encodedStar);
        }
        if (StringUtils.contains(trimmed, "#")) {
            String encodedHash = Uri.encode("#");
            trimmed = StringUtils.replace(trimmed, "#", encodedHash);
        }
        mode = trimmed;
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:".concat(trimmed)));
        // Without the permission, no call is placed now. The method defers to handleSettingRequest
        // when a rationale should be shown, and otherwise requests the permission directly with
        // request code 200.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
                homeActivity.handleSettingRequest("android.permission.CALL_PHONE");
                return;
            }
            ActivityCompat.requestPermissions(homeActivity, new String[]{"android.permission.CALL_PHONE"}, 200);
            return;
        }
        // A failure to start the call activity is swallowed without any message.
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Leaves every slot null; the fields a method needs must be assigned before that method is
     * called.
     */
    public CallData() {
    }

}
