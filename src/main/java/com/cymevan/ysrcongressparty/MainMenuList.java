/*
 * Shows a main menu whose rows come from a string array resource, and opens one screen per tapped
 * row, chosen by its position. On create it also sets up the AdBuddiz SDK and caches ads. A back
 * press shows a ready ad instead of leaving, and the ad delegate finishes the activity when that
 * ad is hidden, so back closes the screen either way. The share menu item hands off to a shared
 * helper.
 */
package com.cymevan.ysrcongressparty;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltelor.adapters.MainmenuAdapter;
import com.seltelor.commomutilities.Utilities;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.util.ArrayList;

public class MainMenuList extends ActivityBase implements AdapterView.OnItemClickListener{
	/**
	 * Filled once in onCreate from the titles array; the row order here must match the position
	 * cases in onItemClick.
	 */
	ArrayList<String> menuList = new ArrayList<String>();
	ListView lv;
	MainmenuAdapter adapter;
	Resources res;
	ActionBar actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> YSR Congress Party   </font>"));
		// call this on create of every activity
		setUpCommonLayout(R.layout.introduction);

		lv = (ListView) findViewById(R.id.listView1);
		res = getResources();
		// The resource array is copied item by item into menuList, and the adapter is given that
		// list, not the array.
		String values[] = res.getStringArray(R.array.titles);
		for (int i = 0; i < values.length; i++) {
			menuList.add(values[i]);
		}
		adapter = new MainmenuAdapter(getApplicationContext(), menuList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		// Ads are cached this early so that a later back press may find one ready to show.
		IntializeAdBuddiz();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs the SDK setup done in onCreate with the SDK's own destroy hook.
		AdBuddiz.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatch goes by row position only, so reordering the titles array changes which screen
		// each row opens. Positions 3 and 4 open the same StatesList screen and differ only in the
		// intentValue extra, and any position above 7 does nothing.
		switch (position) {
		case 0:
			Intent entry = new Intent(MainMenuList.this, Introduction.class);
			startActivity(entry);
			break;
		case 1:
			Intent manifesto = new Intent(MainMenuList.this, Manifesto.class);
			startActivity(manifesto);
			break;
		case 2:
			Intent newsevents = new Intent(MainMenuList.this, NewsEvents.class);
			startActivity(newsevents);
			break;
		case 3:
			Intent candidates = new Intent(MainMenuList.this, StatesList.class);
			candidates.putExtra("intentValue", "candidatesList");
			startActivity(candidates);
			break;
		case 4:
			Intent results = new Intent(MainMenuList.this, StatesList.class);
			results.putExtra("intentValue", "resultsList");
			startActivity(results);
			break;
		case 5:
			Intent videos = new Intent(MainMenuList.this, VideosActivity.class);
			startActivity(videos);
			break;
		case 6:
			Intent photos = new Intent(MainMenuList.this, PhotosActivity.class);
			startActivity(photos);
			break;
		case 7:
			Intent contact = new Intent(MainMenuList.this, ContactUs.class);
			startActivity(contact);
			break;

		default:
			break;
		}

	}

	// show an AdBuddiz ad on back press when one is ready
	@Override
	public void onBackPressed() {

		if (AdBuddiz.isReadyToShowAd(this)) {
			AdBuddiz.showAd(this);
		} else {
			// With no ad ready, back behaves normally and closes this screen.
			super.onBackPressed();
		}
	}

	// INTIALIZING ADBUDDIZ SDK

	private void IntializeAdBuddiz() {

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);

		// CACHE YOUR AD
		AdBuddiz.setPublisherKey(Utilities.ADBUDDIZ_AD_ID);
		AdBuddiz.cacheAds(this);

		// Of the five callbacks only didHideAd acts. It finishes the activity, so dismissing the
		// ad shown on back completes the exit that the back press skipped.
		AdBuddiz.setDelegate(new AdBuddizDelegate() {

			@Override
			public void didCacheAd() {

			}

			@Override
			public void didShowAd() {

			}

			@Override
			public void didFailToShowAd(AdBuddizError error) {

			}

			@Override
			public void didClick() {

			}

			@Override
			public void didHideAd() {

				// CODING AFTER THE AD DISMISS

				finish();
			}
		});

	}
}
