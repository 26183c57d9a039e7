/*
 * Loads launcher folders and apps from SQLite into shared Prefs lists, deletes folders
 * recursively, and saves or restores a locked-app list as text. It also serves as a timed message
 * dialog, a text-input dialog, a styled-attribute reader, a RecyclerView child-index helper with
 * hidden views, a widget measurer, an emoji-sequence matcher, a startup-initializer runner and a
 * view-model provider. Each constructor picks one of these roles and stores that role's objects in
 * primary, secondary and tertiary, with kind recording which constructor ran. The instance methods
 * cast those three fields to the types their role expects, so each method works only on an object
 * built by the matching constructor. The static folder and visible-app helpers work on Prefs and
 * AppDatabase state and need no instance.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ChildHelperAccess;

import g.app.gl.al.activity.HomeActivity;

import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Only toString checks kind; every other method casts the shared fields directly, so calling a
 * method meant for another role fails with ClassCastException.
 */
public final class InputDialog implements ClipContentSource {

	/**
	 * Written only by getInstance and read there without the lock first, which is why it is
	 * volatile.
	 */
	public static volatile InputDialog instance;
	public static InputDialog lastInstance;
	/**
	 * Monitor for the second check in getInstance, so two threads cannot both build the shared
	 * instance.
	 */
	public static final Object lock = new Object();

	/**
	 * Tag set by each constructor (0 to 15 are used here); toString gives kind 4 its own text.
	 */
	public int kind;

	public Object primary;
	public Object secondary;
	public Object tertiary;

	/**
	 * Kind 1 rebuilds Prefs.apps and Prefs.visibleApps and keeps no state of its own, since
	 * tertiary ends null. Any other kind falls to the default branch, which sets up the context,
	 * the class set and the result map that discoverAndInitialize and doInitialize use.
	 */
	public InputDialog(Context context, int kind) {
		this.kind = kind;
		switch (kind) {
			case 1: {
				tertiary = null;
				// Holds the folder entries only while this constructor runs; they are put at the
				// front of Prefs.apps at the end.
				tertiary = new ArrayList<AppInfo>();
				Prefs.iconItems = null;
				Prefs.iconItems = new ArrayList<IconPackItem>();
				// A break leaves only the folder part: the icon pruning and the folder sort below
				// it are skipped, but the app-list steps after the block still run.
				loadFolders: {
					try {
						final SQLiteDatabase folderdb = AppDatabase.folderdb;
						if (folderdb == null) {
							// The exception thrown here is caught by the catch that ends this try,
							// so with no folder database the folders are skipped quietly and the
							// icon pruning and sort still run.
							Intrinsics.throwUninitializedPropertyAccessException("folderdb");
							throw null;
						}
						final Cursor findFolders = folderdb.rawQuery("SELECT * FROM folder", null);
						boolean empty;
						try {
							// A cursor whose count cannot be read is handled as empty.
							empty = findFolders.getCount() <= 0;
						} catch (Exception err) {
							empty = true;
						}
						if (empty) {
							findFolders.close();
							break loadFolders;
						}
						while (findFolders.moveToNext()) {
							final AppInfo folder = new AppInfo();
							// Column 0 is the folder id, kept as a string in packageName: id 7
							// becomes "7", and later SQL and pref keys are built from that string.
							folder.setPackageName(String.valueOf(findFolders.getInt(0)));
							folder.userId = Prefs.folderUserId;
							folder.className = Prefs.folderClassName;
							// A null icon sends the folder down the delete path below instead of
							// into the lists.
							final IconPackItem custom = IconCache.folderIcon(context, folder.packageName);
							final Drawable icon = custom.icon;
							folder.icon = icon;
							if (icon == null) {
								// folder without an icon: remove it together with its contents
								final SQLiteDatabase folderdb2 = AppDatabase.folderdb;
								if (folderdb2 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("folderdb");
									throw null;
								}
								folderdb2.execSQL("DELETE FROM folderapps WHERE id=" + folder.packageName);
								final SQLiteDatabase folderdb3 = AppDatabase.folderdb;
								if (folderdb3 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("folderdb");
									throw null;
								}
								folderdb3.execSQL("DELETE FROM folder WHERE id=" + folder.packageName);
								boolean homeStarted = HomeActivity.started;
								DisplayUtils.removeFromHome(context, folder.packageName);
								final String folderId = folder.packageName;
								AppFiles.deleteAppFiles(folderId, true);
								Prefs.getPrefs().edit().remove("UNREADCOUNTNO_".concat(folderId)).apply();
								final SQLiteDatabase folderdb4 = AppDatabase.folderdb;
								if (folderdb4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("folderdb");
									throw null;
								}
								// Column 0 of every folderapps row whose pname is this folder is
								// collected, and each value is passed to deleteFolder after the
								// rows are gone.
								final Cursor containedFolders = folderdb4.rawQuery("SELECT * FROM folderapps WHERE pname='" + folder.packageName + "'", null);
								final List<String> flst = new ArrayList<String>();
								boolean fempty;
								try {
									fempty = containedFolders.getCount() <= 0;
								} catch (Exception err) {
									fempty = true;
								}
								if (!fempty) {
									while (containedFolders.moveToNext()) {
										flst.add(containedFolders.getString(0));
									}
								}
								containedFolders.close();
								final SQLiteDatabase folderdb5 = AppDatabase.folderdb;
								if (folderdb5 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("folderdb");
									throw null;
								}
								// The delete runs before the recursive calls; deleteFolder stops
								// early for an id that still has folderapps rows with that id.
								folderdb5.execSQL("DELETE FROM folderapps WHERE pname='" + folder.packageName + "'");
								for (final String fname : flst) {
									deleteFolder(context, fname);
								}
								// Skips the rest of the loop, so a deleted folder never reaches
								// folderMap or the folder list.
								continue;
							}
							folder.baseIcon = icon;
							folder.displayIcon = icon;
							final String label = findFolders.getString(1);
							folder.label = label;
							folder.sortLabel = label;
							// Unread count lives in prefs under "UNREADCOUNTNO_" plus the folder
							// id, and is 0 when no value is stored.
							folder.unreadCount = Prefs.getPrefs().getInt("UNREADCOUNTNO_" + folder.packageName, 0);
							// Keyed "id/userId", for example "7/" followed by Prefs.folderUserId.
							Prefs.folderMap.put(folder.packageName + "/" + folder.userId, folder);
							((ArrayList<AppInfo>) tertiary).add(folder);
						}
						findFolders.close();
					} catch (Exception err) {
					}

					// Entries without an icon are gathered first and removed afterwards, because
					// removing from a list while iterating over it would throw
					// ConcurrentModificationException.
					final List<IconPackItem> lst = new ArrayList<IconPackItem>();
					for (IconPackItem itm : Prefs.iconItems) {
						if (itm.icon == null) {
							lst.add(itm);
						}
					}
					if (Prefs.iconItems != null) {
						Prefs.iconItems.removeAll(lst);
					}
					// Folders are sorted among themselves here and later inserted as one block, so
					// this order is the one shown.
					CollectionsKt.sortWith((ArrayList<AppInfo>) tertiary, new KeyComparator(new Errors(0), 0));
				}

				// Every entry with folderUserId is dropped first; folder entries carry that user
				// id, so entries added by an earlier load are not doubled when this load's folders
				// are prepended.
				final List<AppInfo> lstapps = new ArrayList<AppInfo>();
				for (AppInfo app : Prefs.apps) {
					if (Intrinsics.areEqual(app.userId, Prefs.folderUserId))
						lstapps.add(app);
				}
				Prefs.apps.removeAll(lstapps);

				// Hidden apps are removed, then re-added only when showHidden is set, so each
				// appears at most once whichever way the flag is set.
				Prefs.apps.removeAll(Prefs.hiddenApps);
				if (Prefs.showHidden) {
					Prefs.apps.addAll(Prefs.hiddenApps);
				}
				// Apps and hidden apps are sorted with comparator modes 0 and 1 before the folders
				// are put in front.
				CollectionsKt.sortWith(Prefs.apps, new SortComparator(0));
				CollectionsKt.sortWith(Prefs.hiddenApps, new SortComparator(1));
				// Inserting at index 0 puts all folders, in their sorted order, before any app.
				Prefs.apps.addAll(0, (ArrayList<AppInfo>) tertiary);
				// Must run after Prefs.apps is final, since the visible list is built from it.
				loadVisibleApps();
				tertiary = null;
				return;
			}
			default:
				primary = context.getApplicationContext();
				secondary = new HashSet<>();
				tertiary = new HashMap<>();
				return;
		}
	}

	/**
	 * Builds Prefs.visibleApps, the drawer's list: the apps and folders of Prefs.apps that no
	 * drawer folder holds, an item being held when a folderapps row has its package key and its
	 * class. ownAppCount counts only visible items of folderUserId.
	 */
	public static void loadVisibleApps() {
		// Each folderapps row becomes "col1/col2", the same form as packageKey/className below. If
		// the query fails the list stays empty and every entry in Prefs.apps is visible.
		final List<String> held = new ArrayList<String>();
		try {
			final SQLiteDatabase folderdb6 = AppDatabase.folderdb;
			if (folderdb6 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("folderdb");
				throw null;
			}
			final Cursor findFiles = folderdb6.rawQuery("SELECT * FROM folderapps", null);
			while (findFiles.moveToNext()) {
				held.add(findFiles.getString(1) + "/" + findFiles.getString(2));
			}
			findFiles.close();
		} catch (Exception err) {
		}
		Prefs.ownAppCount = 0;
		final ArrayList<AppInfo> visible = new ArrayList<AppInfo>();
		for (final AppInfo appInfo : Prefs.apps) {
			// For example, a row with "com.x" and "Main" hides the app whose packageKey is com.x
			// and whose className is Main, whichever folder holds it.
			if (!held.contains(appInfo.packageKey + "/" + appInfo.className)) {
				if (Intrinsics.areEqual(appInfo.userId, Prefs.folderUserId))
					Prefs.ownAppCount++;
				visible.add(appInfo);
			}
		}
		Prefs.visibleApps = visible;
	}

	/**
	 * Kind 11 builds and shows a message dialog at once. secondary holds the loader that runs the
	 * update action, primary the handler that can post it, and tertiary the shown dialog.
	 */
	public InputDialog(Context context, int img, int msg, int title, ActionListener update, String str, int delay) {
		this.kind = 11;
		final BatchLoader loader = new BatchLoader(this, update, msg);
		this.secondary = loader;
		// The handler is bound to the calling thread's looper; on a thread without a looper
		// requireNonNull throws NullPointerException.
		this.primary = new Handler(Objects.requireNonNull(Looper.myLooper()));

		AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View dialogLayout = inflater.inflate(2131558525, (ViewGroup) null, false);
		builder.setView(dialogLayout);

		final ImageView dialogImage = dialogLayout.findViewById(2131362295);
		dialogImage.setImageResource(img);
		// The message id decides whether the image is tinted. The second group also hides a view.
		if ((msg == 2131952192) || (msg == 2131952193) ||
			(msg == 2131952077) || (msg == 2131951963) || (msg == 2131951988)) {
			final ImageView dialogImage2 = dialogLayout.findViewById(2131362295);
			dialogImage2.setColorFilter(-13619152, PorterDuff.Mode.SRC_ATOP);
		} else if ((msg == 2131952281) ||
				(msg == 2131951721) ||
				(msg == 2131952282) ||
				(msg == 2131952285) ||
				(msg == 2131952284) ||
				(msg == 2131951728) ||
				(msg == 2131951720) ||
				(msg == 2131952286) ||
				(msg == 2131951730)) {
			((ImageView) dialogLayout.findViewById(2131362295)).setColorFilter(-13619152, PorterDuff.Mode.SRC_ATOP);
			dialogLayout.findViewById(2131362307).setVisibility(View.GONE);
		}

		// A non-null str replaces the text that msg would otherwise supply.
		if (str != null) {
			final TextView dialogTitle2 = dialogLayout.findViewById(2131362296);
			dialogTitle2.setText(str);
		} else {
			((TextView) dialogLayout.findViewById(2131362296)).setText(msg);
		}
		((Button) dialogLayout.findViewById(2131362294)).setText(title);
		// The button listener gets the same update action and message id as the loader, so the
		// button and the timer take the same path.
		dialogLayout.findViewById(2131362294).setOnClickListener(new DialogButtonListener(this, update, msg));
		try {
			final Dialog previous = (AlertDialog) tertiary;
			if (previous != null) {
				previous.cancel();
			}
		} catch (Exception ex) {
		}

		// The created dialog is kept in tertiary and shown before the constructor returns.
		this.tertiary = builder.create();
		((AlertDialog) tertiary).show();

		// delay is in seconds: 3 posts the loader after 3000 ms, and 0 or less never posts it,
		// leaving only the button.
		if (delay > 0) {
			((Handler) primary).postDelayed(loader, delay * 1000);
		}
	}

	/**
	 * Kind 13 wraps a TypedArray with its context; the getters below read from it until
	 * recycleAttributes is called.
	 */
	public InputDialog(Context context, TypedArray a) {
		kind = 13;
		primary = context;
		tertiary = a;
	}

	public InputDialog(Context context, LocationManager a) {
		kind = 14;
		secondary = new LocationState();
		primary = context;
		tertiary = a;
	}

	/**
	 * Kind 7 builds a text-input dialog without showing it: primary is the EditText, secondary the
	 * dialog for showDialog and hideDialog, tertiary the callback the click listeners reach.
	 */
	public InputDialog(final Context context, InputCallback m, String text, String title, String positive, String hint) {
		this.kind = 7;
		tertiary = m;
		final View view = LayoutInflater.from(context).inflate(2131558434, (ViewGroup) null, false);

		primary = (EditText) view.findViewById(2131362345);
		final SharedPreferences localSharedPreferences = Prefs.getPrefs();
		// Each dialog color comes from prefs and falls back to the literal default when no value
		// is stored.
		final int textColor = localSharedPreferences.getInt("DALERTTXTCLR", -16777216);
		final int btnColor = localSharedPreferences.getInt("DALERTBTNCLR", -15623962);
		final int titleColor = localSharedPreferences.getInt("DALERTTITLECLR", -32768);
		final int bgColor = localSharedPreferences.getInt("DALERTBKCLR", -1);

		view.setBackgroundColor(bgColor);
		((Button) FlagStore.colorAndFind((TextView) FlagStore.colorAndFind((TextView) view.findViewById(2131362346), textColor, view, 2131362348), titleColor, view, 2131362344)).setTextColor(btnColor);
		((Button) view.findViewById(2131362347)).setTextColor(btnColor);
		final EditText input = (EditText) view.findViewById(2131362345);
		input.setTextColor(textColor);
		// The hint uses the text color's red, green and blue with alpha 120 of 255: opaque red
		// text gives argb(120, 255, 0, 0).
		input.setHintTextColor(Color.argb(120, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
		input.setHint(2131951767);

		((TextView) view.findViewById(2131362348)).setText(title);
		((TextView) view.findViewById(2131362346)).setText(positive);
		((EditText) primary).setHint(hint);
		((EditText) primary).setText(text);
		// Listener modes 0 and 1 tell the two buttons apart inside InputClickListener.
		view.findViewById(2131362347).setOnClickListener(new InputClickListener(this, 0));
		view.findViewById(2131362344).setOnClickListener(new InputClickListener(this, 1));
		this.secondary = new AlertDialog.Builder(context).setView(view).create();
	}

	/**
	 * Kind 9 serves loadLockedApps and toLockerString: primary is the entry name matched in the
	 * text, secondary the collected app list.
	 */
	public InputDialog(BackUpSession backup) {
		this.kind = 9;
		this.tertiary = backup;
		this.secondary = new ArrayList<String>();
		this.primary = "items";
	}

	/**
	 * Kind 4 maps RecyclerView children: primary lists hidden views, secondary is a Bucket with
	 * one bit per raw child index set for hidden ones, and tertiary holds the RecyclerView.
	 */
	public InputDialog(ChildCallback v) {
		kind = 4;
		tertiary = v;
		secondary = new Bucket();
		primary = new ArrayList<View>();
	}

	/**
	 * Arguments are stored in reverse order, first into tertiary and third into primary; the
	 * ClipContentSource getters read them back that way.
	 */
	public InputDialog(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		tertiary = first;
		secondary = second;
		primary = third;
	}

	/**
	 * Kind 10 holds a thread-safe list, a map and a callback, and no method shown reads them.
	 */
	public InputDialog(Runnable callback) {
		kind = 10;
		primary = new CopyOnWriteArrayList<>();
		tertiary = new HashMap<>();
		secondary = callback;
	}

	/**
	 * The three kind-6 constructors each store one of a Signature, Cipher or Mac and leave the
	 * other two fields null.
	 */
	public InputDialog(Signature v) {
		kind = 6;
		tertiary = v;
		secondary = null;
		primary = null;
	}

	public InputDialog(Cipher v) {
		kind = 6;
		secondary = v;
		tertiary = null;
		primary = null;
	}

	public InputDialog(Mac v) {
		kind = 6;
		primary = v;
		secondary = null;
		tertiary = null;
	}

	public InputDialog(StoreOwner owner) {
		this(owner.getViewModelStore(), owner.getDefaultFactory(), owner.getDefaultExtras());
	}

	public InputDialog(Delegate c) {
		kind = 2;
		primary = c;
	}

	/**
	 * Kind 5 matches emoji: secondary's list is the root of the code-point tree, primary measures
	 * glyphs and tertiary builds spans.
	 */
	public InputDialog(CallData metadata, SpanFactory spanFactory, GlyphTester glyphChecker, Set<int[]> set) {
		kind = 5;
		tertiary = spanFactory;
		secondary = metadata;
		primary = glyphChecker;

		if (!set.isEmpty()) {
			for (int[] query : set) {
				final String emojiExampleString =
						new String(query, /* code points */ 0, query.length);
				StringCollector pc = new StringCollector(emojiExampleString, 0);
				// Each sequence is matched once from offset 0 with a limit of one emoji and
				// replaceAll true, so hasGlyph is not called; the StringCollector result is
				// dropped.
				processEmojiSequence(emojiExampleString, 0, emojiExampleString.length(), 1, true, pc);
			}
		}
	}

	public InputDialog(ModelStore v, ModelFactory f) {
		this(v, f, EmptyExtras.INSTANCE);
	}

	/**
	 * Kind 15 provides view models: tertiary is the store, secondary the factory and primary the
	 * default creation extras.
	 */
	public InputDialog(ModelStore v, ModelFactory f, CreationExtras d) {
		kind = 15;
		tertiary = v;
		secondary = f;
		primary = d;
	}

	public InputDialog(WidgetContainer v) {
		kind = 3;
		tertiary = new ArrayList<>();
		secondary = new WidgetMeasure();
		primary = v;
	}

	/**
	 * Deletes one folder and, through recursion, the folders filed under it. Any exception ends
	 * the work quietly, so a failure part way can leave some rows deleted.
	 */
	public static void deleteFolder(Context context, String id) {
		try {
			final SQLiteDatabase folderdb = AppDatabase.folderdb;
			if (folderdb == null) {
				Intrinsics.throwUninitializedPropertyAccessException("folderdb");
				throw null;
			}
			final Cursor cursor = folderdb.rawQuery("SELECT * FROM folderapps WHERE id=".concat(id), null);
			// A folder id that still has a folderapps row with that id is left alone entirely.
			if (cursor.getCount() >= 1) {
				cursor.close();
				return;
			}
			cursor.close();
			boolean homeStarted = HomeActivity.started;
			DisplayUtils.removeFromHome(context, id);
			// Ids filed under this folder are read before the deletes below, which remove the rows
			// they come from.
			final List<String> flst = new ArrayList<String>();
			try {
				final SQLiteDatabase folderdb1 = AppDatabase.folderdb;
				if (folderdb1 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("folderdb");
					throw null;
				}
				final Cursor containedFolders = folderdb1.rawQuery("SELECT * FROM folderapps WHERE pname='" + id + "'", null);
				boolean fempty;
				try {
					fempty = containedFolders.getCount() <= 0;
				} catch (Exception err) {
					fempty = true;
				}
				if (!fempty) {
					while (containedFolders.moveToNext()) {
						flst.add(containedFolders.getString(0));
					}
				}
				containedFolders.close();
			} catch (Exception err) {
			}
			final SQLiteDatabase folderdb2 = AppDatabase.folderdb;
			if (folderdb2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("folderdb");
				throw null;
			}
			// The folder's contents rows go first, then its own rows, then its folder row, so the
			// recursive calls below find no rows left for this folder.
			folderdb2.execSQL("DELETE FROM folderapps WHERE pname='" + id + "'");
			final SQLiteDatabase folderdb3 = AppDatabase.folderdb;
			if (folderdb3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("folderdb");
				throw null;
			}
			folderdb3.execSQL("DELETE FROM folderapps WHERE id=" + id);
			final SQLiteDatabase folderdb4 = AppDatabase.folderdb;
			if (folderdb4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("folderdb");
				throw null;
			}
			folderdb4.execSQL("DELETE FROM folder WHERE id=" + id);
			// Its icon goes too, so a new folder that takes the id draws its own.
			Prefs.folderIcons.remove(IconCache.folderIcon(context, id));
			AppFiles.deleteAppFiles(id, true);
			Prefs.getPrefs().edit().remove("UNREADCOUNTNO_".concat(id)).apply();
			// Recursion runs last; each child repeats the same checks, so a child that still has a
			// folderapps row with its id is kept.
			for (final String fname : flst) {
				deleteFolder(context, fname);
			}
		} catch (Exception err) {
		}
	}

	/**
	 * The TypedArray is obtained here with defStyleRes 0, and the caller must call
	 * recycleAttributes when done.
	 */
	public static InputDialog obtain(Context context, AttributeSet set, int[] attrs, int defStyle) {
		return new InputDialog(context, context.obtainStyledAttributes(set, attrs, defStyle, 0));
	}

	/**
	 * Deletes a whole GlyphSpan in one key press and returns true so the caller can consume the
	 * event. It acts only with no modifier keys and a caret, not a range selection.
	 */
	public static boolean deleteSpanOnKey(Editable text, KeyEvent event, boolean backspace) {
		if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
			final int selStart = Selection.getSelectionStart(text);
			final int selEnd = Selection.getSelectionEnd(text);
			// A selection value of -1 means the text has no selection; equal ends mean a caret.
			if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
				final GlyphSpan[] spans = text.getSpans(selStart, selEnd, GlyphSpan.class);
				if (spans != null && spans.length > 0) {
					for (final GlyphSpan span : spans) {
						final int start = text.getSpanStart(span);
						final int end = text.getSpanEnd(span);
						// For a span over 3 to 5: backspace with the caret at 3, forward delete
						// with the caret at 5, or any key with the caret at 4 deletes characters 3
						// to 5. Only the first matching span is deleted.
						if ((backspace && start == selStart) || (!backspace && end == selStart)
								|| (selStart > start && selStart < end)) {
							text.delete(start, end);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
	 * second read stops two threads that both saw null from each building one.
	 */
	public static InputDialog getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new InputDialog(context, 0);
				}
			}
		}
		return instance;
	}

	/**
	 * Saves the importance to restore later: a pending value if one is set (not -1), else the
	 * view's current value. While the RecyclerView computes its layout, the change to 4
	 * (IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) is queued with it instead of applied.
	 */
	public void addHiddenView(View child) {
		((ArrayList<View>) primary).add(child);
		// The view is added to the hidden list before the holder check, so it is counted as hidden
		// even when it has no view holder.
		final ChildCallback b = (ChildCallback) tertiary;
		final RecyclerView.ViewHolder vh = ChildHelperAccess.getChildViewHolder(child);
		if (vh != null) {
			final View itemView = vh.itemView;
			final RecyclerView a = b.recyclerView;
			final int oldImportantForAccessibility = ChildHelperAccess.getPendingImportance(vh);
			if (oldImportantForAccessibility != -1) {
				b.savedImportance.put(vh, oldImportantForAccessibility);
			} else {
				WeakHashMap animators = ViewProps.animatorMap;
				b.savedImportance.put(vh, itemView.getImportantForAccessibility());
			}
			// During a layout pass the change is queued on the RecyclerView rather than applied
			// directly to the view.
			if (a.isComputingLayout()) {
				ChildHelperAccess.setPendingImportance(vh, 4);
				ChildHelperAccess.queueImportanceChange(a, vh);
				return;
			}
			WeakHashMap animators = ViewProps.animatorMap;
			itemView.setImportantForAccessibility(4);
		}
	}

	/**
	 * Reads a locker text into secondary, keeps only installed entries, and replaces the
	 * lockedapps table with them. The text must start with "[LOCKER]->", whose 10 characters are
	 * skipped without being checked.
	 */
	public void loadLockedApps(final String str) {
		final String packageName = (String) primary;
		for (final String locker : (List<String>) StringUtils.split(str.substring("[LOCKER]->".length()), new String[]{","})) {
			if (StringUtils.startsWith(locker, packageName)) {
				// For primary "items" and entry "items=a[]b[]", the first 6 characters are skipped
				// and "a[]b[]" is split on "[]", with empty pieces dropped.
				for (final String lockedapp : (List<String>) StringUtils.split(locker.substring(packageName.length() + 1), new String[]{"[]"})) {
					if (lockedapp.length() > 0) {
						((ArrayList<String>) secondary).add(lockedapp);
					}
				}
			}
		}
		final List<String> lockedlist = new ArrayList<String>();
		for (String lockedclass : (ArrayList<String>) secondary) {
			// Entries for apps that BackUpSession.isInstalled rejects are dropped before anything
			// is stored.
			if (!BackUpSession.isInstalled(lockedclass)) {
				continue;
			}
			lockedlist.add(lockedclass);
		}
		secondary = lockedlist;
		// The table is dropped and recreated, so afterwards it holds exactly the filtered list and
		// nothing from before.
		AppDatabase.getLockDb().execSQL("DROP TABLE IF EXISTS lockedapps");
		AppDatabase.createLockerTable();
		for (String locked : (ArrayList<String>) secondary) {
			final SQLiteDatabase ldb = AppDatabase.lockDb;
			if (ldb == null) {
				Intrinsics.throwUninitializedPropertyAccessException("ldb");
				throw null;
			}
			// The entry goes in as a bound argument, not as part of the SQL text.
			ldb.execSQL("INSERT INTO lockedapps VALUES(?);", new Object[]{locked});
		}
	}

	/**
	 * Fills the shared WidgetMeasure from the child, lets the Measurer measure it, and copies the
	 * size and baseline back. Returns the needsSolverPass flag as the Measurer left it.
	 */
	public boolean measureWidget(Measurer adapter, Widget child, boolean parentIsWidth) {
		final WidgetMeasure measure = (WidgetMeasure) secondary;
		final int[] behaviors = child.dimensionBehaviors;
		final int[] matchDefaults = child.matchConstraintDefault;
		measure.horizontalBehavior = behaviors[0];
		measure.verticalBehavior = behaviors[1];
		measure.horizontalDimension = child.getWidth();
		measure.verticalDimension = child.getHeight();
		measure.needsSolverPass = false;
		measure.useCurrentDimensions = parentIsWidth;
		final boolean horizontalBehavior = measure.horizontalBehavior == 3;
		final boolean verticalBehavior = measure.verticalBehavior == 3;
		// Behavior 3 together with a positive dimension ratio and match default 4 is passed to the
		// Measurer as behavior 1 on that axis.
		final boolean horizontalDimensionKnown = horizontalBehavior && child.dimensionRatio > 0.0F;
		final boolean verticalDimensionKnown = verticalBehavior && child.dimensionRatio > 0.0F;
		if (horizontalDimensionKnown && matchDefaults[0] == 4) {
			measure.horizontalBehavior = 1;
		}
		if (verticalDimensionKnown && matchDefaults[1] == 4) {
			measure.verticalBehavior = 1;
		}
		adapter.measure(child, measure);
		child.setWidth(measure.measuredWidth);
		child.setHeight(measure.measuredHeight);
		child.hasBaseline = measure.measuredHasBaseline;
		// hasBaseline ends as whether the measured baseline is positive: a baseline of 0 gives
		// false, though baselineDistance still becomes 0.
		child.hasBaseline = (child.baselineDistance = measure.measuredBaseline) > 0;
		// Reset because the same WidgetMeasure is reused on every call, and the flag must not
		// carry over to the next child.
		measure.useCurrentDimensions = false;
		return measure.needsSolverPass;
	}

	/**
	 * Walks the code-point tree from secondary over start to end. start marks where the current
	 * candidate begins and currentOffset how far it has been read. Each found emoji is passed to
	 * callback with its range until maxEmojiCount are handled or the callback returns false.
	 */
	public Object processEmojiSequence(CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, ProcessCallback callback) {
		// A new matcher per call, so no match state carries over between calls.
		final EmojiMatcher matcher = new EmojiMatcher((TreeNode) ((CallData) secondary).list);
		int codePoint = Character.codePointAt(sequence, start);
		int addedCount = 0;
		boolean keepGoing = true;
		int currentOffset = start;
		while (currentOffset < end && addedCount < maxEmojiCount && keepGoing) {
			final SparseArray children = matcher.currentNode.children;
			TreeNode node;
			if (children == null) {
				node = null;
			} else {
				node = (TreeNode) children.get(codePoint);
			}
			// 1: no match, 2: keep matching, 3: emoji found
			int action;
			// Outside a match, a code point with no child node skips a single code point; one with
			// a child starts a match at depth 1.
			if (matcher.state != 2) {
				if (node == null) {
					matcher.reset();
					action = 1;
				} else {
					matcher.state = 2;
					matcher.currentNode = node;
					matcher.currentDepth = 1;
					action = 2;
				}
			} else if (node != null) {
				matcher.currentNode = node;
				matcher.currentDepth++;
				action = 2;
			} else if (codePoint == 65038) {
				matcher.reset();
				action = 1;
			} else if (codePoint != 65039) {
				final TreeNode current = matcher.currentNode;
				if (current.value != null) {
					// A match one code point long counts only when matcher.isEmojiPresentation()
					// is true. Longer matches count whenever the node they reached has a value.
					if (matcher.currentDepth == 1) {
						if (!matcher.isEmojiPresentation()) {
							matcher.reset();
							action = 1;
						} else {
							matcher.flushNode = matcher.currentNode;
							matcher.reset();
							action = 3;
						}
					} else {
						matcher.flushNode = current;
						matcher.reset();
						action = 3;
					}
				} else {
					matcher.reset();
					action = 1;
				}
			} else {
				action = 2;
			}
			matcher.lastCodePoint = codePoint;
			// Action 2 reads the next code point and leaves start where it is, so the candidate
			// keeps growing.
			if (action != 1) {
				if (action == 2) {
					currentOffset = Character.charCount(codePoint) + currentOffset;
					if (currentOffset < end) {
						codePoint = Character.codePointAt(sequence, currentOffset);
					}
					continue;
				}
				if (action != 3) {
					continue;
				}
				// The callback gets start to currentOffset, which ends before the code point that
				// broke the match. That code point is not consumed, so the next pass checks it
				// again as a possible new start.
				if (replaceAll || !hasGlyph(sequence, start, currentOffset, matcher.flushNode.value)) {
					keepGoing = callback.handleEmoji(sequence, start, currentOffset, matcher.flushNode.value);
					addedCount++;
				}
			} else {
				// A failed candidate resumes one code point after its own start, not after the
				// offset reached. So a two-code-point prefix that leads nowhere is retried from
				// its second code point.
				currentOffset = Character.charCount(Character.codePointAt(sequence, start)) + start;
				if (currentOffset < end) {
					codePoint = Character.codePointAt(sequence, currentOffset);
				}
			}
			// After a found emoji start becomes the end of that emoji; after a failure it becomes
			// the code point after the old start.
			start = currentOffset;
		}
		// Handles a match still open when the text ends, under the same depth, limit and glyph
		// checks as inside the loop. The callback's return value is not used here.
		if (matcher.state == 2 && matcher.currentNode.value != null && (matcher.currentDepth > 1 || matcher.isEmojiPresentation())
				&& addedCount < maxEmojiCount && keepGoing
				&& (replaceAll || !hasGlyph(sequence, start, currentOffset, matcher.currentNode.value))) {
			callback.handleEmoji(sequence, start, currentOffset, matcher.currentNode.value);
		}
		return callback.getResult();
	}

	/**
	 * Must be the last use of the TypedArray; the getters below cannot read from it afterwards.
	 */
	public void recycleAttributes() {
		((TypedArray) tertiary).recycle();
	}

	/**
	 * Shows the kind-7 dialog kept in secondary; hideDialog cancels it.
	 */
	public void showDialog() {
		final Dialog dialog = (AlertDialog) secondary;
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Sets the container's size to the attached width and height with its minimums cleared, then
	 * puts back the old minimums and lays out primary.
	 */
	public void restoreLayout(WidgetContainer rv, int attachedWidth, int attachedHeight) {
		int actualOldLeft = rv.minWidth, actualOldTop = rv.minHeight;
		// The minimums are 0 while the size is set.
		rv.minWidth = rv.minHeight = 0;
		rv.setWidth(attachedWidth);
		rv.setHeight(attachedHeight);
		// A negative old minimum comes back as 0: -5 becomes 0, while 12 stays 12.
		if (actualOldLeft < 0) {
			rv.minWidth = 0;
		} else {
			rv.minWidth = actualOldLeft;
		}
		if (actualOldTop < 0) {
			rv.minHeight = 0;
		} else {
			rv.minHeight = actualOldTop;
		}
		((WidgetContainer) primary).layout();
	}

	/**
	 * Undoes addHiddenView, and only for a view that was in the hidden list.
	 */
	public void removeHiddenView(View child) {
		final ArrayList<View> hiddenViews = (ArrayList<View>) primary;
		if (hiddenViews.remove(child)) {
			final ChildCallback b = (ChildCallback) tertiary;
			final RecyclerView.ViewHolder vh = ChildHelperAccess.getChildViewHolder(child);
			if (vh != null) {
				final RecyclerView a = b.recyclerView;
				// A holder with no saved importance gets 0 (IMPORTANT_FOR_ACCESSIBILITY_AUTO).
				final int origState = b.savedImportance.getOrDefault(vh, 0);
				if (a.isComputingLayout()) {
					ChildHelperAccess.setPendingImportance(vh, origState);
					ChildHelperAccess.queueImportanceChange(a, vh);
				} else {
					final View itemView = vh.itemView;
					WeakHashMap animators = ViewProps.animatorMap;
					itemView.setImportantForAccessibility(origState);
				}
				// The saved entry is reset to 0, not removed, so a later restore without a new
				// save also gives 0.
				b.savedImportance.put(vh, 0);
			}
		}
	}

	/**
	 * The ClipContentSource getters serve objects made with the four-argument constructor: the
	 * description comes from secondary, the content Uri from tertiary and the link Uri from
	 * primary.
	 */
	@Override
	public ClipDescription getDescription() {
		return (ClipDescription) secondary;
	}

	/**
	 * No wrapped object and nothing to release.
	 */
	@Override
	public Object getWrapped() {
		return null;
	}

	@Override
	public Uri getContentUri() {
		return (Uri) tertiary;
	}

	@Override
	public void releasePermission() {
	}

	@Override
	public Uri getLinkUri() {
		return (Uri) primary;
	}

	/**
	 * offset counts only visible children; a negative offset appends after every child, hidden
	 * ones included.
	 */
	public void addViewAt(View child, int offset, boolean hidden) {
		final RecyclerView a = ((ChildCallback) tertiary).recyclerView;
		int n;
		if (offset < 0) {
			n = a.getChildCount();
		} else {
			n = convertToChildIndex(offset);
		}
		((Bucket) secondary).insert(n, hidden);
		// The hidden bit is recorded in the Bucket at the raw index before the view is added, so
		// later offset conversions already see it.
		if (hidden) {
			addHiddenView(child);
		}
		// The view goes in at the raw index n, keeping the Bucket bits and the RecyclerView
		// children in step.
		a.addView(child, n);
		ChildHelperAccess.getChildViewHolder(child);
		final ArrayList localListeners = ((ChildCallback) tertiary).attachListeners;
		if (localListeners != null) {
			for (int i = localListeners.size() - 1; i >= 0; i--) {
				((ChildAttachListener) localListeners.get(i)).getClass();
			}
		}
	}

	/**
	 * Same index handling as addViewAt, but the view is re-attached with the given layout params
	 * instead of added.
	 */
	public void attachDetached(View child, int offset, ViewGroup.LayoutParams lp, boolean hidden) {
		final RecyclerView a = ((ChildCallback) tertiary).recyclerView;
		int n;
		if (offset < 0) {
			n = a.getChildCount();
		} else {
			n = convertToChildIndex(offset);
		}
		((Bucket) secondary).insert(n, hidden);
		if (hidden) {
			addHiddenView(child);
		}
		final RecyclerView.ViewHolder vh = ChildHelperAccess.getChildViewHolder(child);
		if (vh != null) {
			// Only a holder that is temporarily detached or ignored may be attached; its detach
			// flag is cleared first, and any other holder throws IllegalArgumentException.
			if (ChildHelperAccess.isTmpDetached(vh) || ChildHelperAccess.shouldIgnore(vh)) {
				ChildHelperAccess.clearTmpDetachFlag(vh);
			} else {
				throw new IllegalArgumentException("Called attach on a child which is not"
							+ " detached: " + vh + ChildHelperAccess.exceptionLabel(a));
			}
		}

		// Attaches at the same raw index n that the Bucket bit was inserted at.
		ChildHelperAccess.attachViewToParent(a, child, n, lp);
	}

	/**
	 * Cancels the kind-7 dialog; a null dialog is skipped.
	 */
	public void hideDialog() {
		final Dialog dialog = (AlertDialog) secondary;
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * The Bucket bit is removed before detaching, and detaching a child already detached and not
	 * ignored throws.
	 */
	public void detachViewAt(int offset) {
		final int n = convertToChildIndex(offset);
		((Bucket) secondary).remove(n);
		final RecyclerView a = ((ChildCallback) tertiary).recyclerView;
		final View view = a.getChildAt(n);
		if (view != null) {
			final RecyclerView.ViewHolder vh = ChildHelperAccess.getChildViewHolder(view);
			if (vh != null) {
				if (ChildHelperAccess.isTmpDetached(vh) && !ChildHelperAccess.shouldIgnore(vh)) {
					throw new IllegalArgumentException(
							"called detach on an already detached child "
							+ vh
							+ ChildHelperAccess.exceptionLabel(a));
				}
				// Flag 256 is added to the holder before the view is detached.
				ChildHelperAccess.addFlags(vh, 256);
			}
		}

		ChildHelperAccess.detachViewFromParent(a, n);
	}

	/**
	 * Treats each bundle key whose string value equals the resource string as a class name.
	 * Classes that are StartupInitializers are added to the discovered set, and then every class
	 * in the set is initialized. A null bundle does nothing.
	 */
	public void discoverAndInitialize(Bundle bundle) {
		final HashSet discovered = (HashSet) secondary;
		final String startup = ((Context) primary).getString(2131951675);
		if (bundle != null) {
			try {
				final HashSet initializing = new HashSet<>();
				for (String key : bundle.keySet()) {
					// A key whose value is not a string yields the null default and never matches.
					if (startup.equals(bundle.getString(key, null))) {
						Class<StartupInitializer> initializerClass = StartupInitializer.class;
						// A key naming a missing class ends discovery with an
						// InitializationException wrapping ClassNotFoundException.
						Class component = Class.forName(key);
						if (initializerClass.isAssignableFrom(component)) {
							discovered.add(component);
						}
					}
				}
				// The discovered set is kept across calls, so classes found earlier are passed
				// through again; they are already in the result map and come back from it without
				// being created twice.
				for (Class component : (HashSet<Class>) discovered) {
					doInitialize(component, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new InitializationException(e);
			}
		}
	}

	/**
	 * Creates each initializer class at most once, after its dependencies, and keeps the result in
	 * tertiary keyed by class. initializing holds the classes still on the current chain.
	 */
	public Object doInitialize(Class component, HashSet initializing) {
		final HashMap initialized = (HashMap) tertiary;
		final boolean tracing = TraceUtils.isEnabled();
		Object result;
		try {
			if (tracing) {
				TraceUtils.beginSection(component.getSimpleName());
			}
			// Finding a class already on the chain means a dependency cycle. For A needing B
			// needing A, the call for A throws here, and the call for B wraps that in an
			// InitializationException.
			if (initializing.contains(component)) {
				String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
				throw new IllegalStateException(message);
			}
			// Classes already created return their stored result and are not built again.
			if (!initialized.containsKey(component)) {
				initializing.add(component);
				try {
					StartupInitializer initializer = (StartupInitializer) component.getDeclaredConstructor(null).newInstance(null);
					List dependencies = initializer.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class dependency : (List<Class>) dependencies) {
							if (!initialized.containsKey(dependency)) {
								// Dependencies are created first, so their results are in the map
								// before create runs.
								doInitialize(dependency, initializing);
							}
						}
					}
					// The class is marked done and its result stored only after create succeeds.
					result = initializer.create((Context) primary);
					initializing.remove(component);
					initialized.put(component, result);
				} catch (Throwable e) {
					throw new InitializationException(e);
				}
			} else {
				result = initialized.get(component);
			}
		} finally {
			// Runs on every exit, including the exceptions above.
			Trace.endSection();
		}
		return result;
	}

	/**
	 * The key is the default-key prefix plus the canonical name. Local and anonymous classes have
	 * no canonical name and go to Errors.fail instead.
	 */
	public Model getViewModel(Class modelClass) {
		String canonicalName = modelClass.getCanonicalName();
		if (canonicalName != null) {
			return getOrCreateViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
		}
		// Errors.fail is called for classes without a canonical name, and if it returns, null
		// comes back.
		Errors.fail("Local and anonymous classes can not be ViewModels");
		return null;
	}

	/**
	 * Returns the model stored under key when it is an instance of modelClass, and otherwise
	 * creates one with the factory and stores it under key.
	 */
	public Model getOrCreateViewModel(String key, Class modelClass) {
		final ModelFactory factory = (ModelFactory) secondary;
		final ModelStore store = (ModelStore) tertiary;
		final LinkedHashMap models = store.map;
		Model viewModel = (Model) models.get(key);

		// A stored model of another class, or none at all, falls through to creation.
		if (modelClass.isInstance(viewModel)) {
			SavedStateFactory stateFactory;
			if (factory instanceof SavedStateFactory) {
				stateFactory = (SavedStateFactory) factory;
			} else {
				stateFactory = null;
			}
			// A reused model is attached to the saved-state registry only when the factory is a
			// SavedStateFactory that has a lifecycle.
			if (stateFactory != null) {
				androidx.lifecycle.Lifecycle lifecycle = stateFactory.lifecycle;
				if (lifecycle != null) {
					AppDatabase.attachHandle(viewModel, stateFactory.registry, lifecycle);
				}
			}
			return viewModel;
		}
		// The extras copy primary's extras and add the key, so the factory can see which key the
		// model is made for.
		MutableExtras extras = new MutableExtras((CreationExtras) primary);
		extras.map.put(ModelFactory.VIEW_MODEL_KEY, key);
		Model created;
		try {
			// A factory that lacks the extras-taking method throws AbstractMethodError and is
			// retried with the one-argument create.
			created = factory.createWithExtras(modelClass, extras);
		} catch (AbstractMethodError e) {
			created = factory.create(modelClass);
		}
		// A model of the wrong class that was under key is replaced and cleared.
		Model oldViewModel = (Model) models.put(key, created);
		if (oldViewModel != null) {
			oldViewModel.clear();
		}
		return created;
	}

	/**
	 * Writes the lockedapps table as text in the form loadLockedApps reads.
	 */
	public String toLockerString() {
		final SQLiteDatabase ldb = AppDatabase.lockDb;
		if (ldb == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ldb");
			throw null;
		}
		final Cursor lockercursor = ldb.rawQuery("SELECT * FROM lockedapps", null);
		// Rows are appended to secondary, so entries already there are written again.
		while (lockercursor.moveToNext()) {
			((ArrayList<String>) secondary).add(lockercursor.getString(0));
		}
		lockercursor.close();

		// The head is built by FlagStore.appendToString from "[LOCKER]->", primary and "=".
		final String head = FlagStore.appendToString(new StringBuilder("[LOCKER]->"), (String) primary, "=");
		final StringBuilder sb = new StringBuilder(head);
		for (final String lockedapp : (ArrayList<String>) secondary) {
			sb.append(lockedapp);
			sb.append("[]");
		}
		// Each app is followed by "[]": apps a and b give the head, then "a[]b[] <-[END]->".
		return sb.append(" <-[END]->").toString();
	}

	/**
	 * offset counts visible children only and goes through convertToChildIndex before the raw
	 * lookup.
	 */
	public View getChildView(int offset) {
		final int n = convertToChildIndex(offset);
		return ((ChildCallback) tertiary).recyclerView.getChildAt(n);
	}

	/**
	 * Raw children minus hidden ones: 10 children with 2 hidden gives 8.
	 */
	public int getVisibleChildCount() {
		return ((ChildCallback) tertiary).recyclerView.getChildCount() - ((ArrayList) primary).size();
	}

	/**
	 * Uses AppCompatResources when the attribute holds a resource id.
	 */
	public ColorStateList getColorStateList(int index) {
		final TypedArray arr = (TypedArray) tertiary;
		if (arr.hasValue(index)) {
			final int resourceId = arr.getResourceId(index, 0);
			// An id of 0 means the value is not a resource, such as a literal color, and goes to
			// the TypedArray at the end.
			if (resourceId != 0) {
				final ColorStateList value = AppCompatResources.getColorStateList((Context) primary, resourceId);
				if (value != null) {
					return value;
				}
			}
		}
		// Also reached when the attribute is unset or AppCompat returns null.
		return arr.getColorStateList(index);
	}

	/**
	 * Same resource-first order as getColorStateList, but a resolved id is returned without a null
	 * check.
	 */
	public Drawable getDrawable(int index) {
		final TypedArray arr = (TypedArray) tertiary;
		if (arr.hasValue(index)) {
			final int resourceId = arr.getResourceId(index, 0);
			if (resourceId != 0) {
				return AppCompatResources.getDrawable((Context) primary, resourceId);
			}
		}
		return arr.getDrawable(index);
	}

	/**
	 * Unlike getDrawable, there is no TypedArray fallback: an attribute that is unset or holds no
	 * resource id returns null.
	 */
	public Drawable getCachedDrawable(int index) {
		final TypedArray arr = (TypedArray) tertiary;
		if (arr.hasValue(index)) {
			final int resourceId = arr.getResourceId(index, 0);
			if (resourceId != 0) {
				final DrawableManager manager = DrawableManager.get();
				final Context context = (Context) primary;
				Drawable drawable;
				// The shared manager is locked while the drawable is fetched, so only one thread
				// uses it at a time.
				synchronized (manager) {
					drawable = manager.manager.getDrawable(context, resourceId, true);
				}
				return drawable;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 4:
				return ((Bucket) secondary).toString() + ", hidden list:" + ((ArrayList) primary).size();
			default:
				return super.toString();
		}
	}

	/**
	 * Loads a font resource through FontLoader with a TypedValue kept in secondary and reused.
	 * Returns null when the attribute has no resource id or the context is restricted.
	 */
	public Typeface loadFont(int index, int style, FontCallback fontCallback) {
		final TypedArray arr = (TypedArray) tertiary;
		final int resourceId = arr.getResourceId(index, 0);
		if (resourceId != 0) {
			// The TypedValue is created on first use, since kind 13 leaves secondary null.
			if (((TypedValue) secondary) == null) {
				secondary = new TypedValue();
			}
			final Context context = (Context) primary;
			final TypedValue value = (TypedValue) secondary;
			ThreadLocal typedValues = FontLoader.typedValueCache;
			if (!context.isRestricted()) {
				return FontLoader.loadFont(context, resourceId, value, style, fontCallback, true, false);
			}
		}
		return null;
	}

	/**
	 * Turns an offset among visible children into a raw child index. Returns -1 for a negative
	 * offset or one past the visible children.
	 */
	public int convertToChildIndex(int n) {
		if (n < 0) {
			return -1;
		} else {
			final int size = ((ChildCallback) tertiary).recyclerView.getChildCount();
			int i = n;
			int diff;
			while (i < size) {
				// diff is how many visible children come before raw index i. The loop jumps ahead
				// by the shortfall until diff equals n.
				diff = i - ((Bucket) secondary).countOnesBefore(i);
				final int offset = n - diff;
				if (offset == 0) {
					// Hidden children at the found spot are skipped. With children 0 and 2 hidden
					// among 5 and n of 1: i goes 1, then 2, diff reaches 1, the hidden index 2 is
					// skipped, and 3 comes back.
					while (((Bucket) secondary).get(i)) {
						i++;
					}
					return i;
				} else {
					i += offset;
				}
			}
			return -1;
		}
	}

	/**
	 * Raw index and raw count: hidden children are included, unlike getChildView and
	 * getVisibleChildCount.
	 */
	public View getChildAt(int n) {
		return ((ChildCallback) tertiary).recyclerView.getChildAt(n);
	}

	public int getChildCount() {
		return ((ChildCallback) tertiary).recyclerView.getChildCount();
	}

	/**
	 * The result is cached in the low two bits of cache: 1 means no glyph and 2 means a
	 * glyph. The bit worth 4 is kept as it is. Once either low bit is set, this entry is never
	 * measured again.
	 */
	public boolean hasGlyph(CharSequence sequence, int start, int end, EmojiSequence entry) {
		if ((entry.cache & 3) == 0) {
			final GlyphTester checker = (GlyphTester) primary;
			final MetadataTable metadata = entry.getThreadBuffer();
			// Reads field 8 of the entry's metadata as a short, the minimum SDK level, with 0 when
			// the field is absent.
			final int fieldOffset = metadata.fieldOffset(8);
			final short sdkAdded = fieldOffset != 0 ? ((ByteBuffer) metadata.buffer).getShort(fieldOffset + metadata.position) : (short) 0;
			final int sdk = Build.VERSION.SDK_INT;
			boolean result;
			check: {
				// From SDK 23 the test always runs. Below it, an entry whose level is above the
				// device's counts as having no glyph without any measuring.
				if (sdk >= 23 || sdkAdded <= sdk) {
					final ThreadLocal builders = GlyphTester.builderCache;
					if (builders.get() == null) {
						builders.set(new StringBuilder());
					}
					final StringBuilder builder = (StringBuilder) builders.get();
					// The thread's reused builder is cleared and refilled with the characters from
					// start to end.
					builder.setLength(0);
					for (; start < end; start++) {
						builder.append(sequence.charAt(start));
					}
					final TextPaint paint = checker.paint;
					final String text = builder.toString();
					ThreadLocal rects = PaintHelper.rectCache;
					if (Build.VERSION.SDK_INT >= 23) {
						// From SDK 23 the answer comes from Api23.hasGlyph, and none of the width
						// tests below run.
						result = Api23.hasGlyph(paint, text);
					} else {
						final int length = text.length();
						// Any text except a single whitespace character is measured; a lone
						// whitespace character counts as having a glyph.
						if (length != 1 || !Character.isWhitespace(text.charAt(0))) {
							// The fixed probe string's width is the reference that a text drawn
							// without its own glyph is compared to.
							final float missingGlyphWidth = paint.measureText("\udb3f\udffd");
							final float letterWidth = paint.measureText("m");
							final float textWidth = paint.measureText(text);
							float sumWidth = 0.0F;
							// Text that draws with zero width has no glyph.
							if (textWidth == 0.0F) {
								result = false;
							} else {
								if (text.codePointCount(0, text.length()) > 1) {
									// Text of several code points wider than two "m" letters is
									// taken as drawn in separate pieces.
									if (textWidth > letterWidth * 2.0F) {
										result = false;
										break check;
									}
									int next;
									for (int i = 0; i < length; i = next) {
										next = Character.charCount(text.codePointAt(i)) + i;
										sumWidth += paint.measureText(text, i, next);
									}
									// If the whole is at least as wide as its code points measured
									// one by one, no combined glyph was used. Parts of 10 each
									// with a whole of 20 gives false, while a whole of 12 goes on
									// to the next test.
									if (textWidth >= sumWidth) {
										result = false;
										break check;
									}
								}
								// Equal width to the probe is not enough on its own; the bounds
								// are compared too.
								if (textWidth == missingGlyphWidth) {
									final ThreadLocal rectCache = PaintHelper.rectCache;
									RectPair pair = (RectPair) rectCache.get();
									if (pair == null) {
										pair = new RectPair(new Rect(), new Rect());
										rectCache.set(pair);
									} else {
										pair.first.setEmpty();
										pair.second.setEmpty();
									}
									final Rect textBounds = pair.second;
									final Rect missingBounds = pair.first;
									paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
									paint.getTextBounds(text, 0, length, textBounds);
									// Bounds equal to the probe's mean the text drew like the
									// probe, so no glyph.
									result = !missingBounds.equals(textBounds);
								} else {
									result = true;
								}
							}
						} else {
							result = true;
						}
					}
				} else {
					result = false;
				}
			}
			final int preserved = entry.cache & 4;
			// The bit worth 4 stays and the result fills the low bits: a cache of 4 with a glyph
			// becomes 6, and a cache of 0 without one becomes 1.
			entry.cache = result ? preserved | 2 : preserved | 1;
		}
		return (entry.cache & 3) == 2;
	}
}
