/*
 * Exercises the icon-pack and icon-edit screens, and IconPackManager directly, against a fake pack
 * app. installPack registers an activity with the THEMES category and puts a Resources subclass
 * under the pack's package name; that subclass maps XML and drawable names to fixed ids and serves
 * the given XML text through a proxy parser. The shadow package manager returns a ColorDrawable
 * for each drawable id. setUp resets the static Prefs app lists to one mail app, which each test
 * then edits, picks icons for or sends through the manager. waitFor idles the main looper while
 * the screens finish work off the main thread.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.IconPack;
import g.app.gl.al.activity.IconSelectorFromPack;
import unnamed.AppFiles;
import unnamed.AppInfo;
import unnamed.IconItem;
import unnamed.IconPackManager;
import unnamed.Prefs;

/**
 * Icon packs and icon editing as the user drives them: choosing a pack and its icon size,
 * renaming an app and resetting it, and picking an icon from a pack; then the pack rules the
 * launcher's icons rest on. The pack is a fake installed app whose resources hold its XML files
 * and drawables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsTest {
    /**
     * The package name under which the fake pack's activity, resources and drawables are
     * registered.
     */
    static final String PACK = "com.example.iconpack";
    private static final int XML_APPFILTER = 0x7f140001;
    private static final int XML_DRAWABLE = 0x7f140002;
    /**
     * The drawable at index i of installPack's names gets FIRST_DRAWABLE + i.
     */
    static final int FIRST_DRAWABLE = 0x7f080001;

    private Application app;
    private AppInfo mail;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Prefs.appMap and Prefs.apps are static, so they are cleared before each test and
        // refilled with the single mail app.
        Prefs.appMap.clear();
        Prefs.apps.clear();
        mail = new AppInfo();
        mail.setPackageName("com.example.mail");
        mail.className = "com.example.mail.Main";
        mail.label = "Mail";
        mail.originalLabel = "Mail";
        // An opaque ARGB colour; the unmapped-pack test expects this same value at the centre of
        // the composed icon.
        mail.icon = new ColorDrawable(0xFF0000FF);
        mail.fallbackIcon = mail.icon;
        // The key is package/class, the form the map is looked up by.
        Prefs.appMap.put("com.example.mail/com.example.mail.Main", mail);
        Prefs.apps.add(mail);
    }

    /** An XML resource of the pack, read as the pack's compiled XML would be. */
    private static XmlResourceParser xml(String text) {
        try {
            // The text is parsed by a plain pull parser, not compiled resource XML.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(text));
            // The proxy forwards each call to the XmlPullParser method of the same name and
            // argument types, and makes close a no-op; a method XmlPullParser lacks makes
            // getMethod fail.
            return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class[]{XmlResourceParser.class},
                    (proxy, method, args) -> method.getName().equals("close") ? null
                            : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Installs the fake pack: a THEMES activity, its appfilter and drawable lists, its drawables. */
    static void installPack(String appfilter, String drawableXml, String... drawables) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(PACK, PACK + ".Main");
        // The nonLocalizedLabel set here is the pack name that the icon pack screen later shows.
        ActivityInfo info = pm.addActivityIfNotPresent(main);
        info.nonLocalizedLabel = "Cube icons";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory("org.adw.launcher.THEMES");
        pm.addIntentFilterForActivity(main, filter);
        List<String> names = Arrays.asList(drawables);
        Resources own = app.getResources();
        // Registered under PACK, this Resources is what the package manager returns for the pack.
        ShadowPackageManager.resources.put(PACK, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                if (type.equals("xml")) {
                    // Returns an id only when that XML text was given, and 0 otherwise, so a null
                    // appfilter or drawable list counts as absent.
                    return name.equals("appfilter") && appfilter != null ? XML_APPFILTER : name.equals("drawable") && drawableXml != null ? XML_DRAWABLE : 0;
                }
                // Any other type resolves by position in names; with names back and notes_icon,
                // notes_icon gives FIRST_DRAWABLE + 1 and an unknown name gives 0.
                return names.contains(name) ? FIRST_DRAWABLE + names.indexOf(name) : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // Any id other than XML_APPFILTER returns the drawable list text.
                return xml(id == XML_APPFILTER ? appfilter : drawableXml);
            }
        });
        for (int i = 0; i < drawables.length; i++) {
            // ORing with 0xFF000000 keeps every colour fully opaque, so pixel checks compare exact
            // values; the rest depends on the index.
            pm.addDrawableResolution(PACK, FIRST_DRAWABLE + i, new ColorDrawable(0xFF000000 | (i + 1) * 0x203040));
        }
    }

    /** Runs the main looper until the condition holds, while worker threads and coroutines finish (a minute at most). */
    private static void waitFor(BooleanSupplier done) {
        // Unlike HomeTest.waitFor, idle() runs only what is already due and does not move the
        // clock forward.
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // On timeout the loop just stops; this final assert is what fails the test.
        assertTrue(done.getAsBoolean());
    }

    private static ListView dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(2131362338);
    }

    @Test
    public void choosingAPackMakesItTheLaunchersIconPack() {
        // The pack has an empty appfilter and no drawable list.
        installPack("<resources/>", null);
        IconPack screen = Robolectric.buildActivity(IconPack.class).setup().get();
        assertEquals("Default", screen.packageLabelView.getText().toString());

        screen.showSelector(screen.packageLabelView);
        ListView list = dialogList();
        // Two rows, with the pack's entry at position 1.
        assertEquals(2, list.getAdapter().getCount());
        // performItemClick with a view from the adapter calls the item click listener the way a
        // tap would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        // The label changes later, after the choice is handled, so the test waits for it.
        waitFor(() -> screen.packageLabelView.getText().toString().equals("Cube icons"));
        assertEquals(PACK, Prefs.get().getString("ICONPACKPACKAGE", null));
        assertTrue(Prefs.get().getBoolean("ICONPACK", false));
    }

    @Test
    public void choosingAnIconSizeStoresTheFactor() {
        IconPack screen = Robolectric.buildActivity(IconPack.class).setup().get();
        // factors[2] is the text expected once the third row is chosen.
        String[] factors = screen.getResources().getStringArray(2130903055);

        screen.showDecode(screen.factorView);
        ListView list = dialogList();
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        waitFor(() -> screen.factorView.getText().toString().equals(factors[2]));
        // The stored value is the chosen row's index, 2.
        assertEquals(2, Prefs.get().getInt("ICONPACKICONFACTOR", 1));
    }

    private IconEdit editMail() {
        Intent intent = new Intent().putExtra("packageName", mail.packageName).putExtra("className", mail.className)
                .putExtra("from", "drawer").putExtra("id", 0);
        return Robolectric.buildActivity(IconEdit.class, intent).setup().get();
    }

    @Test
    public void renamingAnAppKeepsTheLabelUntilItIsReset() {
        IconEdit edit = editMail();
        assertEquals("Mail", edit.labelView.getText().toString());
        // With no saved label, the reset button starts disabled.
        assertFalse(edit.resetLabelButton.isEnabled());

        edit.labelView.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131362345)).setText("Post");
        dialog.findViewById(2131362347).performClick();

        assertEquals("Post", edit.labelView.getText().toString());
        // The new label is written to storage, not just shown.
        assertEquals("Post", AppFiles.loadLabelText(mail.packageName, mail.className));
        assertTrue(edit.resetLabelButton.isEnabled());

        edit.resetLabelButton.performClick();

        assertEquals("Mail", edit.labelView.getText().toString());
        // After the reset, the shown text returns to the original label and no saved label is
        // left.
        assertNull(AppFiles.loadLabelText(mail.packageName, mail.className));
    }

    @Test
    public void resettingTheIconShowsTheAppsOwnIconAgain() {
        // An icon is saved before the editor opens, so it starts with a custom icon.
        AppFiles.saveIconDrawable(mail.packageName, mail.className, new ColorDrawable(0xFFFF0000));
        IconEdit edit = editMail();
        assertNotSame(mail.icon, edit.iconView.getDrawable());
        assertTrue(edit.resetIconButton.isEnabled());

        edit.resetIconButton.performClick();

        // assertSame shows the reset puts back the AppInfo's own icon object.
        assertSame(mail.icon, edit.iconView.getDrawable());
        assertNull(AppFiles.loadDrawerItemIcon(mail.packageName, mail.className));
        assertFalse(edit.resetIconButton.isEnabled());
    }

    private IconSelectorFromPack openPicker() {
        Intent intent = new Intent().putExtra("iconPackageName", PACK).putExtra("packageName", mail.packageName)
                .putExtra("className", mail.className).putExtra("currentLabel", "Mail").putExtra("from", "drawer")
                .putExtra("label", Prefs.defaultLabel).putExtra("id", 0);
        IconSelectorFromPack picker = Robolectric.buildActivity(IconSelectorFromPack.class, intent).setup().get();
        // The picker is ready once isFiltering is false.
        waitFor(() -> !picker.isFiltering);
        return picker;
    }

    @Test
    public void thePacksIconsAreListedByCategoryAndSearched() {
        // Names mail_icon, post_box and clock resolve, while missing gives id 0; the expected list
        // is Mail, mail_icon, post_box, Time, clock, so a category header takes a slot and missing
        // is dropped.
        installPack(null, "<resources><category title=\"Mail\"/><item drawable=\"mail_icon\"/><item drawable=\"post_box\"/>"
                + "<category title=\"Time\"/><item drawable=\"clock\"/><item drawable=\"missing\"/></resources>", "mail_icon", "post_box", "clock");
        IconSelectorFromPack picker = openPicker();
        assertEquals(5, picker.items.size());
        assertEquals("Time", ((IconItem) picker.items.get(3)).drawableName);

        ((EditText) picker.findViewById(2131362038)).setText("bo");

        // Filtering on "bo" keeps post_box together with its Mail header: two items.
        assertEquals(2, picker.items.size());
        assertEquals("post_box", ((IconItem) picker.items.get(1)).drawableName);
        RecyclerView grid = picker.findViewById(2131362436);
        assertEquals(2, grid.getAdapter().getItemCount());

        picker.findViewById(2131361954).performClick();
        // Clicking that view brings back all five items.
        assertEquals(5, picker.items.size());
    }

    @Test
    public void aLargePackIsListedOnceInBatches() {
        StringBuilder text = new StringBuilder("<resources>");
        String[] names = new String[120];
        for (int i = 0; i < names.length; i++) {
            names[i] = "icon_" + i;
            // Each item names its own component and drawable, and there is no drawable list, so
            // the appfilter alone supplies the icons.
            text.append("<item component=\"ComponentInfo{a/b").append(i).append("}\" drawable=\"").append(names[i]).append("\"/>");
        }
        installPack(text.append("</resources>").toString(), null, names);
        IconSelectorFromPack picker = openPicker();
        // one header, then every icon exactly once
        assertEquals(121, picker.items.size());
        // The last slot holds the last item, which shows the original order is kept.
        assertEquals("icon_119", ((IconItem) picker.items.get(120)).drawableName);
    }

    private IconPackManager packManager() {
        // as the app list load does: the icon size first, then the manager
        Prefs.iconSize = 96;
        // apply stores the prefs before the manager is built, and the manager reads them.
        Prefs.get().edit().putBoolean("ICONPACK", true).putString("ICONPACKPACKAGE", PACK).apply();
        return new IconPackManager(app);
    }

    @Test
    public void aMappedAppTakesThePackDrawable() {
        installPack("<resources><item component=\"ComponentInfo{com.example.mail/com.example.mail.Main}\" drawable=\"mail_icon\"/></resources>",
                null, "mail_icon");
        // applyIconTo replaces mail.icon with the pack's version.
        packManager().applyIconTo(mail);

        assertTrue(mail.icon instanceof BitmapDrawable);
        Drawable packIcon = app.getPackageManager().getDrawable(PACK, FIRST_DRAWABLE, null);
        // mail_icon is names[0], so it resolves to FIRST_DRAWABLE; the bitmap's pixel equals that
        // drawable's colour.
        assertEquals(((ColorDrawable) packIcon).getColor(), ((BitmapDrawable) mail.icon).getBitmap().getPixel(1, 1));
        assertSame(mail.icon, mail.cachedIcon);
    }

    @Test
    public void anUnmappedAppIsDrawnOnThePacksBack() {
        // the pack maps another app only; mail is not in its appfilter
        installPack("<resources><item component=\"ComponentInfo{com.example.notes/com.example.notes.Main}\" drawable=\"notes_icon\"/>"
                + "<iconback img1=\"back\"/><scale factor=\"0.5\"/></resources>", null, "back", "notes_icon");
        packManager().applyIconTo(mail);

        assertTrue(mail.icon instanceof BitmapDrawable);
        android.graphics.Bitmap icon = ((BitmapDrawable) mail.icon).getBitmap();
        // the corner shows the back, the middle the app's own (half size) icon
        Drawable back = app.getPackageManager().getDrawable(PACK, FIRST_DRAWABLE, null);
        // With the icon drawn at half size, the corner shows only the back.
        assertEquals(((ColorDrawable) back).getColor(), icon.getPixel(0, 0));
        assertEquals(0xFF0000FF, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    @Test
    public void aPackThatIsGoneSwitchesThePackOff() {
        // No pack is installed in this test, so building the manager is expected to store ICONPACK
        // as false.
        packManager();
        // The default of true means only a stored false lets this pass.
        assertFalse(Prefs.get().getBoolean("ICONPACK", true));
    }
}
