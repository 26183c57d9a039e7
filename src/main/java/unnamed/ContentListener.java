/*
 * One class serves four callback roles, and each casts the stored host to a different type. It is
 * a window-insets listener for HomeActivity, an image-result callback for WallpaperSet, a Kotlin
 * two-argument function that searches a string list, and an IME content commit for a View. The
 * insets handler does most of the work: it unregisters itself, waits on migrationLatch and
 * measures the system bars. When they changed in portrait, it saves bar heights and recomputes two
 * grids of sizes into preferences and the database, then counts down signalLatch. A host of the
 * wrong type makes the matching method throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.WallpaperSet;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ContentListener implements OnApplyWindowInsetsListener, Function2, ValueCallback, ActivityResultCallback {

    public final Object host;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        final HomeActivity activity = (HomeActivity) host;
        final WindowInsetsCompat insetsImpl = insets;
        final RelativeLayout rootLayout = activity.rootLayout;
        // Clearing the listener on rootLayout right away means this handler is not called again
        // for that view unless something registers it anew.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, null);
        try {
            CountDownLatch waitLatch = Strings.migrationLatch;
            // Waits at most 5 seconds; a timeout or an interrupt just lets the method go on.
            if (waitLatch != null) {
                waitLatch.await(5L, TimeUnit.SECONDS);
            }
        } catch (InterruptedException exception) {
        }

        final int statusHeight = Dp.getWindowStatusHeight();
        final Resources resources = Prefs.getApp().getContext().getResources();
        final int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        final int navHeight;
        // A missing system dimension (identifier 0) gives a navigation height of 0.
        if (identifier > 0) {
            navHeight = resources.getDimensionPixelSize(identifier);
        } else {
            navHeight = 0;
        }
        final int storedStatusHeight = Dp.statusBarHeight();
        final int storedNavHeight = Dp.navBarHeight();
        final int sdk = Build.VERSION.SDK_INT;
        // From API 28 any display cutout counts as a notch; before that, a status bar taller than
        // 25 dp is taken as one.
        if (sdk >= 28) {
            HomeActivity.hasNotch = insetsImpl.getDisplayCutout() != null;
        } else {
            HomeActivity.hasNotch = statusHeight > Dp.toPx(25);
        }

        // Only recompute the layout in portrait when the system bar sizes changed
        if ((storedStatusHeight != statusHeight || storedNavHeight != navHeight) && activity.screenHeight > activity.screenWidth) {

            // commit() writes synchronously, so these heights are stored before signalLatch is
            // counted down below.
            Prefs.sharedPrefs().edit()
                    .putInt("STATUSHEIGHT", statusHeight)
                    .putInt("NAVHEIGHT", navHeight)
                    .commit();

            final ContentValues values = new ContentValues();
            values.put("name", "statusHeight");
            values.put("value", Integer.valueOf(statusHeight));

            // Update-then-insert keeps a single augutils row named statusHeight: when the update
            // touches no row, the row is added. A null pdb raises Kotlin's
            // UninitializedPropertyAccessException rather than a NullPointerException.
            final SQLiteDatabase pdb = AppDatabase.pdb;
            if (pdb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdb");
                throw null;
            }
            if (pdb.update("augutils", values, "name='statusHeight'", null) < 1) {
                final SQLiteDatabase insertDb = AppDatabase.pdb;
                if (insertDb == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdb");
                    throw null;
                }
                insertDb.insert("augutils", null, values);
            }

            final SharedPreferences.Editor editor = Prefs.sharedPrefs().edit();
            final int nbh = Dp.navBarHeight();
            final int sbh = Dp.statusBarHeight();
            editor.putBoolean("HAVE_NOTCH", HomeActivity.hasNotch);
            // LOCKBOTTOM is 10 dp plus the nav bar height, e.g. 30 + 126 = 156 if Dp.toPx(10)
            // gives 30. The UPDATE below has no WHERE, so every theme row receives it.
            final int lockBottom = Dp.toPx(10) + nbh;
            editor.putInt("LOCKBOTTOM", lockBottom);
            editor.commit();
            final SQLiteDatabase themeDb = AppDatabase.pdb;
            if (themeDb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pdb");
                throw null;
            }
            themeDb.execSQL("UPDATE theme SET bottom=" + lockBottom);
            final int barsHeight = nbh + sbh;
            // pageHeight (saved as HEIGHTOFPAGE, used for the first grid) is the screen minus the
            // toolbar and both bars; availableAppHeight, used for the home grid, subtracts the
            // bottom bar and indicatorHeight instead of the toolbar.
            final int pageHeight = activity.screenHeight - (Dp.toPx(Prefs.toolbarHeight) + barsHeight);

            final int appBarsHeight = activity.getBottomBarHeight() + barsHeight;
            final int availableAppHeight = activity.screenHeight - (Dp.toPx(Prefs.indicatorHeight) + appBarsHeight);
            final int widthOfPage = activity.screenWidth;
            final SharedPreferences.Editor editor2 = Prefs.sharedPrefs().edit();
            editor2.putInt("HEIGHTOFPAGE", pageHeight);
            final int columnNo = Prefs.sharedPrefs().getInt("COLUMNNO", 4);
            final int rowNo = Prefs.sharedPrefs().getInt("ROWNO", 5);
            int imageHeight = Prefs.sharedPrefs().getInt("IMGHEIGHT", 50);
            Prefs.sharedPrefs().getInt("TXTHEIGHT", 20);
            int textSize = Prefs.sharedPrefs().getInt("TXTSIZE", 10);

            // Cell size of the app drawer grid, then icon size derived from the smaller side
            final int cellHeight = (pageHeight - Dp.toPx((rowNo + 1) * 2)) / rowNo;
            // Each axis loses 2 dp per gap, with one more gap than cells. Worked: pageHeight 1800,
            // ROWNO 5 and Dp.toPx(12) = 36 give cellHeight 352; width 1080, COLUMNNO 4 and
            // Dp.toPx(10) = 30 give cellWidth 262. A stored ROWNO or COLUMNNO of 0 throws
            // ArithmeticException.
            final int cellWidth = (widthOfPage - Dp.toPx((columnNo + 1) * 2)) / columnNo;
            final int iconSize;
            // The icon is the smaller cell side over 1.3, truncated: 262 / 1.3 gives 201.
            if (cellWidth > cellHeight) {
                iconSize = (int) (cellHeight / 1.3);
            } else {
                iconSize = (int) (cellWidth / 1.3);
            }
            final int maxImageHeight;
            // Caps the image height at the stored IMGHEIGHT, e.g. min(201, 50) = 50.
            if (iconSize > imageHeight) {
                maxImageHeight = imageHeight;
            } else {
                maxImageHeight = iconSize;
            }
            // Entries: [0] cell height, [1] icon size, [2] spare room on the smaller side over
            // 1.5, [3] capped image height, [4] cell height minus it, [5] cell width; with the
            // numbers above [2] is (int)(61 / 1.5) = 40.
            final int[] grid = {cellHeight, iconSize, (int) (((cellWidth > cellHeight ? cellHeight : cellWidth) - iconSize) / 1.5), maxImageHeight, cellHeight - maxImageHeight, cellWidth};
            final int gridImageHeight = grid[3];
            if (gridImageHeight < imageHeight) {
                imageHeight = gridImageHeight;
            }
            // Text takes the rest of the cell: 352 - 50 = 302. The text size cap is grid[2] - 2,
            // here 38, so a stored TXTSIZE of 10 stays 10.
            final int textHeight = grid[0] - imageHeight;
            final int maxTextSize = grid[2] - 2;
            if (maxTextSize <= textSize) {
                textSize = maxTextSize;
            }
            editor2.putInt("IMGHEIGHT", imageHeight);
            editor2.putInt("TXTHEIGHT", textHeight);
            editor2.putInt("TXTSIZE", textSize);

            // The HIDED keys get the same three values as the keys just above.
            editor2.putInt("HIDEDIMGHEIGHT", imageHeight);
            editor2.putInt("HIDEDTXTHEIGHT", textHeight);
            editor2.putInt("HIDEDTXTSIZE", textSize);
            final int iconsHomeNo = Prefs.sharedPrefs().getInt("HOMECOLUMNNO", 4);
            final int rowsHomeNo = Prefs.sharedPrefs().getInt("HOMEROWNO", 5);
            final int iconImageHeight = Prefs.sharedPrefs().getInt("HOMEIMGHEIGHT", 50);
            Prefs.sharedPrefs().getInt("HOMETXTHEIGHT", 20);
            final int iconTextSize = Prefs.sharedPrefs().getInt("HOMETXTSIZE", 10);
            // The home grid repeats those steps on computeGrid's result: [3] caps the image
            // height, [0] minus that image height is the text height, and [2] - 2 caps the text
            // size.
            final int[] computedGrid = AppDatabase.computeGrid(availableAppHeight, widthOfPage, rowsHomeNo, iconsHomeNo, iconImageHeight);
            final int h = computedGrid[3];
            final int finalIconImageHeight = h < iconImageHeight ? h : iconImageHeight;

            final int gridRowHeight = computedGrid[0];
            final int calculatedHomeTxtHeight = gridRowHeight - finalIconImageHeight;
            final int k = computedGrid[2] - 2;
            // Holds the home text size, the smaller of computedGrid[2] - 2 and HOMETXTSIZE.
            final int finalCalculatedHomeTxtHeight = k <= iconTextSize ? k : iconTextSize;
            editor2.putInt("HOMEIMGHEIGHT", finalIconImageHeight);
            editor2.putInt("HOMETXTHEIGHT", calculatedHomeTxtHeight);
            editor2.putInt("HOMETXTSIZE", finalCalculatedHomeTxtHeight);

            // All computed sizes go out in one synchronous write before the relayout and refresh
            // calls below.
            editor2.commit();

            if (HomeActivity.needsRelayout) {
                activity.recomputeLayout();
            }

            activity.refreshPages();
            activity.updateHomeViews();
        }
        // Counted down on every call, changed or not, so the count drops even when nothing was
        // recomputed.
        Strings.signalLatch.countDown();

        // From API 30 all insets are reported consumed; earlier releases first clear two window
        // flag bits, then consume only the system window insets.
        if (sdk >= 30) {
            return WindowInsetsCompat.CONSUMED;
        } else {
            activity.getWindow().clearFlags(1 << 27);
            activity.getWindow().clearFlags(1 << 26);
            return insetsImpl.consumeSystemWindowInsets();
        }
    }

    @Override
    public void accept(Object payload) {
        WallpaperSet wallpaperSet = (WallpaperSet) host;
        Uri result = (Uri) payload;
        // A null Uri is ignored, so nothing is loaded when no image comes back.
        if (result != null) {
            wallpaperSet.loadImage(result);
        }
    }

    /** WallpaperSet's photo picker hands its result here. */
    @Override
    public void onActivityResult(Object result) {
        accept(result);
    }

    /**
     * Finds the earliest index from startIndex at which any host string occurs and returns it with
     * that string's length, or null. Candidates are tried in list order at each position, so the
     * first listed wins, not the longest: with ["ab", "abc"] and text "xxabc" from 0 the result is
     * (2, 2).
     */
    @Override
    public Object invoke(Object first, Object second) {
        List strings = (List) host;
        CharSequence text = (CharSequence) first;
        int startIndex = (Integer) second;
        ValuePair match;
        search: {
            // A one-element list goes straight to StringUtils.indexOf; the size checks inside
            // cannot fail after this test.
            if (strings.size() == 1) {
                int size = strings.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    Errors.fail("List has more than one element.");
                    return null;
                }
                String single = (String) strings.get(0);
                int index = StringUtils.indexOf(text, single, startIndex, 4);
                if (index >= 0) {
                    match = new ValuePair(Integer.valueOf(index), single);
                } else {
                    match = null;
                }
            } else {
                // A negative startIndex is clamped to 0. An empty list also lands here and, with
                // no candidates, ends with null.
                IntProgression range = new IntRange(startIndex = startIndex < 0 ? 0 : startIndex, text.length(), 1);
                boolean isString = text instanceof String;
                int last = range.last;
                // String text uses String.regionMatches, which is case-sensitive and false when a
                // candidate would run past the end; any other CharSequence goes through
                // StringUtils.regionMatchesAt.
                if (isString) {
                    if (startIndex <= last) {
                        while (true) {
                            String found = null;
                            Iterator iterator = strings.iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (candidate.regionMatches(0, (String) text, startIndex, candidate.length())) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new ValuePair(Integer.valueOf(startIndex), found);
                                break search;
                            }
                            // The scan tries range.last itself before giving up.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex++;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                } else if (startIndex <= last) {
                    while (true) {
                        String found = null;
                        Iterator iterator = strings.iterator();
                        while (iterator.hasNext()) {
                            String candidate = (String) iterator.next();
                            if (StringUtils.regionMatchesAt(candidate, text, startIndex, candidate.length(), false)) {
                                found = candidate;
                                break;
                            }
                        }
                        if (found != null) {
                            match = new ValuePair(Integer.valueOf(startIndex), found);
                            break search;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex++;
                    }
                    match = null;
                } else {
                    match = null;
                }
            }
        }
        // Result is the match index paired with the matched string's length
        if (match != null) {
            return new ValuePair(match.first, Integer.valueOf(((String) match.second).length()));
        }
        return null;
    }

    /**
     * Hands IME content to the host View through ViewCompat.performReceiveContent and returns true
     * only when the view took all of it, since a null remainder means nothing was left.
     */
    public boolean commitContent(ContentPayload payload, int flags, Bundle bundle) {
        View view = (View) this.host;
        int sdk = Build.VERSION.SDK_INT;
        // With flag bit 1 on API 25+, read permission is requested first; if that throws, the
        // failure is logged and false returned before the view is involved.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoHolder) payload.content).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoHolder) payload.content).getWrapped();
            // The caller's bundle is copied, not changed, before the wrapped content info is
            // added.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoHolder inputContent = (ContentInfoHolder) payload.content;
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (sdk >= 31) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clipData, 2);
            builder = compatBuilder;
            compatBuilder.setClip(clipData);
            compatBuilder.setSource(2);
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * host is not checked here; each method casts it to the type it needs.
     */
    public ContentListener(Object obj) {
        this.host = obj;
    }
}
