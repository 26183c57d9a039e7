/*
 * Drives one launcher start inside Robolectric entirely from system properties. Listed apps are
 * installed through HomeTest.install, the home activity is chosen (or named), and its intent gets
 * typed extras before the activity is set up. The main looper is then advanced in small steps with
 * real sleeps in between, so background threads can post their results back. Finally the decor
 * view is drawn off screen at the display's pixel size, saved as PNG, and its visible texts are
 * printed in tree order.
 */
package g.app.gl.al;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android hosts the app, here Robolectric does. The host has the apps of -Dapps installed
 * (pkg/Class=Label, comma-separated; by default the ones a fresh install puts on the dock). Builds the
 * manifest's HOME activity with the HOME intent (or -Dactivity=class, with
 * -Dextras=name=value,name:int=1,name:bool=true), runs it through
 * the real Application, lets its worker threads and posted work finish (-Dwait=ms, default 3000), writes a
 * PNG of its window (-Dshot, default target/start.png) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    /**
     * Each entry is a flattened component, then '=', then a label; a class starting with '.' is
     * taken by ComponentName.unflattenFromString as relative to the package.
     */
    static final String DEFAULT_APPS = "com.google.android.gm/.ConversationListActivityGmail=Gmail,"
            + "com.google.android.apps.maps/com.google.android.maps.MapsActivity=Maps,"
            + "com.android.vending/.AssetBrowserActivity=Play Store,"
            + "com.google.android.googlequicksearchbox/.SearchActivity=Google,"
            + "com.google.android.youtube/.app.honeycomb.Shell$HomeActivity=YouTube";

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Entries are split on commas, so a label cannot contain one; "-Dapps=" splits to a single
        // empty entry, which is skipped, so nothing is installed.
        for (String app : System.getProperty("apps", DEFAULT_APPS).split(",")) {
            if (app.isEmpty()) continue;
            // Each entry must contain '='; the first '=' ends the component, so a label may itself
            // contain '='.
            String component = app.substring(0, app.indexOf('='));
            HomeTest.install(ComponentName.unflattenFromString(component), app.substring(app.indexOf('=') + 1));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            // The loop keeps overwriting the name, so when several enabled activities answer HOME
            // the last one in query order is started; disabled ones are passed over.
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0)) {
                if (info.activityInfo.enabled) name = info.activityInfo.name;
            }
        } else {
            // A named activity is loaded directly by class, so its intent is a plain MAIN one
            // without the HOME category.
            intent = new Intent(Intent.ACTION_MAIN);
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            // The key's type suffix picks the extra's type and is stripped: "page:int=2" puts int
            // 2 under "page"; ":bool" values other than "true" (in any case) become false, and a
            // non-numeric ":int" value throws.
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // The named class must be an Activity on the test classpath; the cast is unchecked, so a
        // wrong type only fails when Robolectric builds it.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Each round advances the looper clock 50 ms and sleeps 20 ms of real time, counted as 70;
        // the default 3000 gives 43 rounds, about 2150 ms of looper time.
        for (long waited = 0, wait = Long.getLong("wait", 3000); waited < wait; waited += 70) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        int w = display.widthPixels, h = display.heightPixels;
        // Measuring and laying out exactly at the display size gives the decor view a full-screen
        // frame before it is drawn into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xFF455A64); // the host's wallpaper, behind a window that shows it
        root.draw(canvas);
        // Making the path absolute gives a bare name such as "shot.png" a non-null parent for
        // mkdirs.
        File out = new File(System.getProperty("shot", "target/start.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("started " + name + ", wrote " + out);
        printTexts(root);
    }

    /**
     * Walks depth-first in child order; a view that is not VISIBLE ends the walk for its whole
     * subtree, so texts of hidden or gone groups are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
