package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.database.Cursor;
import android.net.Uri;

import g.app.gl.al.activity.HomeActivity;

/**
 * Reads unread counts of apps whose notifications the badge service skips. "gmail": the unread
 * conversations of the inbox of every Google account, from Gmail's label provider, kept as the
 * badge count of com.google.android.gm. Without accounts or provider the count is left alone.
 */
public final class AccountChecker {
    public final HomeActivity activity;

    public AccountChecker(HomeActivity activity) {
        this.activity = activity;
    }

    public void check(String[] names) {
        for (String name : names) {
            if (!"gmail".equals(name)) continue;
            int unread = 0;
            boolean found = false;
            try {
                for (Account account : AccountManager.get(activity).getAccountsByType("com.google")) {
                    Cursor cursor = activity.getContentResolver().query(Uri.parse("content://com.google.android.gm/" + account.name + "/labels"), null, null, null, null);
                    if (cursor == null) continue;
                    while (cursor.moveToNext()) {
                        if ("^i".equals(cursor.getString(cursor.getColumnIndexOrThrow("canonicalName")))) {
                            unread += cursor.getInt(cursor.getColumnIndexOrThrow("numUnreadConversations"));
                            found = true;
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // No permission or no provider: nothing to count.
            }
            if (found) {
                Prefs.get().edit().putInt("UNREADCOUNTNO_com.google.android.gm", unread).apply();
                if (Prefs.homeCallbacks != null) Prefs.homeCallbacks.refreshWithDelay(new String[]{"com.google.android.gm"});
            }
        }
    }
}
