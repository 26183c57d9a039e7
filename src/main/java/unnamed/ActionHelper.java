/*
 * Bundles many unrelated helper behaviors into one class: each constructor records a behavior code
 * in mode and fills the two untyped slots, target and state, with the objects that behavior needs.
 * Each method then casts those slots back to the types it expects, so it only works on an instance
 * built by a constructor that filled the slots that way; otherwise the cast or a null slot throws.
 * Shown behaviors include a -1-filled int position table with a list of positioned items, seek-bar
 * drawable conversion, emoji handling for an EditText, fragment lifecycle forwarding, action-mode
 * callbacks, window-insets merging for a pager, dialogs, rename handling and pinned-shortcut
 * acceptance. Apart from the constructors, which switch on their int argument, only
 * applyAttributes branches on mode.
 */
package unnamed;

import g.app.gl.al.R;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.resources.MaterialResources;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import g.app.gl.al.activity.About;
import g.app.gl.al.activity.CreateNewGesture;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.drag.CustomViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance can be handed to any of the implemented callback interfaces, but only the callback
 * matching how target and state were filled does anything meaningful; the others would cast the
 * slots to the wrong types.
 */
public class ActionHelper implements Preference.OnPreferenceClickListener, DialogChoiceListener, OnApplyWindowInsetsListener, OperationCancelListener, ProcessCallback, TaskCallback, InputCallback {

    /**
     * Order matters: applyAttributes reads the cached drawable at index 0 as the indeterminate
     * drawable and the one at index 1 as the progress drawable, so swapping these entries swaps
     * the two drawables.
     */
    public static final int[] DRAWABLE_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * Set once by every constructor; final, so an instance never changes behavior after
     * construction.
     */
    public final int mode;
    /**
     * Untyped slot whose type depends on the constructor used, for example an int array, a Rect,
     * an EditText, a LauncherApps or a CopyOnWriteArrayList.
     */
    public Object target;
    /**
     * Second untyped slot, paired with target; several methods also write it lazily, such as
     * convertDrawable keeping the first bitmap it sees.
     */
    public Object state;

    /**
     * Captures the Choreographer and Looper of the calling thread; Choreographer.getInstance
     * throws IllegalStateException on a thread without a Looper, so this constructor must run on a
     * looper thread.
     */
    public ActionHelper() {
        this.mode = 3;
        this.target = Choreographer.getInstance();
        this.state = Looper.myLooper();
    }

    /**
     * Leaves both slots null; this is the form the position-table methods start from, since
     * ensureCapacity allocates the int array lazily and deleteRange and removeItems simply return
     * while target is still null.
     */
    public ActionHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Two-stop color form: target holds the colors and state the matching positions, here the
     * start at 0 and the end at 1; the two arrays always have equal length.
     */
    public ActionHelper(int i, int i2) {
        this.mode = 21;
        this.target = new int[]{i, i2};
        this.state = new float[]{0.0f, 1.0f};
    }

    /**
     * Three-stop variant of the same color form, with the middle color placed halfway at position
     * 0.5.
     */
    public ActionHelper(int i, int i2, int i3) {
        this.mode = 21;
        this.target = new int[]{i, i2, i3};
        this.state = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Both mode-19 constructors put their object in opposite slots, the Animator in state here and
     * the Animation in target below, so which slot is null tells the two forms apart.
     */
    public ActionHelper(Animator animator) {
        this.mode = 19;
        this.target = null;
        this.state = animator;
    }

    /**
     * Builds one of three things depending on the code: a set of item styles from a theme style
     * (10), a LauncherApps holder used by acceptPinShortcut (27), or, for any other code, a
     * two-button dialog that is shown immediately.
     */
    public ActionHelper(Context context, int i) {
        this.mode = i;
        switch (i) {
            case 10: {
                // The attribute style is resolved from the current theme first;
                // AttrResolver.resolveOrThrow throws when the theme does not define it, so this
                // branch needs a theme that supplies that attribute.
                TypedArray array = context.obtainStyledAttributes(AttrResolver.resolveOrThrow(context, 2130969315, ModeSwitch.class.getCanonicalName()).data,
                        MaterialStyleables.calendarAttrs);
                SharedHelper.createItemStyle(context, array.getResourceId(4, 0));
                SharedHelper.createItemStyle(context, array.getResourceId(2, 0));
                SharedHelper.createItemStyle(context, array.getResourceId(3, 0));
                SharedHelper.createItemStyle(context, array.getResourceId(5, 0));
                ColorStateList list = MaterialResources.getColorStateList(context, array, 7);
                // Only the styles built from indices 9 and 10 are kept, in target and state
                // respectively.
                this.target = SharedHelper.createItemStyle(context, array.getResourceId(9, 0));
                SharedHelper.createItemStyle(context, array.getResourceId(8, 0));
                this.state = SharedHelper.createItemStyle(context, array.getResourceId(10, 0));
                new Paint().setColor(list.getDefaultColor());
                // Recycling must come after every read from the array, including the color list
                // read above; reading a recycled TypedArray throws.
                array.recycle();
                return;
            }
            // acceptPinShortcut later reads state as the Context for the user manager and target
            // as the LauncherApps service.
            case 27: {
                this.state = context;
                Object systemService = context.getSystemService("launcherapps");
                // The system service is cast without a null check; acceptPinShortcut checks target
                // for null before using it.
                this.target = (LauncherApps) systemService;
                return;
            }
            default: {
                // The Context stays in target; the built dialog goes into state once it is
                // created.
                this.target = context;
                View view = LayoutInflater.from(context).inflate(2131558636, null, false);
                // Each color falls back to its literal default when the preference key has never
                // been written, so a fresh install still gets readable colors.
                int textColor = Prefs.getPreferences().getInt("DALERTTXTCLR", -16777216);
                int buttonColor = Prefs.getPreferences().getInt("DALERTBTNCLR", -15623962);
                int titleColor = Prefs.getPreferences().getInt("DALERTTITLECLR", -32768);
                view.setBackgroundColor(Prefs.getPreferences().getInt("DALERTBKCLR", -1));
                ((TextView) FlagStore.colorAndFind((TextView) view.findViewById(2131362669), textColor, view, 2131362669)).setText(2131951699);
                ((TextView) view.findViewById(2131362669)).setTextSize(1, 14.0f);
                ((TextView) view.findViewById(2131362671)).setText(2131951695);
                ((Button) FlagStore.colorAndFind((TextView) view.findViewById(2131362671), titleColor, view, 2131362670)).setTextColor(buttonColor);
                ((Button) view.findViewById(2131362670)).setText(2131952425);
                ((Button) view.findViewById(2131362668)).setText(2131951665);
                ((Button) view.findViewById(2131362668)).setTextColor(buttonColor);
                // Both buttons share this helper as their listener owner and are told apart by the
                // index 0 or 1 passed with it.
                view.findViewById(2131362670).setOnClickListener(new DialogButtonListener(this, 0));
                view.findViewById(2131362668).setOnClickListener(new DialogButtonListener(this, 1));
                Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
                // The dialog is stored in state before it is shown, so state is set even if
                // showing fails.
                this.state = dialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
        }
    }

    /**
     * Animation form of mode 19: the Animation goes in target and state stays null, the mirror of
     * the Animator constructor.
     */
    public ActionHelper(Animation animation) {
        this.mode = 19;
        this.target = animation;
        this.state = null;
    }

    /**
     * Seek-bar form: applyAttributes takes its mode-0 branch for this instance and reads the seek
     * bar from target; state stays null until convertDrawable stores the first bitmap it meets.
     */
    public ActionHelper(AbsSeekBar absSeekBar) {
        this.mode = 0;

        this.target = absSeekBar;
    }

    /**
     * Code 17 installs emoji handling directly on the EditText; any other code wraps the EditText
     * in a ContentPayload, which the input-connection, key-listener and enable methods use.
     */
    public ActionHelper(EditText editText, int i) {
        this.mode = i;
        switch (i) {
            case 17: {
                this.target = editText;
                EmojiWatcher watcher = new EmojiWatcher(editText);
                // The watcher is kept in state because setCallbackEnabled, reached through a
                // ContentPayload, reads the helper's state as an EmojiWatcher.
                this.state = watcher;
                editText.addTextChangedListener(watcher);
                // Double-checked creation: the unlocked test skips the lock in the common case,
                // and the second test inside the lock stops two threads that both saw null from
                // creating two factories.
                if (SpanEditableFactory.instance == null) {
                    Object lock = SpanEditableFactory.lock;
                    synchronized (lock) {
                        if (SpanEditableFactory.instance == null) {
                            SpanEditableFactory factory = new SpanEditableFactory();
                            try {
                                // Passing false loads the class without running its static
                                // initializers; any Throwable, including a missing class, is
                                // swallowed, so the factory is still created and installed when
                                // the lookup fails.
                                SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                        SpanEditableFactory.class.getClassLoader());
                            } catch (Throwable e) {
                                // the watcher class is optional
                            }
                            SpanEditableFactory.instance = factory;
                        }
                    }
                }
                // Every EditText set up through code 17 shares this single factory instance.
                editText.setEditableFactory(SpanEditableFactory.instance);
                return;
            }
            default:
                this.target = editText;
                // createInputConnection, setCallbackEnabled and wrapKeyListener cast the payload's
                // helper to ActionHelper and read its target as the EditText and its state as the
                // EmojiWatcher, so that helper must be one built by the code-17 branch.
                this.state = new ContentPayload(editText);
                return;
        }
    }

    /**
     * Builds and shows an information dialog listing four entries, each pairing a title with a
     * summary, using text colors chosen from the THEME preference.
     */
    public ActionHelper(About about) {
        this.mode = 25;
        this.target = about;

        // Parallel to body below: entry i shows header[i] as its title and body[i] as its summary,
        // so both arrays must keep the same length and order.
        final String[] header = {
                about.getString(R.string.label_share),
                about.getString(R.string.label_slack),
                about.getString(R.string.title_product_page),
                about.getString(R.string.label_privacy_policy)
        };
        final String[] body = {
                about.getString(R.string.summary_share),
                about.getString(R.string.summary_slack),
                about.getString(R.string.summary_product_page),
                about.getString(R.string.summary_privacy_policy)
        };

        View view = LayoutInflater.from(about).inflate(R.layout.dialog_infoy, null, false);
        // THEME 0 selects black text; any other stored value selects white.
        int textColor = Prefs.getPreferences().getInt("THEME", 0) == 0 ? Color.BLACK : Color.WHITE;
        ((Button) view.findViewById(R.id.infoYOkBtn)).setTextColor(textColor);
        ((Button) view.findViewById(R.id.infoYOkBtn)).setText(R.string.title_ok);
        ((TextView) FlagStore.colorAndFind((TextView) view.findViewById(R.id.infoYTitle), textColor, view, R.id.infoYTitle)).setText(R.string.title_more_info);
        view.findViewById(R.id.infoYCheckBox).setVisibility(View.GONE);

        // The OK button's listener receives this helper with the code 8.
        view.findViewById(R.id.infoYOkBtn).setOnClickListener(new ActionClickListener(8, this));

        InfoListAdapter adapter = new InfoListAdapter(header, this, body, textColor, about);
        ListView customList = view.findViewById(R.id.listView);
        customList.setDivider(null);
        customList.setAdapter(adapter);
        // Item clicks are routed back to this helper through a handler carrying the code 6.
        customList.setOnItemClickListener(new ItemClickHandler(6, this));

        // At this point in the constructor state has not been assigned, so the cancel branch does
        // not run here.
        if (this.state != null) {
            ((AlertDialog) this.state).cancel();
        }
        // The dialog theme argument switches on the same THEME preference as the text color, so
        // the background and text stay matched.
        this.state = new AlertDialog.Builder(about, Prefs.getPreferences().getInt("THEME", 0) == 0 ? 5 : 4).setView(view).create();
        ((AlertDialog) this.state).show();
    }

    /**
     * The Rect in target is a reusable scratch buffer for onApplyWindowInsets, so no Rect is
     * allocated per insets pass.
     */
    public ActionHelper(CustomViewPager customViewPager) {
        this.mode = 15;
        this.state = customViewPager;
        this.target = new Rect();
    }

    public ActionHelper(AppLoadTask appLoadTask) {
        this.mode = 9;
        Context context = appLoadTask.context;
        // On API 29 and later target holds the platform biometric helper; below 29 it stays null.
        target = Build.VERSION.SDK_INT >= 29 ? BiometricApi29.create(context) : null;
        // On API 29 and earlier state holds a fingerprint-based task that canAuthenticate2 reads;
        // on exactly API 29 both slots are filled, and from API 30 state is null.
        this.state = Build.VERSION.SDK_INT <= 29 ? new AppLoadTask(context, 2) : null;
    }

    /**
     * Only state is filled; target stays null.
     */
    public ActionHelper(ActionOwner owner) {
        this.mode = 2;
        this.state = owner;
    }

    /**
     * Generic form: the first argument goes into target and the last into state.
     */
    public ActionHelper(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.state = obj2;
    }

    /**
     * Unlike the three-argument form, this one puts the first argument into state and the second
     * into target, so callers must watch the argument order.
     */
    public ActionHelper(Object obj, Object obj2, int i, boolean z) {
        this.mode = i;
        this.state = obj;
        this.target = obj2;
    }

    /**
     * Calling getClass on str throws NullPointerException at once when str is null; the Long
     * serial in state may be null and is handed unchanged to Prefs.userHandle by getUserHandle.
     */
    public ActionHelper(String str, Long l) {
        this.mode = 24;
        str.getClass();
        this.target = str;
        this.state = l;
    }

    /**
     * Copies two parallel lists into the color and position arrays; the size comes from the first
     * list, so a shorter second list throws IndexOutOfBoundsException, and a null element throws
     * when unboxed.
     */
    public ActionHelper(ArrayList arrayList, ArrayList arrayList2) {
        this.mode = 21;
        int size = arrayList.size();
        this.target = new int[size];
        this.state = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.target)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.state)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * The GravityMatcher in state is a shared scratch object that checkViewDrag and findNextView
     * overwrite on every call.
     */
    public ActionHelper(BoundsCallback boundsCallback) {
        this.mode = 29;
        this.target = boundsCallback;
        GravityMatcher matcher = new GravityMatcher();
        matcher.gravity = 0;
        this.state = matcher;
    }

    /**
     * Fragment-lifecycle form: target starts as an empty copy-on-write list and state holds the
     * FragmentLog whose parent the dispatch methods read.
     */
    public ActionHelper(FragmentLog fragmentLog) {
        this.mode = 20;
        this.target = new CopyOnWriteArrayList<>();
        this.state = fragmentLog;
    }

    /**
     * Loads the parent's start and end plus this child's start and end into the shared matcher,
     * then tests one fixed gravity value; the matcher's earlier fields are overwritten each call.
     */
    public boolean checkViewDrag(View view) {
        GravityMatcher itemDecoration = (GravityMatcher) this.state;
        BoundsCallback viewDragHelper = (BoundsCallback) this.target;
        int xOffBottom = viewDragHelper.getParentStart();
        int yOffBottom = viewDragHelper.getParentEnd();
        int start = viewDragHelper.getChildStart(view);
        int end = viewDragHelper.getChildEnd(view);
        itemDecoration.left = xOffBottom;
        itemDecoration.top = yOffBottom;
        itemDecoration.anchor = start;
        itemDecoration.extent = end;
        itemDecoration.gravity = 24579;
        return itemDecoration.matchesGravity();
    }

    /**
     * For the seek-bar instance (mode 0) it reads two drawables from the attributes and installs
     * converted copies; for any other mode it treats target as an EditText and reads one boolean
     * attribute that enables or disables emoji processing.
     */
    public void applyAttributes(AttributeSet interpolator, int i) {
        int i2 = this.mode;
        boolean z = true;
        switch (i2) {
            case 0:
                AbsSeekBar absSeekBar = (AbsSeekBar) this.target;
                InputDialog obtain = InputDialog.obtain(absSeekBar.getContext(), interpolator, DRAWABLE_ATTRS, i);
                Drawable indeterminateDrawable = obtain.getCachedDrawable(0);
                // A missing indeterminate drawable leaves the seek bar's current one untouched;
                // the same holds for the progress drawable below.
                if (indeterminateDrawable != null) {
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        // Each animation frame is converted separately because an
                        // AnimationDrawable cannot be passed through convertDrawable as a whole;
                        // frame durations and the one-shot flag are copied so timing is unchanged.
                        for (int i4 = 0; i4 < numberOfFrames; i4++) {
                            Drawable convertDrawable = convertDrawable(animationDrawable.getFrame(i4), true);
                            // Frames are converted with clipping on, and 10000 is the full level
                            // for a ClipDrawable, so each frame is shown whole rather than clipped
                            // away at level 0.
                            convertDrawable.setLevel(10000);
                            animationDrawable2.addFrame(convertDrawable, animationDrawable.getDuration(i4));
                        }
                        animationDrawable2.setLevel(10000);
                        indeterminateDrawable = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminateDrawable);
                }
                Drawable drawable = obtain.getCachedDrawable(1);
                if (drawable != null) {
                    // The progress drawable is converted without clipping at its top level; inside
                    // a LayerDrawable, convertDrawable clips only the layers whose ids it checks.
                    absSeekBar.setProgressDrawable(convertDrawable(drawable, false));
                }
                // The attributes must be released after both cached drawables have been read.
                obtain.recycleAttributes();
                return;
            default:
                Context context = ((EditText) this.target).getContext();
                int[] viewDragHelper = AppCompatStyleables.textViewAttrs;
                TypedArray typedArray = context.obtainStyledAttributes(interpolator, viewDragHelper, i, 0);
                boolean enabled;
                try {
                    // The result is true unless the attribute is present and set to false: a
                    // missing attribute and an explicit true both enable processing.
                    enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : z;
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading the
                    // boolean throws.
                    typedArray.recycle();
                }
                // Applied after recycling, since setCallbackEnabled does not need the attributes.
                setCallbackEnabled(enabled);
                return;
        }
    }

    /**
     * Opens a URL in whichever app handles VIEW for it; target must be the About activity.
     */
    public void openUrl(String str) {
        About activity = (About) this.target;
        Uri parse = Uri.parse(str);
        new Intent("android.intent.action.VIEW", parse).addFlags(1208483840);
        try {
            // If no app can handle the URI, startActivity throws and the user sees a long error
            // toast instead of a crash.
            activity.startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (Exception unused) {
            Toast.makeText(activity, (int) R.string.msg_err, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a gap of i2 slots at index i in the -1-filled position table and shifts every tracked
     * item at or after i up by i2. Example: table [5,6,7,8,...], i=1, i2=2 gives [5,-1,-1,6,...],
     * and an item at position 3 moves to 5. Indices at or beyond the table length are ignored.
     */
    public void deleteRange(int i, int i2) {
        if (this.target == null) {
            return;
        }
        if (i < ((int[]) this.target).length) {
            // Grows the table so it is longer than i + i2, which keeps the copy length below
            // non-negative.
            ensureCapacity(i + i2);
            // Entries pushed past the end of the table are dropped; the copy moves length - i - i2
            // entries from i to i + i2.
            System.arraycopy(this.target, i, this.target, i + i2, (((int[]) this.target).length - i) - i2);
            Arrays.fill(((int[]) this.target), i, i + i2, -1);
            if (this.state != null) {
                // state, when present, is a list of items with a position field; each one at or
                // after the insertion point is shifted to keep it aligned with the table.
                for (int size = ((ArrayList) this.state).size() - 1; size >= 0; size--) {
                    PositionedItem pVar = (PositionedItem) ((ArrayList) this.state).get(size);
                    if (pVar.position >= i) {
                        pVar.position += i2;
                    }
                }
            }
        }
    }

    /**
     * Removes i2 slots starting at i: later entries shift left, the freed tail is filled with -1,
     * tracked items inside the removed range are dropped and items after it move down by i2.
     * Example: i=2, i2=3 drops an item at position 3 and moves one at 7 to 4.
     */
    public void removeItems(int i, int i2) {
        if (this.target == null) {
            return;
        }
        if (i < ((int[]) this.target).length) {
            ensureCapacity(i + i2);
            System.arraycopy(this.target, i + i2, this.target, i, (((int[]) this.target).length - i) - i2);
            Arrays.fill(((int[]) this.target), ((int[]) this.target).length - i2, ((int[]) this.target).length, -1);
            if (this.state != null) {
                // The list is walked from the end so removing an element does not shift entries
                // that have not yet been visited.
                for (int size = ((ArrayList) this.state).size() - 1; size >= 0; size--) {
                    PositionedItem pVar = (PositionedItem) ((ArrayList) this.state).get(size);
                    if (pVar.position >= i) {
                        if (pVar.position < i + i2) {
                            ((ArrayList) this.state).remove(size);
                        } else {
                            pVar.position -= i2;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the editor's input connection for emoji handling: a null connection gives null, an
     * already wrapped one is returned as is so wrappers never stack, and any other is wrapped
     * around the payload helper's EditText.
     */
    public EmojiInputConnectionWrapper createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        ContentPayload contentPayload = (ContentPayload) this.state;
        if (inputConnection == null) {
            return null;
        }
        ActionHelper rkVar = (ActionHelper) contentPayload.helper;
        rkVar.getClass();
        if (inputConnection instanceof EmojiInputConnectionWrapper) {
            return (EmojiInputConnectionWrapper) inputConnection;
        }
        return new EmojiInputConnectionWrapper(((EditText) rkVar.target), inputConnection, editorInfo);
    }

    /**
     * Tells the wrapped framework callback the action mode ended, then tears down the AppCompat
     * action-mode UI: cancels a pending popup, fades the bar out, clears the current mode and
     * requests fresh insets before updating the delegate's state.
     */
    public void destroyActionMode(androidx.appcompat.view.ActionMode impl) {
        CallData cVar = (CallData) this.target;
        ((ActionMode.Callback) cVar.holder).onDestroyActionMode(cVar.getOrCreateMenuHolder(impl));
        DelegateImpl implAppCompat = (DelegateImpl) this.state;
        if (implAppCompat.actionModePopup != null) {
            // The show-popup runnable may still be queued on the decor view; removing it stops a
            // popup from appearing after the mode is gone.
            implAppCompat.window.getDecorView().removeCallbacks(implAppCompat.showPopupRunnable);
        }
        if (implAppCompat.actionModeView != null) {
            ViewPropertyAnimatorCompat fadeAnim = implAppCompat.fadeAnim;
            if (fadeAnim != null) {
                // A running fade is cancelled first so two animations never drive the same view's
                // alpha.
                fadeAnim.cancel();
            }
            ViewPropertyAnimatorCompat b = ViewCompat.animate(implAppCompat.actionModeView);
            b.alpha(0.0f);
            implAppCompat.fadeAnim = b;
            // The listener is told, by the code 2, to finish the teardown when the fade ends.
            b.setListener(new FadeListener(2, this));
        }
        implAppCompat.actionMode = null;
        ViewGroup viewGroup = implAppCompat.subDecor;
        WeakHashMap weakHashMap = ViewStateCompat.tags;
        ViewCompatApi20.requestApplyInsets(viewGroup);
        implAppCompat.updateState();
    }

    /**
     * Requests new insets, then forwards prepare to the framework callback with wrapped versions
     * of the mode and menu; the callback's return value is passed back unchanged.
     */
    public boolean prepareActionMode(androidx.appcompat.view.ActionMode impl, Menu menu) {
        ViewGroup viewGroup = ((DelegateImpl) this.state).subDecor;
        WeakHashMap weakHashMap = ViewStateCompat.tags;
        ViewCompatApi20.requestApplyInsets(viewGroup);
        CallData cVar = (CallData) this.target;
        ActionMode.Callback callback = (ActionMode.Callback) cVar.holder;
        MenuHolder menuHolder = cVar.getOrCreateMenuHolder(impl);
        MenuMap menuMap = (MenuMap) cVar.mode;
        Menu wrappedMenu = (Menu) menuMap.get(menu);
        // Wrappers are cached per support menu in the callback data's map, so repeated prepare
        // calls reuse one wrapper instead of creating a new one each time.
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) cVar.table, (SupportMenu) menu);
            menuMap.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(menuHolder, wrappedMenu);
    }

    /**
     * Posts the font result to the executor in state: a zero resId posts the loaded typeface to
     * the callback, and any other value is posted as a code instead.
     */
    public void applyTypefaceResult(FontSpec dVar) {
        MainThreadExecutor ixVar = (MainThreadExecutor) this.state;
        FontCallback giVar = (FontCallback) this.target;
        int i = dVar.resId;
        if (i == 0) {
            Typeface typeface = dVar.typeface;
            ixVar.execute(new PairRunnable(giVar, typeface, 5, false));
            return;
        }
        ixVar.execute(new CodeRunnable(i, 0, giVar));
    }

    /**
     * Parses one constraint set from XML and stores it in the SparseArray held in state, keyed by
     * the id attribute. Only the first id attribute is used; with none, nothing is stored.
     */
    public void loadConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintSetHolder mVar = new ConstraintSetHolder();
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int i3 = 0; i3 < attributeCount; i3++) {
            if ("id".equals(xmlResourceParser.getAttributeName(i3))) {
                String attributeValue = xmlResourceParser.getAttributeValue(i3);
                // A value with a slash is resolved by the name after it, so "@+id/header" looks up
                // the id resource named header; getIdentifier returns 0, not -1, when the name is
                // unknown, so -1 here means there was no slash.
                int h = attributeValue.contains("/") ? context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf('/') + 1), "id", context.getPackageName()) : -1;
                if (h == -1) {
                    if (attributeValue.length() > 1) {
                        // Without a slash the text after the first character is parsed as a
                        // number, so "@42" gives 42; non-numeric text throws
                        // NumberFormatException.
                        h = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        // A one-character value cannot be parsed; the error is logged and the set
                        // is stored under -1.
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xmlResourceParser.getEventType();
                    ViewConstraint aVar = null;
                    while (true) {
                        // These are the pull-parser event constants: 1 ends the document, 0 starts
                        // it, 2 starts a tag and 3 ends one.
                        if (eventType == 1) {
                            break;
                        } else if (eventType == 0) {
                            xmlResourceParser.getName();
                        } else if (eventType == 2) {
                            switch (xmlResourceParser.getName()) {
                                case "Barrier":
                                    // Barrier and Guideline start a new constraint like Constraint
                                    // does, then mark it as a barrier or guideline helper.
                                    ViewConstraint d = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                    d.layout.helperType = 1;
                                    aVar = d;
                                    break;
                                case "Constraint":
                                    aVar = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "CustomAttribute":
                                    if (aVar != null) {
                                        // Child tags such as this one fill the current constraint
                                        // and require one to be open; outside a constraint they
                                        // throw with the parser's line number.
                                        CustomAttributeParser.parse(context, xmlResourceParser, aVar.customAttributes);
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                case "Guideline":
                                    aVar = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                    aVar.layout.isGuideline = true;
                                    break;
                                case "Layout":
                                    if (aVar != null) {
                                        aVar.layout.fillFrom(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                case "Motion":
                                    if (aVar != null) {
                                        aVar.motion.fillFrom(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                case "PropertySet":
                                    if (aVar != null) {
                                        aVar.properties.fillFrom(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                case "Transform":
                                    if (aVar != null) {
                                        aVar.transform.fillFrom(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            String name = xmlResourceParser.getName();
                            if ("ConstraintSet".equals(name)) {
                                // The closing ConstraintSet tag ends the loop, so parsing stops at
                                // the end of this set and does not read on into the rest of the
                                // file.
                                break;
                            } else if (name.equalsIgnoreCase("Constraint")) {
                                // A closing Constraint tag, matched case-insensitively, stores the
                                // finished constraint under its view id and clears the current
                                // one.
                                mVar.constraints.put(aVar.viewId, aVar);
                                aVar = null;
                            }
                        }
                        eventType = xmlResourceParser.next();
                    }
                } catch (XmlPullParserException e) {
                    // Parse and read errors are only printed; whatever constraints were read
                    // before the failure are still stored.
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                ((SparseArray) this.state).put(h, mVar);
                return;
            }
        }
    }

    /**
     * Enables or disables emoji processing on the watcher held by the payload's helper; calling it
     * with the current value does nothing.
     */
    public void setCallbackEnabled(boolean z) {
        EmojiWatcher xkVar = (EmojiWatcher) ((ActionHelper) ((ContentPayload) this.state).helper).state;
        if (xkVar.enabled != z) {
            // A pending initialization callback is removed from the processor under its write
            // lock, so it no longer fires after the flag changes.
            if (xkVar.initCallback != null) {
                TextProcessor a = TextProcessor.getInstance();
                EmojiInitCallback wkVar = xkVar.initCallback;
                a.getClass();
                AppDatabase.checkNotNull(wkVar, "initCallback cannot be null");
                ReentrantReadWriteLock lock = a.lock;
                lock.writeLock().lock();
                try {
                    a.pending.remove(wkVar);
                } finally {
                    // Unlocking in finally releases the write lock even when the removal throws.
                    lock.writeLock().unlock();
                }
            }
            xkVar.enabled = z;
            if (z) {
                // Turning processing back on re-runs it over the current text with the processor's
                // present load state.
                EmojiWatcher.updateText(xkVar.editText, TextProcessor.getInstance().getLoadState());
            }
        }
    }

    /**
     * Rebuilds a drawable for the seek bar: recurses through tint wrappers and layers, replaces
     * bitmaps with rounded, bitmap-shaded shapes, and clips them when asked. Drawables of other
     * types are returned unchanged.
     */
    public Drawable convertDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof TintDrawableWrapper) {
            TintDrawableWrapper rj0Var = (TintDrawableWrapper) drawable;
            Drawable drawable2 = rj0Var.wrapped;
            if (drawable2 != null) {
                // The wrapper is reused and its inner drawable replaced in place, so the caller
                // gets back the same object it passed.
                rj0Var.setWrapped(convertDrawable(drawable2, z));
                return drawable;
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            int i = 0;
            for (int i3 = 0; i3 < numberOfLayers; i3++) {
                int id = layerDrawable.getId(i3);
                // Layers with either of the two checked ids are converted with clipping so their
                // level controls how much shows; all other layers are converted without it.
                drawableArr[i3] = convertDrawable(layerDrawable.getDrawable(i3), id == 16908301 || id == 16908303);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            while (i < numberOfLayers) {
                layerDrawable2.setId(i, layerDrawable.getId(i));
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and later per-layer attributes are copied as well; on older
                    // versions only the ids carry over.
                    Api23.copyLayerAttributes(layerDrawable, layerDrawable2, i);
                }
                i++;
            }
            return layerDrawable2;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable transformationDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = transformationDrawable.getBitmap();
            // Only the first bitmap seen is kept in state; later bitmaps never replace it.
            if (this.state == null) {
                this.state = bitmap;
            }
            // RoundRectShape takes eight values, an x and y radius for each of the four corners,
            // so every corner is rounded by 5 pixels.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            // The bitmap repeats along x and clamps along y, so the shape can be wider than the
            // bitmap without stretching it.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(transformationDrawable.getPaint().getColorFilter());
            if (z) {
                // Clipping makes the drawable's level decide how much of the shape is drawn.
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        } else {
            return drawable;
        }
    }

    /**
     * Maps the Long serial kept in state by the String and Long constructor to a user handle
     * through Prefs; that serial may be null.
     */
    public UserHandle getUserHandle() {
        SharedPreferences sharedPreferences = Prefs.preferences;
        Long l = (Long) this.state;
        return Prefs.userHandle(l);
    }

    /**
     * Raising the initial expanded count to Integer.MAX_VALUE shows every child of the group; the
     * adapter's rebuild is then removed and posted again, so repeated clicks leave at most one
     * rebuild queued. Returning true marks the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.target).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceListAdapter adapter = (PreferenceListAdapter) this.state;
        Handler handler = adapter.handler;
        RebuildRunnable syncRunnable = adapter.syncRunnable;
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
        return true;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int i, int i2, EmojiSequence glyph) {
        // Glyphs with that cache bit set get no span but still return true.
        if ((glyph.cache & 4) > 0) {
            return true;
        }
        if (((SpanBuilder) this.target) == null) {
            // The builder is created lazily on the first emoji: existing Spannable text is used
            // directly, any other CharSequence is copied into a SpannableString.
            this.target = new SpanBuilder(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        GlyphSpan span = new GlyphSpan(glyph);
        ((SpanBuilder) this.target).setSpan(span, i, i2, 33);
        return true;
    }

    /**
     * Reports fingerprint availability as a code: 1 when no fingerprint task is held in state, 12
     * below API 23 or without detected hardware, 11 with hardware but no enrolled fingerprints,
     * and 0 when at least one fingerprint is enrolled.
     */
    public int canAuthenticate2() {
        AppLoadTask knoxApiHandler = (AppLoadTask) this.state;
        if (knoxApiHandler == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
            return 1;
        }
        Context context = knoxApiHandler.context;
        if (Build.VERSION.SDK_INT < 23) {
            return 12;
        }
        FingerprintManager fingerprintManager = FingerprintCompat.getManager(context);
        if (fingerprintManager != null && FingerprintCompat.isHardwareDetected(fingerprintManager)) {
            if (Build.VERSION.SDK_INT < 23) {
                return 11;
            }
            FingerprintManager fingerprintManager2 = FingerprintCompat.getManager(context);
            return (fingerprintManager2 == null || !FingerprintCompat.hasEnrolledFingerprints(fingerprintManager2)) ? 11 : 0;
        }
        return 12;
    }

    /**
     * Handles the answer to a permission prompt whose action string is held in state: a yes opens
     * the matching settings screen or the password screen, and a no either asks once more or
     * leaves the screen.
     */
    @Override
    public void onConfirmResult(ConfirmTask task, boolean z, String str) {
        final LockActivity lockActivity = (LockActivity) this.target;
        String action = (String) this.state;
        if (z) {
            switch (action) {
                case "allow_usage_stats":
                case "no_usage_stats":
                    // Both usage-access actions open the usage-access settings with request code
                    // 100; the overlay actions below use 300, so the activity can tell the two
                    // results apart.
                    lockActivity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 100);
                    return;
                case "set_passwords":
                    // The password activity intent is set as the activity's own intent before it
                    // is started.
                    lockActivity.setIntent(new Intent(lockActivity.getApplicationContext(), PasswordActivity.class));
                    lockActivity.startActivity(lockActivity.getIntent());
                    return;
                case "no_draw_overlay":
                case "allow_draw_overlay":
                    // The package URI points the overlay settings page straight at this app's
                    // entry.
                    lockActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + lockActivity.getPackageName())), 300);
                    return;
                default:
                    return;
            }
        }
        switch (action) {
            case "allow_usage_stats": {
                String string = lockActivity.getString(2131952456);
                String string2 = lockActivity.getString(2131952197);
                // A first refusal re-asks with the "no_" variant of the action; refusing that
                // second prompt reaches onBackPressed below, so the user is asked at most twice.
                lockActivity.showPermissionDialog(string, string2, "no_usage_stats");
                return;
            }
            case "no_usage_stats":
            case "set_passwords":
            case "no_draw_overlay":
                lockActivity.onBackPressed();
                return;
            case "allow_draw_overlay": {
                String string3 = lockActivity.getString(2131952455);
                String string4 = lockActivity.getString(2131952197);
                lockActivity.showPermissionDialog(string3, string4, "no_draw_overlay");
                return;
            }
            default:
                return;
        }
    }

    /**
     * Forwards the create event to the parent fragment's dispatcher first, always with true
     * whatever z is, so ancestors are notified before entries registered here; with an empty list
     * nothing more happens.
     */
    public void dispatchOnCreate(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnCreate(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding as dispatchOnCreate for the start event; the host context read
     * here is not used further in the shown code.
     */
    public void dispatchOnStart(boolean z) {
        FragmentLog fragmentLog = (FragmentLog) this.state;
        Context hostContext = fragmentLog.host.context;
        Fragment fragment = fragmentLog.parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Renames the current item when the entered name differs from the stored one: checks forbidden
     * characters, updates either the home-screen table or the folder table, then refreshes the
     * view and an open folder's title. Returning true accepts the input.
     */
    @Override
    public boolean onNameEntered(String str) {
        HomeActivity homeActivity = (HomeActivity) this.state;
        if (!Intrinsics.areEqual((String) this.target, str)) {
            // Names containing [, ] or ! are rejected: the dialog field shows an error and false
            // is returned, so no database change is made.
            if (StringUtils.contains(str, "[") || StringUtils.contains(str, "]") || StringUtils.contains(str, "!")) {
                InputDialog cVar = homeActivity.inputDialog;
                String string = homeActivity.getString(R.string.msg_char_not_allowed);
                TextView field = (EditText) cVar.primary;
                field.setError(string);
                return false;
            }
            String label;
            String name;
            // An empty name is replaced by the localized empty label both in the database and on
            // screen.
            if (str.equals("")) {
                label = homeActivity.getString(R.string.label_empty);
                name = label;
            } else {
                // The display label doubles single quotes while the database receives the raw name
                // as a bound parameter; for example, "Bob's" is stored as "Bob's" and kept in
                // lastQuery as "Bob''s".
                label = StringUtils.replace(str, "'", "''");
                name = str;
            }
            homeActivity.lastQuery = label;
            String itemId = Prefs.currentItemId;
            // A current id that is a package name is treated as a home-screen app entry; any other
            // id is treated as a folder id.
            if (DisplayUtils.isPackageName(itemId)) {
                SQLiteDatabase gVar = AppDatabase.viewDb;
                if (gVar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                    throw null;
                }
                gVar.execSQL("UPDATE drag_drop_table SET label=? WHERE pname=?", new Object[]{name, Prefs.currentItemId});
                SQLiteDatabase gVar2 = AppDatabase.viewDb;
                if (gVar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewdb");
                    throw null;
                }
                Cursor rawQuery = gVar2.rawQuery("SELECT id,pageid FROM drag_drop_table WHERE pname=?", new String[]{Prefs.currentItemId});
                // Only when a row exists and its page id is greater than -2 is the on-screen item
                // looked up and relabeled.
                if (rawQuery.moveToNext() && rawQuery.getInt(1) > -2) {
                    int p = HomeActivity.findPageIdById(rawQuery.getInt(0));
                    HomeDragController adaptiveIconDrawable = homeActivity.dragDropManager;
                    // A page id of -1 is passed to findItem unchanged, while any other id is first
                    // mapped to its page position.
                    ShortcutInfo2 bVar = adaptiveIconDrawable.findItem(p != -1 ? HomeActivity.findPagePosition(p) : p, rawQuery.getInt(0));
                    if (bVar != null) {
                        bVar.label = homeActivity.lastQuery;
                        homeActivity.addItemToView(bVar);
                    }
                }
                rawQuery.close();
                DragHelper navigationManager = homeActivity.openFolder;
                if (navigationManager != null) {
                    ((TextView) navigationManager.rootView.findViewById(R.id.appDrawerTitle)).setText(navigationManager.activity.lastQuery);
                    return true;
                }
            } else {
                SQLiteDatabase gVar3 = AppDatabase.folderdb;
                if (gVar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderdb");
                    throw null;
                }
                gVar3.execSQL("UPDATE folder SET name=? WHERE id=?", new Object[]{name, Prefs.currentItemId});
                try {
                    // Any exception from clearing highlights is ignored so the rename still
                    // completes.
                    homeActivity.clearHighlights();
                } catch (Exception unused) {
                }
                HomeCallbacks dVar = Prefs.homeCallbacks;
                String str2 = Prefs.currentItemId;
                // The home callbacks receive the quote-doubled label, not the raw name.
                dVar.onAppUpdated(str2, Prefs.folderClassName, null, label, false);
                DragHelper navigationManager2 = homeActivity.openFolder;
                if (navigationManager2 != null) {
                    ((TextView) navigationManager2.rootView.findViewById(R.id.appDrawerTitle)).setText(navigationManager2.activity.lastQuery);
                }
            }
        }
        return true;
    }

    /**
     * Returns the span builder that handleEmoji created, or null when no emoji span was added.
     */
    @Override
    public Object getResult() {
        return (SpanBuilder) this.target;
    }

    /**
     * Same parent-first forwarding for the resume event.
     */
    public void dispatchOnResume(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnResume(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the pause event.
     */
    public void dispatchOnPause(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnPause(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the stop event.
     */
    public void dispatchOnStop(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnStop(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    @Override
    public void onLoaded(ChoiceDialog choiceDialog) {
        // nothing to prepare when the dialog is shown
    }

    /**
     * Same parent-first forwarding for the destroy event.
     */
    public void dispatchOnDestroy(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnDestroy(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Lets the pager apply insets itself; if they are not consumed, it dispatches them to every
     * child and keeps, for each side, the smallest inset any child left unconsumed, and returns
     * insets with those values.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CustomViewPager customViewPager = (CustomViewPager) this.state;
        WindowInsetsCompat m = ViewStateCompat.onApplyWindowInsets(view, windowInsetsCompat);
        if (m.impl.isConsumed()) {
            return m;
        }
        // The Rect starts at the pager's own insets, so with no children the result equals those
        // insets.
        Rect rect = (Rect) this.target;
        rect.left = m.left();
        rect.top = m.top();
        rect.right = m.right();
        rect.bottom = m.bottom();
        int childCount = customViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat onApplyWindowInsets = ViewStateCompat.dispatchApplyWindowInsets(customViewPager.getChildAt(i), m);
            // Example: if one child leaves a top inset of 24 and another consumes it down to 0,
            // the merged top is 0, since a side counts as consumed as soon as any child used it.
            rect.left = Math.min(onApplyWindowInsets.left(), rect.left);
            rect.top = Math.min(onApplyWindowInsets.top(), rect.top);
            rect.right = Math.min(onApplyWindowInsets.right(), rect.right);
            rect.bottom = Math.min(onApplyWindowInsets.bottom(), rect.bottom);
        }
        return new WindowInsetsCompat(m.toWindowInsets().replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom));
    }

    /**
     * Same parent-first forwarding for the save-state event; the host context read here is not
     * used further in the shown code.
     */
    public void dispatchOnSaveState(boolean z) {
        FragmentLog fragmentLog = (FragmentLog) this.state;
        Context hostContext = fragmentLog.host.context;
        Fragment fragment = fragmentLog.parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnSaveState(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the activity-created event.
     */
    public void dispatchOnActivityCreated(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnActivityCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Ending the animator jumps it to its final values, and the cancellation is logged only when
     * verbose fragment logging is enabled.
     */
    @Override
    public void onCancel() {
        ((Animator) this.target).end();
        if (FragmentLog.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + ((OperationType) this.state) + " has been canceled.");
        }
    }

    /**
     * Same parent-first forwarding for the view-created event.
     */
    public void dispatchOnViewCreated(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnViewCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the destroy-view event.
     */
    public void dispatchOnDestroyView(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnDestroyView(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the detach event.
     */
    public void dispatchOnDetach(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnDetach(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the pre-draw event.
     */
    public void dispatchOnPreDraw(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnPreDraw(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Same parent-first forwarding for the configuration-change event.
     */
    public void dispatchOnConfigChange(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnConfigChange(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Turns the chosen item into a gesture action for the event name held in state: 0 saves on, 1
     * off and 2 toggle, each passed with the same fixed prefix and a suffix naming the action; any
     * other index saves nothing.
     */
    @Override
    public void onError(ChoiceDialog choiceDialog, int i, String errMsg) {
        String str2 = (String) this.state;
        CreateNewGesture createNewGesture = (CreateNewGesture) this.target;
        switch (i) {
            case 0:
                createNewGesture.saveWithAction(FlagStore.appendToString("/EvnT?!/", str2, "/EvnTAct?!/on/Evntend!/"));
                return;
            case 1:
                createNewGesture.saveWithAction(FlagStore.appendToString("/EvnT?!/", str2, "/EvnTAct?!/off/Evntend!/"));
                return;
            case 2:
                createNewGesture.saveWithAction(FlagStore.appendToString("/EvnT?!/", str2, "/EvnTAct?!/toggle/Evntend!/"));
                return;
            default:
                return;
        }
    }

    /**
     * Same parent-first forwarding for the hidden-state event.
     */
    public void dispatchOnHidden(boolean z) {
        Fragment fragment = ((FragmentLog) this.state).parent;
        if (fragment != null) {
            fragment.getParentLog().lifecycleDispatcher.dispatchOnHidden(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Errors.fail();
        }
    }

    /**
     * Makes the position table longer than i, filling every new slot with -1. A null table gets
     * max(i, 10) + 1 slots, so i=4 gives 11; an existing one doubles until it exceeds i, so length
     * 11 with i=30 grows to 22 and then 44.
     */
    public void ensureCapacity(int i) {
        if (this.target == null) {
            this.target = new int[Math.max(i, 10) + 1];
            Arrays.fill(((int[]) this.target), -1);
            return;
        }
        int[] current = (int[]) this.target;
        if (i >= current.length) {
            int length = current.length;
            while (length <= i) {
                length *= 2;
            }
            int[] grown = new int[length];
            // Existing entries keep their indices; only the slots past the old length are set to
            // -1.
            System.arraycopy(current, 0, grown, 0, current.length);
            this.target = grown;
            Arrays.fill(grown, current.length, grown.length, -1);
        }
    }

    /**
     * Walks children from index i toward i2, which is excluded, stepping by one in either
     * direction. A child that matches gap is returned at once; otherwise the last child that
     * matches i4 is returned, or null. A zero flag skips its test, and i equal to i2 returns null.
     */
    public View findNextView(int i, int i2, int gap, int i4) {
        GravityMatcher itemDecoration = (GravityMatcher) this.state;
        BoundsCallback viewDragHelper = (BoundsCallback) this.target;
        int xOffBottom = viewDragHelper.getParentStart();
        int yOffBottom = viewDragHelper.getParentEnd();
        // The step follows the direction of travel, so the loop can scan backward as well as
        // forward.
        int i5 = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View u = viewDragHelper.host.getChildAt(i);
            int start = viewDragHelper.getChildStart(u);
            int end = viewDragHelper.getChildEnd(u);
            itemDecoration.left = xOffBottom;
            itemDecoration.top = yOffBottom;
            itemDecoration.anchor = start;
            itemDecoration.extent = end;
            if (gap != 0) {
                itemDecoration.gravity = gap;
                if (itemDecoration.matchesGravity()) {
                    return u;
                }
            }
            if (i4 != 0) {
                itemDecoration.gravity = i4;
                if (itemDecoration.matchesGravity()) {
                    view = u;
                }
            }
            i += i5;
        }
        return view;
    }

    /**
     * Accepts a pin-shortcut request carried by the intent: fills the item's icon, bitmap, id,
     * label and package key from the shortcut, then returns the item only if the request accepts;
     * otherwise null. target must hold LauncherApps and state a Context.
     */
    public ShortcutInfo2 acceptPinShortcut(ShortcutInfo2 item, Intent intent) {
        Parcelable parcelableExtra = intent.getParcelableExtra("android.content.pm.extra.PIN_ITEM_REQUEST");
        LauncherApps.PinItemRequest request;
        // A missing extra, or one of another type, leads to null without touching the item.
        if (parcelableExtra instanceof LauncherApps.PinItemRequest) {
            request = (LauncherApps.PinItemRequest) parcelableExtra;
        } else {
            request = null;
        }
        if (request != null) {
            ShortcutInfo shortcutInfo = request.getShortcutInfo();
            if (shortcutInfo != null) {
                LauncherApps launcherApps = (LauncherApps) this.target;
                if (launcherApps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("launcherApps");
                    throw null;
                }
                // The loaded icon is stored on the item and also converted to a bitmap for it.
                item.iconBitmap = SharedHelper.toBitmap(item.icon = ShortcutIcons.loadIcon(launcherApps, shortcutInfo));
                item.shortcutId = shortcutInfo.getId();
                CharSequence shortLabel = shortcutInfo.getShortLabel();
                String label = shortLabel.toString();
                item.label = label;
                int length = label.length();
                String trimmed = item.label;
                // labels are limited to 30 characters
                if (length > 30) {
                    trimmed = trimmed.substring(0, 30);
                }
                item.label = trimmed;
                UserManager manager = (UserManager) ((Context) this.state).getSystemService("user");
                // Shortcuts owned by the current user get a null serial; others carry their user's
                // serial number, so the package key is built per user.
                Long serial = shortcutInfo.getUserHandle().equals(android.os.Process.myUserHandle()) ? null
                        : Long.valueOf(manager.getSerialNumberForUser(shortcutInfo.getUserHandle()));
                SharedPreferences preferences = Prefs.preferences;
                String packageName = shortcutInfo.getPackage();
                item.setPackageName(Prefs.buildKey(packageName, serial));
                // The item has already been filled in before accept is called, so a refused
                // request still leaves those fields changed.
                if (request.accept()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Wraps a key listener so emoji handling applies to key input: number listeners and wrappers
     * that already exist are returned unchanged, null gives null, and any other listener is
     * wrapped once.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((ActionHelper) ((ContentPayload) this.state).helper).getClass();
            if (!(keyListener instanceof EmojiKeyListenerWrapper)) {
                if (keyListener == null) {
                    return null;
                }
                if (!(keyListener instanceof NumberKeyListener)) {
                    return new EmojiKeyListenerWrapper(keyListener);
                }
            }
        }
        return keyListener;
    }
}
