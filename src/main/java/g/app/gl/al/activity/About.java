/*
 * Shows an about screen inside a dialog-styled activity. onCreate applies the theme and status bar
 * before super.onCreate, then inflates the about content into the frame of the shared fragment
 * layout. Click handlers from the layout open a privacy policy page in an outside viewer or build
 * an ActionHelper. The home button closes the activity, and onStart colors both cards from the
 * stored THEME preference.
 */
package g.app.gl.al.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import g.app.gl.al.R;

import unnamed.ActionHelper;
import unnamed.BaseActivity;
import unnamed.Prefs;
import unnamed.AppFiles;

public final class About extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        // setTheme has to run before super.onCreate and setContentView, or the style will not
        // reach the views inflated below.
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this,false);
        super.onCreate(bundle);
        setContentView(R.layout.my_fragment);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragment);
        getLayoutInflater().inflate(R.layout.about_fragment, frameLayout,true);
        AppFiles.applyDialogThemeDefault(this,true,12);
    }

    public final void privacyPolicy(View view) {
        Uri uri = Uri.parse("https://forum.example/index.php?showuser=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
        // NO_HISTORY keeps the opened page off the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own.
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);
        try
        {
            // If no app can handle the view intent, startActivity throws and a toast is shown
            // instead.
            startActivity(intent);
        }
        catch (Exception e)
        {Toast.makeText(this, R.string.cannotOpen, Toast.LENGTH_LONG).show();}
    }

    public final void openSource(View view) {

        ActionHelper openSourceLicensePage = new ActionHelper(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        View card1 = (View) findViewById(R.id.aboutCard);
        View card2 = (View) findViewById(R.id.privacyCard);

        int resId;
        // THEME 0, which is also the default when the key is unset, picks the light background.
        // Every other value picks the dark one.
        if (Prefs.getPrefs().getInt("THEME", 0) == 0)
        {resId = R.drawable.dialog_background_simple_light;}
        else
        {resId = R.drawable.dialog_background_simple_dark;}

        card1.setBackgroundResource(resId);
        card2.setBackgroundResource(resId);
    }
}
