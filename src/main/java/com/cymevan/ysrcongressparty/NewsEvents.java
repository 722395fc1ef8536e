/*
 * Shows a paged list of news and events, first from the local SQLite copy and then from the
 * network, in pages keyed by offset. getEventsData compares the stored events timestamp with the
 * newest fetched one. On a mismatch the table is cleared and the list reloads from offset 0;
 * otherwise cached rows are shown or, if there are none, the first page is fetched. Scrolling to
 * the last row starts GetEventsData for the next offset. Two fields gate paging: flag blocks a new
 * load while one runs, and statusflag stops further loads once a page comes back empty or a
 * scroll-time network check fails.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.seltelor.adapters.EventsListAdapter;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.TimeStampBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

public class NewsEvents extends ActivityBase implements AbsListView.OnScrollListener {
	ListView lv;
	View footer;
	EventsListAdapter adapter;
	ActionBar actionbar;
	private ProgressDialog dialog;
	SqlteController controler;

	/**
	 * Set true whenever a page arrives with rows. While false, reaching the end of the list
	 * fetches nothing.
	 */
	boolean statusflag = true;
	/**
	 * Holds every row shown so far; each page is appended here and a fresh adapter is built over
	 * it.
	 */
	ArrayList<EventsBean> eventsbean = new ArrayList<EventsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		actionbar.setTitle(Html
				.fromHtml("<font color=#ffffff> News & Events </font>"));
		setUpCommonLayout(R.layout.newsandeventslistview);
		lv = (ListView) findViewById(R.id.listView1);
		controler = new SqlteController(getApplicationContext());
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		adapter = new EventsListAdapter(NewsEvents.this, eventsbean);

		// loading footer
		footer = inflater.inflate(R.layout.loading,
				null);
		// The footer is attached before the adapter is set and removed at once, so nothing shows
		// yet; onScrollStateChanged adds it back while a page loads.
		lv.addFooterView(footer);
		lv.setAdapter(adapter);
		lv.removeFooterView(footer);

		getEventsData();
		lv.setOnScrollListener(this);

	}

	/**
	 * Set false when a scroll load starts and true again in onPostExecute, so only one load runs
	 * at a time. onPreExecute also reads it to decide whether to show the progress dialog.
	 */
	boolean flag = true;
	/**
	 * Holds the last visible position when paging began; it is restored after the new adapter is
	 * set, so the list does not jump back to the top.
	 */
	int previousposition = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// load the next page once the last item is visible
		if (lv.getLastVisiblePosition() == adapter.getCount() - 1 && flag) {

			flag = false;
			previousposition = lv.getLastVisiblePosition();
			if (statusflag) {
				// The next offset is one past the last visible row. For example, with 10 rows at
				// positions 0 to 9, the request asks for offset 10.
				int offset = lv.getLastVisiblePosition() + 1;
				if (Utilities.isNetAvailable(this)
						&& Utilities.checkTheNetworkAvailability(this)) {
					new GetEventsData().execute(offset + "");
					// The footer acts as the loading indicator for paged loads, in place of the
					// dialog.
					lv.addFooterView(footer);
				} else {
					Utilities.showNetWorkErroeDialog(this);
					statusflag = false;
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	public class GetEventsData extends AsyncTask<String, Void, Void> {
		ArrayList<EventsBean> latestEvents = new ArrayList<EventsBean>();
		// The dialog this load showed, if any; flag may change before onPostExecute.
		ProgressDialog taskDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Scroll loads set flag false before execute, so only first-page and reload fetches
			// show the blocking dialog.
			if (flag) {
				dialog = Utilities.createProgressDialog(NewsEvents.this);
				taskDialog = dialog;
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(NewsEvents.this);
			// Runs off the main thread; params[0] is the offset string passed to execute.
			latestEvents = json
					.getPartyNewsAndEventsData("event/GetPartyEvents?partyId="
							+ Utilities.PARTY_ID + "&offset=" + params[0]);
			// An empty page ends paging; a non-empty page is appended to the list already shown, in
			// onPostExecute, on the main thread.
			if (latestEvents.size() == 0) {
				statusflag = false;
			} else {
				statusflag = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (taskDialog != null) {
				taskDialog.dismiss();
			}
			// Appending keeps earlier pages. Before a reload, eventsbean was cleared, so the list
			// then restarts from the first page.
			eventsbean.addAll(latestEvents);
			adapter = new EventsListAdapter(NewsEvents.this, eventsbean);
			// Setting a new adapter resets the scroll, which is why the saved position is selected
			// right after.
			lv.setAdapter(adapter);
			lv.setSelection(previousposition);
			lv.removeFooterView(footer);
			// Scroll-triggered loading is re-enabled only after the new rows are in place.
			flag = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	// get data from the sqlite db and check it
	public void getEventsData() {

		// get data from the database

		eventsbean = controler.getEventData();

		// A mismatch clears the table and stores the new stamp, so the rows read above are dropped
		// and the first page is fetched again.
		if (!compareEventsTimeStamp()) {
			eventsbean.clear();
			loadEventsData();
		} else {

			if (eventsbean.size() == 0) {
				// load data from the network
				loadEventsData();
			} else {

				// Cached rows are shown without any network call.
				adapter = new EventsListAdapter(NewsEvents.this, eventsbean);
				lv.setAdapter(adapter);
				lv.removeFooterView(footer);
			}

		}

	}

	/**
	 * Always requests offset 0. With no network it only shows the error dialog and leaves the list
	 * as it is.
	 */
	private void loadEventsData() {

		if (Utilities.isNetAvailable(this)
				&& Utilities.checkTheNetworkAvailability(this)) {
			new GetEventsData().execute("0");
		} else {
			Utilities.showNetWorkErroeDialog(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(this);
			return true;
		case R.id.refresh:
			if (Utilities.isNetAvailable(this)
					&& Utilities.checkTheNetworkAvailability(this)) {
				// The refresh only fetches timestamps; GetTimeStamp.onPostExecute decides whether
				// the rows reload.
				new GetTimeStamp().execute("");
			} else {
				Utilities.showNetWorkErroeDialog(this);
			}

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	public class GetTimeStamp extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			SeltelorJsonParsing json = new SeltelorJsonParsing(
					getApplicationContext());

			// save data into sp
			Utilities.setNewTimeStamp(NewsEvents.this, json
					.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Reloads only when the events timestamp changed; an unchanged stamp leaves the
			// current list and paging state as they are.
			if (!compareEventsTimeStamp()) {
				eventsbean.clear();
				loadEventsData();

			}

		}

	}

	/**
	 * Returns true when the newest events timestamp equals the stored one, ignoring case.
	 * Otherwise it clears the events table and saves the new stamp before returning false, so a
	 * second call made right after returns true. It reads element 0 of the new timestamp list, so
	 * that list must not be empty.
	 */
	public boolean compareEventsTimeStamp() {

		boolean timeStampStatus = false;
		TimeStampBean timestamp = Utilities.getNewTimeStamp(NewsEvents.this)
				.get(0);
		String newsEventsTimeStamp = timestamp.getEventsTimeStamp();
		String oldNewsEventsTimeStamp = Utilities
				.getEventsTimeStamp(NewsEvents.this);

		if (newsEventsTimeStamp.equalsIgnoreCase(oldNewsEventsTimeStamp)) {
			timeStampStatus = true;
		} else {
			// delete records from the sqlite
			controler.clearNewsEventsTable();

			// set the new time stamp into local storage
			Utilities.setEventsTimeStamp(NewsEvents.this,
					Utilities.getNewTimeStamp(NewsEvents.this).get(0)
							.getEventsTimeStamp());
		}

		return timeStampStatus;
	}
}
