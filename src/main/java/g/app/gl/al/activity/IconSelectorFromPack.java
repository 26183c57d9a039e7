/*
 * Lets the user pick a new icon for one launcher entry, either from an installed icon pack or from
 * an image picker that the pack itself offers. onCreate reads the target entry and the pack from
 * the launching intent and loads the pack's resources. It then builds a grid with a search box
 * over the items list and starts a background loader on a parser for the pack's "drawable" or
 * "appfilter" XML. Loaded batches arrive through emitItems, and onIconsLoaded ends the loading
 * state. A chosen drawable goes through applyIcon, which stores it, tells the home screen through
 * Prefs.homeCallbacks and closes the activity.
 */
package g.app.gl.al.activity;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.Dp;
import unnamed.StringUtils;
import unnamed.ClickHandler;
import unnamed.AppDatabase;
import unnamed.ParserHolder;
import unnamed.HomeCallbacks;
import unnamed.Strings;
import unnamed.IconAdapter;
import unnamed.BaseActivity;
import unnamed.IconItem;
import unnamed.IconPackItem;
import unnamed.IconListLoadStarter;
import unnamed.HandlerReference;
import unnamed.Prefs;
import unnamed.SpanSizeLookup;
import unnamed.SearchTextWatcher;
import unnamed.AppFiles;
import unnamed.ShortcutInfo2;

public final class IconSelectorFromPack extends BaseActivity {
   public final LinkedHashMap<String, Integer> cachedIcons = new LinkedHashMap<>();
   /**
    * While true, emitItems stops growing items and only collects new batches in pendingItems.
    */
   public boolean loaded;
   public final boolean ready = true;
   public TextView loadingTextView;
   public IconAdapter adapter;
   public RecyclerView recyclerView;
   public EditText editText;
   public ImageView openExternalPicker;
   public ImageView clearButton;
   public Resources iconPackResources;
   public final ArrayList resetItems = new ArrayList<>();
   public Intent externalPickerIntent;
   /**
    * User id that onCreate looks up for the icon pack package; onActivityResult passes it to
    * Prefs.userHandle to badge a picked image for that user.
    */
   public Long packUid;
   public String iconPackageName = "";
   /**
    * Value of the intent's "from" extra. When it equals Prefs.fromViewDb, the entry is a row of
    * drag_drop_table keyed by currentIcon.id; otherwise it is stored and reported by package and
    * class name.
    */
   public String fromSource = "";
   public final int itemViewCacheSize = 50;
   public final int columnMin = 1;
   public final int columnMax = 2;
   /**
    * The entry being changed, filled from the intent extras in onCreate; applyIcon writes the new
    * drawable and its bytes into it.
    */
   public final ShortcutInfo2 currentIcon = new ShortcutInfo2();
   public String label = Prefs.defaultLabel;
   public final ArrayList items = new ArrayList<>();
   public String searchQuery = "";
   /** Every icon loaded so far, with the headers; items holds the ones shown (all, or the search's). */
   public final ArrayList pendingItems = new ArrayList<>();
   /** True while the loader still adds icons, so a search then looks through all of them. */
   public boolean isFiltering = true;
   public static final int DEFAULT_VALUE = 0;

   /**
    * Returns a parser for the named XML, or null on any failure, such as a missing package or a
    * missing asset file; onCreate treats null as "not in this pack".
    */
   public final XmlPullParser openXml(String name) {
      try {
         Resources packResources = getPackageManager().getResourcesForApplication(iconPackageName);
         int identifier = packResources.getIdentifier(name, "xml", iconPackageName);
         // getIdentifier returns 0 when the pack has no XML resource by that name.
         if (identifier != 0) {
            return packResources.getXml(identifier);
         }
         // Fall back to an XML file in the pack's assets
         XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
         parser.setInput(packResources.getAssets().open(name.concat(".xml")), "UTF-8");
         return parser;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Saves the chosen icon for currentIcon, updates related Prefs lists, notifies the home screen
    * and closes the activity, in that order.
    */
   public final void applyIcon(Drawable icon) {
      ShortcutInfo2 item = currentIcon;
      item.icon = icon;
      // The byte form is computed once and reused for the database row, the callbacks and the
      // decode further down.
      item.iconBytes = AppFiles.drawableToBytes(icon);
      String source = fromSource;
      String dragDrop = Prefs.fromViewDb;
      if (Intrinsics.areEqual(source, dragDrop)) {
         ContentValues values = new ContentValues();
         values.put("current_icon", item.iconBytes);
         SQLiteDatabase db = AppDatabase.viewDb;
         db.update("drag_drop_table", values, "id=?", new String[]{String.valueOf(item.id)});
      } else {
         // Outside drag-drop, the label from the intent's "label" extra is saved together with the
         // icon, keyed by package and class.
         AppFiles.saveLabelText(item.packageName, item.className, label);
         AppFiles.saveIconDrawable(item.packageName, item.className, icon);
      }
      // Only for the home class entry, and only when StringUtils.contains finds no "." in the
      // package name, the first IconPackItem with that package name is removed from the list that
      // matches the source.
      if (Intrinsics.areEqual(item.className, Prefs.homeClassName)) {
         boolean isDragDrop = Intrinsics.areEqual(fromSource, dragDrop);
         String packageName = item.packageName;
         if (isDragDrop) {
            if (!StringUtils.contains(packageName, ".")) {
               ArrayList list = Prefs.iconPackItems;
               int size = list.size();
               IconPackItem match = null;
               for (int i = 0; i < size; i++) {
                  IconPackItem candidate = (IconPackItem) list.get(i);
                  if (Intrinsics.areEqual(candidate.packageName, packageName)) {
                     match = candidate;
                     break;
                  }
               }
               if (match != null) {
                  Prefs.iconPackItems.remove(match);
               }
            }
         } else {
            if (!StringUtils.contains(packageName, ".")) {
               ArrayList list = Prefs.pendingIcons;
               // pendingIcons may be null here, unlike iconPackItems, so it is checked before the
               // search.
               if (list != null) {
                  int size = list.size();
                  IconPackItem match = null;
                  for (int i = 0; i < size; i++) {
                     IconPackItem candidate = (IconPackItem) list.get(i);
                     if (Intrinsics.areEqual(candidate.packageName, packageName)) {
                        match = candidate;
                        break;
                     }
                  }
                  if (match != null) {
                     Prefs.pendingIcons.remove(match);
                  }
               }
            }
         }
      }
      if (Intrinsics.areEqual(fromSource, Prefs.fromViewDb)) {
         HomeCallbacks callbacks = Prefs.homeCallbacks;
         callbacks.onDragDropUpdated(item.id, item.iconBytes, item.label, true);
      } else {
         HomeCallbacks callbacks = Prefs.homeCallbacks;
         byte[] bytes = item.iconBytes;
         BitmapDrawable drawable;
         try {
            // decodeByteArray returns null for bytes it cannot decode, so the app callback may
            // receive a null drawable.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
               drawable = new BitmapDrawable(getResources(), bitmap);
            } else {
               drawable = null;
            }
         } catch (Exception e) {
            drawable = null;
         }
         callbacks.onAppUpdated(item.packageName, item.className, drawable, item.label, true);
      }
      finish();
   }

   public final void showToast(String message) {
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this, message, 0).show();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // -1 is Activity.RESULT_OK. The request code is not checked, so any successful result is
      // read as an image URI.
      if (resultCode == -1) {
         try {
            Uri data = intent.getData();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            PackageManager packageManager = getPackageManager();
            // Badges the picked image for the pack's user before it is applied, so it goes through
            // the same applyIcon path as a pack icon.
            Drawable badgedIcon = packageManager.getUserBadgedIcon(drawable, Prefs.userHandle(packUid));
            applyIcon(badgedIcon);
         } catch (Exception e) {
            // the picked image could not be loaded; keep the current icon
         }
      }
   }

   /**
    * Takes a batch of the loader (after its header, if any): it joins pendingItems and, while no
    * search is active (loaded false), the shown list. The loader fills the same batch again, so
    * it is copied and emptied here.
    */
   public final void emitItems(IconItem header, List batch) {
      // A fresh list is needed because the caller's batch is cleared on the next line and refilled
      // by the loader.
      ArrayList added = new ArrayList<>();
      if (header != null) {
         added.add(header);
      }
      added.addAll(batch);
      batch.clear();
      pendingItems.addAll(added);
      if (!loaded) {
         // Example: with 10 shown items, a header and a 4-icon batch add 5 rows, and the adapter
         // is told of an insert at positions 10 to 14.
         int start = items.size();
         items.addAll(added);
         adapter.notifyItemRangeInserted(start, added.size());
      }
   }

   public final void onIconsLoaded() {
      // Marks the end of loading, so later searches no longer need to account for icons still
      // being added.
      isFiltering = false;
      loadingTextView.setVisibility(View.GONE);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // The theme is set before super.onCreate and setContentView so that it applies to the
      // inflated layout.
      setTheme(AppFiles.themeStyleResId());
      boolean fromDrawableXml = false;
      AppFiles.applyDialogStatusBar(this, false);
      super.onCreate(bundle);
      setContentView(2131558431);
      FrameLayout container = (FrameLayout) findViewById(2131362104);
      getLayoutInflater().inflate(2131558494, container, true);
      AppFiles.applyDialogThemeDefault(this, true, 12);
      Intent intent = getIntent();
      String iconPackage = intent.getStringExtra("iconPackageName");
      // A missing extra becomes "" so that later PackageManager lookups get a string rather than
      // null.
      iconPackageName = iconPackage == null ? "" : iconPackage;
      String packageName = intent.getStringExtra("packageName");
      ShortcutInfo2 item = currentIcon;
      item.setPackageName(packageName);
      item.className = intent.getStringExtra("className");
      item.label = intent.getStringExtra("currentLabel");
      fromSource = intent.getStringExtra("from");
      label = intent.getStringExtra("label");
      item.id = intent.getIntExtra("id", 0);
      packUid = Prefs.uidForPackage(iconPackageName);

      // Let the icon pack app provide an image picker, if it has one
      Intent pickIntent = new Intent("android.intent.action.PICK");
      pickIntent.setType("image/*");
      pickIntent.setPackage(iconPackageName);
      if (pickIntent.resolveActivity(getPackageManager()) == null) {
         pickIntent = new Intent("android.intent.action.GET_CONTENT");
         pickIntent.setType("image/*");
         pickIntent.setPackage(iconPackageName);
         if (pickIntent.resolveActivity(getPackageManager()) == null) {
            pickIntent = null;
         }
      }
      // A null intent hides the picker button further down.
      externalPickerIntent = pickIntent;

      try {
         PackageManager packageManager = getPackageManager();
         iconPackResources = packageManager.getResourcesForApplication(iconPackageName);
      } catch (PackageManager.NameNotFoundException e) {
         showToast(getString(2131952351));
         finish();
         return;
      }
      String itemPackage = item.packageName;
      String itemClass;
      if (itemPackage == null || itemPackage.length() == 0 || (itemClass = item.className) == null || itemClass.length() == 0) {
         showToast(getString(2131952351));
         finish();
      }

      recyclerView = (RecyclerView) findViewById(2131362436);
      loadingTextView = (TextView) findViewById(2131362232);
      openExternalPicker = (ImageView) findViewById(2131362373);
      openExternalPicker.setOnClickListener(new ClickHandler(this, 0));
      if (externalPickerIntent == null) {
         openExternalPicker.setVisibility(View.GONE);
      }

      // Width in pixels comes from the "WIDTH" pref (1024 if unset), minus 20 dp. For example, at
      // density 2 that is 1024 - 40 = 984, giving 984 / 120 = 8 columns of 984 / 8 = 123 px each.
      int availableWidth = Prefs.getPrefs().getInt("WIDTH", 1024)
            - (int) TypedValue.applyDimension(1, 20.0F, getResources().getDisplayMetrics());
      int columns = availableWidth / (int) TypedValue.applyDimension(1, 60.0F, getResources().getDisplayMetrics());
      int itemWidth = availableWidth / columns;
      PackageManager packageManager = getPackageManager();
      // Wraps a reference to handleItemClick so the adapter can call it when an item is clicked.
      HandlerReference itemClick = new HandlerReference(1, this, IconSelectorFromPack.class, "handleItemClick",
            "handleItemClick(Lg/app/gl/al/activity/IconSelectorFromPack$IconHolder;)V");
      adapter = new IconAdapter(this, items, packageManager, iconPackageName, iconPackResources, itemWidth, itemClick);
      GridLayoutManager manager = new GridLayoutManager(this, columns);
      manager.setSpanSizeLookup(new SpanSizeLookup(this, columns));
      recyclerView.setLayoutManager(manager);
      recyclerView.setHasFixedSize(true);
      recyclerView.setItemViewCacheSize(itemViewCacheSize);
      recyclerView.setAdapter(adapter);

      editText = (EditText) findViewById(2131362038);
      clearButton = (ImageView) findViewById(2131361954);
      int theme = Prefs.getPrefs().getInt("THEME", 0);
      int black = -16777216;
      // A nonzero "THEME" pref tints both buttons white (-1); otherwise they are tinted opaque
      // black.
      int tint = theme != 0 ? -1 : -16777216;
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
      clearButton.setColorFilter(tint, mode);
      openExternalPicker.setColorFilter(Prefs.getPrefs().getInt("THEME", 0) != 0 ? -1 : black, mode);
      editText.addTextChangedListener(new SearchTextWatcher(this));
      clearButton.setOnClickListener(new ClickHandler(this, 1));

      try {
         ParserHolder holder = new ParserHolder();
         // The "drawable" XML is tried first; only if it is absent does "appfilter" serve, and
         // fromDrawableXml tells the loader which format it got.
         XmlPullParser parser = openXml("drawable");
         holder.parser = parser;
         if (parser != null) {
            fromDrawableXml = true;
         }
         if (parser == null) {
            holder.parser = openXml("appfilter");
         }
         // With neither file, nothing is loaded, and the loading text is hidden so it does not
         // stay on screen.
         if (holder.parser == null) {
            showToast(getString(2131952351));
            loadingTextView.setVisibility(View.GONE);
         } else {
            // The holder, not the bare parser, goes to IconListLoadStarter, which is launched on
            // this activity's lifecycle scope.
            AppDatabase.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new IconListLoadStarter(this, fromDrawableXml, holder, null), 3);
         }
      } catch (Exception e) {
         // Any failure here only shows a toast; the activity stays open with an empty grid.
         showToast(getString(2131952351));
      }
   }
}
