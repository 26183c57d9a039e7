/*
 * Runs the action behind one row of the settings root, chosen by the mode given at construction.
 * It always reports the click as handled.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import g.app.gl.al.activity.SettingsActivity;

import java.io.File;

/**
 * The settings root's rows by mode: 0 rate the app in the store, 1 restart the launcher, 2 remove
 * the cached files, 3 and 4 choose the home app.
 */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
	public final SettingsActivity.SettingsFragment fragment;
	public final int mode;

	public PreferenceClickListener(SettingsActivity.SettingsFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Context context = fragment.requireContext();
		// Modes 3 and 4, and any other value, fall to default and open the home app choice.
		switch (mode) {
			case 0:
				try {
					// Tries the app store's own scheme first. A device with no app for that scheme
					// throws ActivityNotFoundException, and the web page of the same listing opens
					// instead.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				} catch (ActivityNotFoundException e) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
				}
				break;
			case 1:
				fragment.restartApp();
				break;
			case 2:
				deleteContents(context.getCacheDir());
				FlagStore.showToast(context, g.app.gl.al.R.string.cache_removed);
				break;
			default:
				fragment.openHomeSettings();
				break;
		}
		// True tells the preference that the click was handled.
		return true;
	}

	/**
	 * Empties dir but keeps dir itself. Children are emptied before they are deleted, since
	 * File.delete fails on a non-empty directory. For a plain file, listFiles returns null, which
	 * ends the recursion.
	 */
	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteContents(file);
			file.delete();
		}
	}
}
