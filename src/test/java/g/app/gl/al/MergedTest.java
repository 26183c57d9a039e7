/*
 * Drives three screens through Robolectric and checks what each one leaves behind. The settings
 * screen's pro row opens a confirm dialog whose positive button starts a store view and leaves the
 * ISPRO flag unset. The About card opens a dialog listing four link rows. The gesture list takes a
 * picker result carrying a pin request, and the test checks both that the request was accepted and
 * how the shortcut was written into the stored gestures. Each test reads its dialog from
 * ShadowDialog.getLatestDialog, so that dialog must be the last one shown.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import g.app.gl.al.activity.About;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.SettingsActivity;
import unnamed.Prefs;

/** The app roles of the merged helper classes: the pro and about dialogs, pinned shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class MergedTest {
    /**
     * Reads the text of the view with that id in the dialog; the cast fails if that view is not a
     * TextView, and findViewById returns null if the id is absent.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // AugLPro's click shows the pro dialog; "Get Pro" opens the paid version's store page and unlocks nothing
    @Test
    public void proPreferenceShowsTheProDialog() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment root = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.coordinatorLayout);
        // A preference looked up by its key; the click goes through the preference's own handler,
        // which builds the dialog read next.
        root.findPreference("AUGLPROPREF").performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pro_title), text(dialog, R.id.confirmTitle));
        assertEquals(activity.getString(R.string.pro_message), text(dialog, R.id.confirmMessage));
        assertEquals(activity.getString(R.string.get_pro), text(dialog, R.id.confirmPositive));
        assertEquals(activity.getString(R.string.cancel), text(dialog, R.id.confirmNegative));

        // The store intent is popped from the activity's queue of started intents, so it must be
        // read after this click and before any other start.
        dialog.findViewById(R.id.confirmPositive).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=g.app.augl.auglpro", store.getDataString());
        assertFalse(dialog.isShowing());
        // A click on the positive button alone never sets the pro flag; false is also the default,
        // so a missing key passes too.
        assertFalse(Prefs.get().getBoolean("ISPRO", false));
    }

    // "more info" lists the four links; a row opens its page and OK closes the dialog
    @Test
    public void aboutMoreInfoListsTheLinks() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.aboutCard).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.title_more_info), text(dialog, R.id.infoYTitle));
        ListView links = dialog.findViewById(R.id.listView);
        assertEquals(4, links.getAdapter().getCount());
        // Row 0 is built with no recycled view, and its text1 label is checked against the share
        // label.
        TextView share = links.getAdapter().getView(0, null, links).findViewById(android.R.id.text1);
        assertEquals(about.getString(R.string.label_share), share.getText().toString());

        // Row 2 is clicked with no view; the intent it starts points at this app's own package.
        links.performItemClick(null, 2, 2);
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.infoYOkBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    // a shortcut pinned from the picker is accepted and bound to the gesture, its label cut to 30 characters
    @Test
    public void pickedPinShortcutIsAcceptedIntoTheGesture() {
        Application app = RuntimeEnvironment.getApplication();
        GesturesTest.store(app, "work" + GesturesTest.MAIL);
        GestureHomeList list = Robolectric.buildActivity(GestureHomeList.class).setup().get();
        // Sets the state the result handler reads, the gesture slot at index 0 and the name to
        // store, because no picker was opened to set them.
        list.selectedIndex = 0;
        list.pendingShortcutName = "Mail";

        final boolean[] accepted = new boolean[1];
        Intent result = new Intent().putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                LaunchTest.pinRequest(app, "compose", "Compose a new message to everyone", accepted));
        // Delivers the picker's reply the way the system would; the request is accepted only if
        // the handler calls accept on it, which flips accepted[0].
        list.onActivityResult(112, Activity.RESULT_OK, result);

        assertTrue(accepted[0]);
        // The 33-character label "Compose a new message to everyone" is cut to its first 30,
        // "Compose a new message to every", and followed by the pending name and the shortcut id
        // with Prefs.shortcutPrefix in front.
        assertTrue(GesturesTest.stored(app).contains("/OnShortcut?!Compose a new message to every[!na]Mail[!cln]"
                + Prefs.shortcutPrefix + "compose"));
    }
}
