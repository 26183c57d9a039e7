/*
 * Checks the help screens under Robolectric: the topic list starts Help with the chosen position,
 * Help steps through its pages with showNext, and About opens its privacy link. Expected texts and
 * counts come from the app's own string arrays, so the checks follow the resources rather than
 * fixed words.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import g.app.gl.al.activity.About;
import g.app.gl.al.activity.Help;
import g.app.gl.al.activity.HelpHelper;
import unnamed.IconEntry;

/** The help topics, the help pages they open, and the about page's privacy link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class HelpTest {

    @Test
    public void aHelpTopicOpensItsPage() {
        HelpHelper topics = Robolectric.buildActivity(HelpHelper.class).setup().get();
        ListView list = topics.findViewById(2131362231);
        // The list must show exactly one row for each entry in this string array.
        String[] names = topics.getResources().getStringArray(2130903049);
        assertEquals(names.length, list.getAdapter().getCount());

        // Clicks with the row's real view, in case the listener reads the clicked view.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        Intent started = shadowOf(topics).getNextStartedActivity();
        assertEquals(Help.class.getName(), started.getComponent().getClassName());
        // The position travels in the "which" extra. -1 is used as the default so a missing extra
        // cannot pass.
        assertEquals(2, started.getIntExtra("which", -1));
    }

    @Test
    public void nextStepsThroughTheVideoPagesToTheTopicList() {
        // Opening Help with which=2 shows the first label of this string array first.
        Help help = Robolectric.buildActivity(Help.class, new Intent().putExtra("which", 2)).setup().get();
        String[] third = help.getResources().getStringArray(2130903042);
        assertEquals(third[0], ((IconEntry) help.items.get(0)).label);

        // Each showNext moves to the next page: first the page filled from the array named fourth,
        // then the topic list.
        help.showNext(help.listView);
        String[] fourth = help.getResources().getStringArray(2130903053);
        assertEquals(fourth.length, help.listView.getAdapter().getCount());

        help.showNext(help.listView);
        ListView topics = help.findViewById(2131362139);
        String[] names = help.getResources().getStringArray(2130903041);
        View row = topics.getAdapter().getView(1, null, topics);
        // Row 1 of the topic list shows names[1] in its text view.
        assertEquals(names[1], ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aLaterTopicOpensTheListAtItsRowWithTheProMark() {
        // With which set to 6, Help selects index 4 of its topic list.
        Help help = Robolectric.buildActivity(Help.class, new Intent().putExtra("which", 6)).setup().get();
        assertEquals(4, help.selectedIndex);
        ListView topics = help.findViewById(2131362139);
        View first = topics.getAdapter().getView(0, null, topics);
        // The pro mark is visible on the first row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.text_pro).getVisibility());
    }

    @Test
    public void thePrivacyLinkOpensInItsOwnDocument() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.privacyCard).performClick();

        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the scheme is checked, not the address.
        assertTrue(started.getDataString().startsWith("https://"));
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the page as its own task in recents.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);
    }
}
