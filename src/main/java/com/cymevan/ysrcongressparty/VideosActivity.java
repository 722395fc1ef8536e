/*
 * Shows a paged video list that loads more rows as the user scrolls. getVideosData uses cached
 * rows or starts a fetch, depending on a video timestamp comparison. The refresh menu item first
 * downloads new timestamps and then runs that comparison again. Each fetch task appends a page to
 * videosList, rebuilds the adapter and restores the scroll position. The fields flag and
 * statusflag are shared by the scroll listener and the task: together they keep at most one paging
 * request in flight and stop paging once a fetch returns no rows.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.seltelor.adapters.VideoImageThumbinalAdapter;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

public class VideosActivity extends ActivityBase implements AbsListView.OnScrollListener{
	ActionBar actionbar;
	private ProgressDialog dialog;
	ArrayList<VideosListBean> videosList=new ArrayList<VideosListBean>();
	SqlteController controller;
	VideoImageThumbinalAdapter adapter;
	ListView lv;
	View footer;
	LayoutInflater inflater;
	/**
	 * True while no page fetch is running; it also decides whether a fetch shows the progress
	 * dialog.
	 */
	boolean flag = true;
	/**
	 * The last visible row when a page load starts, restored once the adapter is replaced.
	 */
	int previousposition=0;
	/**
	 * Becomes false after an empty page or a failed network check, which stops any further paging
	 * requests.
	 */
	boolean statusflag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff>Videos</font>"));
		setUpCommonLayout(R.layout.newsandeventslistview);
		adapter=new VideoImageThumbinalAdapter(this,videosList);
		lv=(ListView)findViewById(R.id.listView1);
		lv.setDividerHeight(1);
		controller=new SqlteController(getApplicationContext());
		// Adding a footer before setAdapter makes ListView wrap its adapter so that footers can be
		// added later. The footer is removed at once and re-added only while a page loads.
		footer=((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading, null);
		lv.addFooterView(footer);
		lv.setAdapter(adapter);
		lv.removeFooterView(footer);
		getVideosData();
		lv.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when the last visible row is the adapter's last item; for example, with 20 videos
		// it fires when row 19 is visible.
		if (lv.getLastVisiblePosition() == adapter.getCount() - 1) {
			if (flag) {
				flag = false;
				previousposition=lv.getLastVisiblePosition();
				if (statusflag) {
					if (Utilities.isNetAvailable(VideosActivity.this) && Utilities.checkTheNetworkAvailability(VideosActivity.this)) {
						// The next offset is one past the last visible row, for example 20 after
						// row 19, and it is sent as the fetch's limit parameter.
						int visiblepos=lv.getLastVisiblePosition()+1;
						// flag was set to false above, so this paging fetch shows no progress
						// dialog.
						new GetVideoThumbinalList().execute(visiblepos+"");
						// Shows a loading row until onPostExecute removes it.
						lv.addFooterView(footer);
					}else{
						Utilities.showNetWorkErroeDialog(VideosActivity.this);
						statusflag=false;
					}
				}	
			}
		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void getVideosData() {
		videosList=controller.getPartyVideosList();

		// A changed stamp has already cleared the table, so the rows read above are dropped and the
		// list is refetched. Otherwise cached rows are used unless there are none.
		if (!compareVideoTimeStamp()) {
			videosList.clear();
			loadData();
		}else{
			if (videosList.size() == 0) {
						loadData();
			} else {
				adapter = new VideoImageThumbinalAdapter(VideosActivity.this,videosList);
				lv.setAdapter(adapter);
			}
		}
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);

		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(VideosActivity.this);
			return true;
		case R.id.refresh:
			if(Utilities.isNetAvailable(VideosActivity.this) && Utilities.checkTheNetworkAvailability(VideosActivity.this)){
				// The timestamp download runs first; its onPostExecute reloads from offset 0 only
				// when the new stamp differs from the stored one.
				new GetTimeStamp().execute("");
			}else{
				Utilities.showNetWorkErroeDialog(VideosActivity.this);
			}	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	public class GetTimeStamp extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(getApplicationContext());
			// Saves the downloaded timestamps so that compareVideoTimeStamp can read them.
			Utilities.setNewTimeStamp(VideosActivity.this, json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!compareVideoTimeStamp()) {
				// The comparison has already cleared the table, so the in-memory list is emptied
				// too before loading from the start.
				videosList.clear();
				loadData();
			}
		}
	}
	/**
	 * Returns true when the newest videos timestamp matches the stored one, ignoring case.
	 * Otherwise it clears the cached videos table and stores the new stamp, so the next comparison
	 * matches.
	 */
	private boolean compareVideoTimeStamp() {
		if(Utilities.getNewTimeStamp(VideosActivity.this).get(0).getVideosListTimeStamp().equalsIgnoreCase(Utilities.getVideosTimeStamp(VideosActivity.this))){
			return true;
		}else{
			controller.clearVideosTableData();
			Utilities.setVideosTimeStamp(VideosActivity.this, Utilities.getNewTimeStamp(VideosActivity.this).get(0).getVideosListTimeStamp());
			return false;
		}
	}
	public void loadData() {
		if(Utilities.isNetAvailable(VideosActivity.this) && Utilities.checkTheNetworkAvailability(VideosActivity.this)){
			// The first page always starts at offset "0".
			new GetVideoThumbinalList().execute("0");
		}else{
			Utilities.showNetWorkErroeDialog(VideosActivity.this);
		}
	}

	public class GetVideoThumbinalList extends AsyncTask<String, Void, Void>{
		ArrayList<VideosListBean> latestVideos=new ArrayList<VideosListBean>();
		// The dialog this fetch showed, if any; flag may change before onPostExecute.
		ProgressDialog taskDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (flag) {
				dialog = Utilities.createProgressDialog(VideosActivity.this);
				taskDialog = dialog;
			}	
		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(VideosActivity.this);
			latestVideos=json.getVideos("Party/GetPartyMediaUrls?partyId="+Utilities.PARTY_ID+"&limit="+params[0]);
			// An empty result stops further paging and a non-empty one re-enables it. The flag is
			// written on the background thread and read by the scroll listener.
			if (latestVideos.size()==0) {
				statusflag=false;
			}else{
				statusflag=true;
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (taskDialog != null) {
				taskDialog.dismiss();
			}	
			// Appends to the list, so each page adds to the earlier ones; a full reload relies on
			// callers clearing videosList first.
			videosList.addAll(latestVideos);
			adapter=new VideoImageThumbinalAdapter(VideosActivity.this,videosList);
			lv.setAdapter(adapter);
			lv.setSelection(previousposition);
			lv.removeFooterView(footer);
			// Reopens paging for the next time the user reaches the end of the list.
			flag = true;
		}
	}
}
