/*
 * Shows help either as a run of video pages, each with a list of text lines, or as a final list of
 * topics with icons. The "which" extra sets pageIndex, and showPage moves one page forward each
 * time it is called, including the first call from onCreate. For example, which=0 plays the first
 * video, which=3 and which=4 both play the fourth, and which=5 goes straight to the topic list
 * scrolled to row 0. Once pageIndex has passed 5, further calls do nothing.
 */
package g.app.gl.al.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.VideoView;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import unnamed.CompletionListener;
import unnamed.ErrorListener;
import unnamed.HelpIconAdapter;
import unnamed.IconEntry;
import unnamed.Prefs;
import unnamed.TextItemAdapter;
import unnamed.AppFiles;

public final class Help extends BaseActivity {
	public boolean ready;
	public VideoView videoView;
	/**
	 * Row of the topic list to scroll to; -1 when the requested page is a video page.
	 */
	public int selectedIndex = -1;
	public int videoHeight;
	public ListView listView;
	public int pageIndex;
	public String[] pageTexts;
	public ArrayList items;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AppFiles.applyDialogStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(2131558431);
		AppFiles.applyDialogThemeDefault(this, true, 8);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		// Requests of 4 and above are shifted down by one, so 4 opens the same page as 3.
		pageIndex = getIntent().getIntExtra("which", 0);
		if (pageIndex >= 4) {
			pageIndex -= 1;
		}
		// Row of the icon list to scroll to for the requested topic
		switch (pageIndex) {
			case 4:
				selectedIndex = 0;
				break;
			case 5:
				selectedIndex = 4;
				break;
			case 6:
				selectedIndex = 5;
				break;
			case 7:
				selectedIndex = 6;
				break;
			case 8:
				selectedIndex = 8;
				break;
			case 9:
				selectedIndex = 9;
				break;
			case 10:
				selectedIndex = 10;
				break;
			default:
				selectedIndex = -1;
				break;
		}
		ready = false;
		// Every topic request is clamped to 4, which showPage turns into page 5, the topic list,
		// so the video layout below is not inflated for it.
		if (pageIndex > 4) {
			pageIndex = 4;
		}
		// The video takes 6/10 of the stored HEIGHT, with the division done first: the default
		// 1080 gives 648, and 1000 gives 600.
		videoHeight = Prefs.get().getInt("HEIGHT", 1080) / 10 * 6;
		if (pageIndex < 4) {
			FrameLayout content = (FrameLayout) findViewById(2131362104);
			content.removeAllViews();
			getLayoutInflater().inflate(2131558438, content, true);
			videoView = (VideoView) findViewById(2131362633);
			listView = (ListView) findViewById(2131362139);
			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			params.height = videoHeight;
			videoView.setLayoutParams(params);
			// The list's top padding equals the video height, so its first rows begin below that
			// height.
			listView.setPadding(listView.getPaddingLeft(), videoHeight, listView.getPaddingRight(), listView.getPaddingBottom());
			findViewById(2131362352).setVisibility(View.GONE);
		}
		showPage();
	}

	/**
	 * pageIndex is increased before it is used: pages 1 to 4 play a video and show that page's
	 * text lines in the existing list, and page 5 replaces the content with the icon topic list.
	 */
	public final void showPage() {
		if (pageIndex <= 4) {
			pageIndex += 1;
			if (pageIndex != 0) {
				if (pageIndex <= 4) {
					switch (pageIndex) {
						case 1:
							playVideo("android.resource://" + getPackageName() + "/2131886080");
							break;
						case 2:
							playVideo("android.resource://" + getPackageName() + "/2131886083");
							break;
						case 3:
							playVideo("android.resource://" + getPackageName() + "/2131886081");
							break;
						case 4:
							playVideo("android.resource://" + getPackageName() + "/2131886084");
							break;
					}
					switch (pageIndex) {
						case 1:
							pageTexts = getResources().getStringArray(2130903056);
							break;
						case 2:
							pageTexts = getResources().getStringArray(2130903054);
							break;
						case 3:
							pageTexts = getResources().getStringArray(2130903042);
							break;
						case 4:
							pageTexts = getResources().getStringArray(2130903053);
							break;
						default:
							return;
					}
					// The item list is rebuilt for each page, so the adapter shows only the
					// current page's lines.
					items = new ArrayList();
					for (String text : pageTexts) {
						IconEntry entry = new IconEntry();
						entry.label = text;
						items.add(entry);
					}
					listView.setAdapter(new TextItemAdapter(this, items, 1));
				} else {
					FrameLayout content = (FrameLayout) findViewById(2131362104);
					content.removeAllViews();
					getLayoutInflater().inflate(2131558439, content, true);
					findViewById(2131362352).setVisibility(View.GONE);
					pageTexts = getResources().getStringArray(2130903041);
					items = new ArrayList();
					// Icons are matched to the topic strings by index, so the string array must
					// have at most these 11 entries; some topics reuse the same icon.
					int[] iconIds = {
							2131755009, 2131755008, 2131755008, 2131755008,
							2131755016, 2131755011, 2131755014, 2131755015,
							2131755013, 2131755010, 2131755010
					};
					for (int index = 0; index < pageTexts.length; ++index) {
						IconEntry entry = new IconEntry();
						entry.label = pageTexts[index];
						// mutate() gives each entry its own drawable state, so entries that share
						// a resource do not affect one another.
						entry.icon = getDrawable(iconIds[index]).mutate();
						items.add(entry);
					}
					listView = (ListView) findViewById(2131362139);
					listView.setAdapter(new HelpIconAdapter(this, items, 0));
					listView.setSelection(selectedIndex);
				}
			}
		}
	}

	/**
	 * The completion and error listeners are attached after start() and are replaced each time a
	 * new page plays.
	 */
	public final void playVideo(String videoUri) {
		videoView.setVideoURI(Uri.parse(videoUri));
		videoView.requestFocus();
		videoView.start();
		videoView.setOnCompletionListener(new CompletionListener(0));
		videoView.setOnErrorListener(new ErrorListener(this, 0));
	}

	/**
	 * Advances one page on each press; after the topic list is shown, it has no effect.
	 */
	public final void showNext(View view) {
		showPage();
	}

	public final void startHome(View view) {
		finish();
	}
}
