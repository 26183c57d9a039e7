package g.app.gl.al.activity;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AppFiles;
import unnamed.BaseActivity;
import unnamed.HelpIconAdapter;
import unnamed.StartItem;

/**
 * The first-run guide: the app's name, then the help topics with their icons (the rows Help's
 * topic list shows, one place further down). items holds the guide's text rows.
 */
public final class StartHelper extends BaseActivity {
    public final ArrayList stepItems = new ArrayList();
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(AppFiles.themeStyleResId());
        super.onCreate(savedInstanceState);
        setContentView(2131558439);
        StartItem title = new StartItem();
        title.label = getString(g.app.gl.al.R.string.app_name);
        stepItems.add(title);
        String[] topics = getResources().getStringArray(2130903041);
        int[] iconIds = {
                2131755009, 2131755008, 2131755008, 2131755008,
                2131755016, 2131755011, 2131755014, 2131755015,
                2131755013, 2131755010, 2131755010
        };
        for (int index = 0; index < topics.length && index < iconIds.length; ++index) {
            StartItem step = new StartItem();
            step.label = topics[index];
            step.icon = getDrawable(iconIds[index]).mutate();
            stepItems.add(step);
        }
        ((ListView) findViewById(2131362139)).setAdapter(new HelpIconAdapter(this, stepItems, 2));
    }
}
