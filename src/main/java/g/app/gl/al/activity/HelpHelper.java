/*
 * Shows a dialog-styled list of help categories taken from a string array and passes item clicks
 * to a shared click handler built with code 1 and this activity. Choosing the home action in the
 * action bar closes the screen; any other menu item is left to the base class.
 */
package g.app.gl.al.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import unnamed.BaseActivity;
import unnamed.ItemClickHandler;
import unnamed.AppFiles;

public final class HelpHelper extends BaseActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setTheme(AppFiles.themeStyleResId());
		AppFiles.applyDialogStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(2131558431);
		FrameLayout content = (FrameLayout) findViewById(2131362104);
		getLayoutInflater().inflate(2131558481, content, true);
		AppFiles.applyDialogThemeDefault(this, true, 12);
		String[] categories = getResources().getStringArray(2130903049);
		ListView listView = findViewById(2131362231);
		listView.setAdapter(new ArrayAdapter(this, 2131558502, categories));
		listView.setOnItemClickListener(new ItemClickHandler(1, this));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
