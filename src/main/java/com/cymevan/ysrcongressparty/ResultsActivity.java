/*
 * Shows election results for one party, split into parliament and assembly candidate lists that
 * two buttons switch between. The party id comes from the starting intent, and both lists are read
 * from the local SQLite store, with type "2" for MP and "1" for MLA. A candidates timestamp check
 * decides whether the stored rows are still valid. On a mismatch, or when both lists are empty,
 * GetCandidatesData fetches the party's candidates; both lists are then re-read from the store and
 * the parliament list is shown. The refresh item fetches fresh timestamps and repeats the check.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.seltelor.adapters.ResultsPageAdapter;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.bean.TimeStampBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

public class ResultsActivity extends ActivityBase implements View.OnClickListener {
	ListView lv;
	Button parliament, assembly;
	ResultsPageAdapter adapter;
	ActionBar actionbar;

	/**
	 * Both candidate lists are always filled together, so switching to the assembly tab only swaps
	 * the adapter and never reads the store.
	 */
	ArrayList<CandidatesListBean> mpCandidatesData = new ArrayList<CandidatesListBean>();

	ArrayList<CandidatesListBean> mlaCandidatesData = new ArrayList<CandidatesListBean>();
	private ProgressDialog dialog;
	SqlteController controller;
	/**
	 * Stays empty unless the intent has extras. The value feeds both store queries and the request
	 * URL.
	 */
	String partyId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		actionbar
				.setTitle(Html.fromHtml("<font color=#ffffff> Results </font>"));
		setUpCommonLayout(R.layout.resultspage);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			partyId = extras.getString("partyId");
		}
		controller = new SqlteController(getApplicationContext());
		lv = (ListView) findViewById(R.id.listView1);
		parliament = (Button) findViewById(R.id.parliament);
		parliament.setOnClickListener(this);
		assembly = (Button) findViewById(R.id.assesmbly);
		assembly.setOnClickListener(this);
		// The parliament tab is shown first; this call also runs the timestamp check and any first
		// fetch.
		getParliamentData();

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
				new GetTimeStamp().execute("");
			} else {
				Utilities.showNetWorkErroeDialog(this);
			}

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Runs on the first load and again on every tap of the parliament button, so each tap re-reads
	 * both lists from the store.
	 */
	public void getParliamentData() {

		parliamnetButtonSelected();
		mpCandidatesData = controller.getResultsCandidateList(
				"2", partyId);// for MP coming from 2

		mlaCandidatesData = controller.getResultsCandidateList(
				"1", partyId);// for MLA coming from 1

		// A mismatch has already cleared the candidates table inside the check. The lists read
		// above predate that clear, and this branch does not show them.
		if (!comparePartyCandidatesTimeStamp()) {
			loadData();
		} else {

			// Stored data counts as present if either list has rows; a fetch is needed only when
			// both are empty.
			if (mpCandidatesData.size() == 0 && mlaCandidatesData.size() == 0) {
				// load data from the network
				loadData();
			} else {

				adapter = new ResultsPageAdapter(ResultsActivity.this,
						mpCandidatesData);
				lv.setAdapter(adapter);
			}

		}
	}

	/**
	 * With no network only the error dialog shows, and the list keeps whatever adapter it already
	 * had.
	 */
	private void loadData() {

		if (Utilities.isNetAvailable(this)
				&& Utilities.checkTheNetworkAvailability(this)) {
			new GetCandidatesData().execute("");
		} else {
			Utilities.showNetWorkErroeDialog(this);
		}

	}

	public class GetCandidatesData extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(ResultsActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(ResultsActivity.this);

			// The response is not kept here; onPostExecute reads the results back from the store.
			json.getCandiadatesList("Candidate/CandidatesByParty?partyId="
					+ partyId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			mpCandidatesData = controller.getResultsCandidateList(
					"2", partyId);
			mlaCandidatesData = controller.getResultsCandidateList(
					"1", partyId);
			// Shows the parliament list, under its button, after every fetch.
			parliamnetButtonSelected();
			adapter = new ResultsPageAdapter(ResultsActivity.this,
					mpCandidatesData);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * Uses the assembly list from the last parliament load or fetch, with no timestamp check.
	 */
	public void getAssemblyData() {
		assemblyButtonSelected();
		adapter = new ResultsPageAdapter(ResultsActivity.this, mlaCandidatesData);
		lv.setAdapter(adapter);

	}

	/**
	 * The two selection methods mirror each other: the chosen button gets the party color with
	 * white text, and the other gets gray with black text.
	 */
	public void parliamnetButtonSelected() {
		parliament.setBackgroundColor(getResources().getColor(
				R.color.partyColor));
		parliament.setTextColor(getResources().getColor(R.color.white));

		assembly.setBackgroundColor(getResources().getColor(R.color.gray));
		assembly.setTextColor(getResources().getColor(R.color.black));
	}

	public void assemblyButtonSelected() {
		parliament.setBackgroundColor(getResources().getColor(R.color.gray));
		parliament.setTextColor(getResources().getColor(R.color.black));
		assembly
				.setBackgroundColor(getResources().getColor(R.color.partyColor));
		assembly.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.parliament:
			getParliamentData();
			break;
		case R.id.assesmbly:
			getAssemblyData();
			break;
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
			Utilities.setNewTimeStamp(ResultsActivity.this, json
					.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Fetches only when the candidates timestamp changed; by then the check has cleared
			// the table and saved the new stamp.
			if (!comparePartyCandidatesTimeStamp()) {
				loadData();

			}

		}

	}

	/**
	 * Returns true when the newest candidates timestamp equals the stored one, ignoring case.
	 * Otherwise it clears the candidates table and saves the new stamp before returning false, so
	 * a second call made right after returns true. Element 0 of the new timestamp list must exist.
	 */
	private boolean comparePartyCandidatesTimeStamp() {

		boolean timeStampStatus = false;

		TimeStampBean timestamp = Utilities.getNewTimeStamp(
				ResultsActivity.this).get(0);
		String newCandidatesTimeStamp = timestamp.getCandidatesTimeStamp();
		String oldCandidatesTimeStamp = Utilities
				.getCandidatesTimeStamp(ResultsActivity.this);

		if (newCandidatesTimeStamp.equalsIgnoreCase(oldCandidatesTimeStamp)) {
			timeStampStatus = true;
		} else {
			// delete records from the sqlite
			controller.clearCandidatesTableData();

			// set the new time stamp into local storage
			Utilities.setCandidatesTimeStamp(ResultsActivity.this,
					Utilities.getNewTimeStamp(ResultsActivity.this).get(0)
							.getCandidatesTimeStamp());
		}

		return timeStampStatus;
	}

}
