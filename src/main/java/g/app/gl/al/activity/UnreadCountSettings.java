package g.app.gl.al.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import g.app.gl.al.R;

import unnamed.AppFiles;
import unnamed.BaseActivity;
import unnamed.CheckedToggleListener;
import unnamed.Prefs;

/**
 * Unread counts on the icons: the UNREADCOUNT switch, and the system screen that gives the
 * notification listener (which counts the notifications) its access.
 */
public final class UnreadCountSettings extends BaseActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(AppFiles.themeStyleResId());
        super.onCreate(savedInstanceState);
        setTitle(R.string.unread_count);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        SwitchCompat unreadSwitch = new SwitchCompat(this);
        unreadSwitch.setText(R.string.unread_count_show);
        unreadSwitch.setChecked(Prefs.get().getBoolean("UNREADCOUNT", false));
        unreadSwitch.setOnCheckedChangeListener(new CheckedToggleListener(this));
        content.addView(unreadSwitch);
        Button access = new Button(this);
        access.setText(R.string.notification_access);
        access.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        content.addView(access);
        setContentView(content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
