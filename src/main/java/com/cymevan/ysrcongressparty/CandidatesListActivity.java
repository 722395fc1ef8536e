/*
 * Shows one state's candidates from SQLite and falls back to the server only when the local query
 * finds none. onCreate reads the partyId extra and queries, then either shows the list, starts
 * GetCandidatesData, or shows the network error dialog. The task stores the fetched rows through
 * SeltelorJsonParsing and then re-queries SQLite. The screen therefore always shows rows in the
 * order getCandidatesData builds them.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.widget.ListView;

import com.seltelor.adapters.CandidatesListAdapter;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

/**
 * The candidates of the state in the "partyId" extra, parliament (type "2") then assembly (type
 * "1"), from SQLite, fetched from the server when none are stored.
 */
public class CandidatesListActivity extends ActivityBase {
	ActionBar actionbar;
	ListView lv;
	CandidatesListAdapter adapter;
	ArrayList<CandidatesListBean> candidatesList = new ArrayList<CandidatesListBean>();
	private ProgressDialog dialog;
	SqlteController controller;
	/**
	 * Stays "" only when the intent has no extras at all.
	 */
	String partyId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff> Candidates </font>"));
		// Must run before findViewById below, which looks up listView1 in this layout.
		setUpCommonLayout(R.layout.introduction);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			partyId = extras.getString("partyId");
		}
		controller = new SqlteController(getApplicationContext());
		lv = (ListView) findViewById(R.id.listView1);
		getCandidatesData();
		if (candidatesList.size() == 0) {
			// Both checks must pass: an active network exists and it is connected.
			if (Utilities.isNetAvailable(this) && Utilities.checkTheNetworkAvailability(this)) {
				new GetCandidatesData().execute("");
			} else {
				Utilities.showNetWorkErroeDialog(this);
			}
		} else {
			showCandidates();
		}
	}

	private void getCandidatesData() {
		// Parliament rows ("2") come first, then assembly rows ("1") are appended to the same
		// list; e.g. 2 parliament and 3 assembly rows give 5 entries, with parliament at indices 0
		// and 1.
		candidatesList = controller.getResultsCandidateList("2", partyId);
		candidatesList.addAll(controller.getResultsCandidateList("1", partyId));
	}

	private void showCandidates() {
		// A new adapter is built each time because getCandidatesData replaces candidatesList with
		// a new list object.
		adapter = new CandidatesListAdapter(CandidatesListActivity.this, candidatesList);
		lv.setAdapter(adapter);
	}

	public class GetCandidatesData extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(CandidatesListActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(CandidatesListActivity.this);
			// The returned list is ignored; the rows reach the screen through the SQLite insert
			// and the re-query in onPostExecute.
			json.getCandiadatesList("Candidate/CandidatesByParty?partyId=" + partyId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the fetch; if the fetch failed, the re-query still finds
			// no rows and an empty list is shown without an error message.
			dialog.dismiss();
			getCandidatesData();
			showCandidates();
		}
	}
}
