/*
 * Drives the app's activities through Robolectric as the manifest declares them. Each test builds
 * an activity with setup(), acts on it, and then checks the intents it started, the views it
 * filled, or whether it is finishing. The three HTML pages share one loop because Manifesto and
 * ContactUs are Introduction subclasses.
 */
package com.cymevan.ysrcongressparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app as its manifest starts it: the main menu, sharing, Back, and the three pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void mainMenuListsTheTitlesAndEachRowOpensItsScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof YSRApplication);
		MainMenuList activity = Robolectric.buildActivity(MainMenuList.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.listView1);
		String[] titles = activity.getResources().getStringArray(R.array.titles);
		// Indexed like the menu rows. Rows 3 and 4 both open StatesList and differ only in the
		// extra checked below, so this table, the titles array and the count of 8 must change
		// together.
		Class<?>[] screens = { Introduction.class, Manifesto.class, NewsEvents.class, StatesList.class,
				StatesList.class, VideosActivity.class, PhotosActivity.class, ContactUs.class };
		assertEquals(8, lv.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// A null convertView makes getView build a fresh row, and the cast needs the row
			// itself to be a TextView.
			assertEquals(titles[i], ((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
			shadowOf(lv).performItemClick(i);
			// getNextStartedActivity takes the intent off the shadow's queue, so each pass sees
			// only the intent of its own click.
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i == 3 || i == 4) {
				assertEquals(i == 3 ? "candidatesList" : "resultsList", next.getStringExtra("intentValue"));
			}
		}
	}

	@Test
	public void shareOffersTheAppThroughAChooser() {
		MainMenuList activity = Robolectric.buildActivity(MainMenuList.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent under EXTRA_INTENT. Only the package name in
		// its text is checked, so the wording can change.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
	}

	@Test
	public void backShowsTheAdThenClosesTheMainMenu() {
		MainMenuList activity = Robolectric.buildActivity(MainMenuList.class).setup().get();
		// isFinishing is checked straight after onBackPressed, so the finish must happen within
		// that call. The AdBuddiz used here reports the ad shown and then hidden at once.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachPageLoadsItsContentAndUpGoesBack() throws Exception {
		for (Class<? extends Introduction> page : Arrays.asList(Introduction.class, Manifesto.class, ContactUs.class)) {
			Introduction activity = Robolectric.buildActivity(page).setup().get();
			// The asset name is derived from the class name, e.g. ContactUs gives contactus.html,
			// so renaming a page class means renaming its asset.
			String file = page.getSimpleName().toLowerCase() + ".html";
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			assertEquals("file:///android_asset/" + file, shadowOf(webView).getLastLoadedUrl());
			// read() gives -1 on an empty stream, so a positive first byte shows the asset is
			// present and not empty.
			assertTrue(activity.getAssets().open(file).read() > 0);
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(activity.isFinishing());
		}
	}
}
