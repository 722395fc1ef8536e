/*
 * Lists the party's states and opens either a candidates screen or a results screen for the tapped
 * row, chosen by the "intentValue" extra. onCreate first compares the stored states timestamp with
 * the newest one and clears the local table when they differ. It then reads rows from the local
 * database. Only an empty table triggers a network fetch, and the background task stores rows that
 * onPostExecute reads back from the database into the list and adapter.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltelor.adapters.StatesListAdapter;
import com.seltelor.bean.StatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

public class StatesList extends ActivityBase implements AdapterView.OnItemClickListener{
	ActionBar actionbar;
	ArrayList<StatesListBean> statesList=new ArrayList<StatesListBean>();
	StatesListAdapter adapter;
	ListView listview=null;
	/**
	 * Static, so a launch without extras keeps the value set by an earlier launch in the same
	 * process.
	 */
	static String intentName="";
	private ProgressDialog dialog;
	SqlteController controller;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();

		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> States List  </font>"));
		setUpCommonLayout(R.layout.introduction);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			intentName=extras.getString("intentValue");
		}
		controller= new SqlteController(getApplicationContext());
		listview = (ListView) findViewById(R.id.listView1);
		listview.setOnItemClickListener(this);
		// Must run before the database read below, because a changed timestamp empties the table
		// and so forces the fetch path.
		compareStatesListTimeStamp();
		statesList=controller.getStatesListNames();
		// The table is empty when nothing was ever cached or when the timestamp check above has
		// just cleared it.
		if (statesList.size()==0) {
			if(Utilities.isNetAvailable(StatesList.this) && Utilities.checkTheNetworkAvailability(StatesList.this)){
				new GetStatesList().execute("");
			}else{
				Utilities.showNetWorkErroeDialog(StatesList.this);
			}
		}else{
		adapter=new StatesListAdapter(getApplicationContext(),statesList);
		listview.setAdapter(adapter);
		}
	}
	
	public class GetStatesList extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(StatesList.this);

		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(getApplicationContext());
			// Spaces become %20 so the party name fits in the query string; for example, "A B"
			// becomes "A%20B".
			String newpartyName = Utilities.PARTY_NAME.replace(" ", "%20");
			// The parser's results are not returned here; onPostExecute reads them back from the
			// database instead.
			json.getStatesListData("Candidate/CandidatesByParty1?partyname="+newpartyName);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dialog.dismiss();
			// Runs on the UI thread and replaces the list that onItemClick indexes into.
			statesList=controller.getStatesListNames();
			adapter=new StatesListAdapter(getApplicationContext(),statesList);
			listview.setAdapter(adapter);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(StatesList.this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Only the exact value "candidatesList" opens candidates; any other value, including the
		// empty default, opens results. Both paths pass the tapped row's party id.
		if (intentName.equals("candidatesList")) {
			Intent i=new Intent(getApplicationContext(),CandidatesListActivity.class);
			i.putExtra("partyId", statesList.get(pos).getPartyId());
			startActivity(i);
		}else{
			Intent i=new Intent(getApplicationContext(),ResultsActivity.class);
			i.putExtra("partyId", statesList.get(pos).getPartyId());
			startActivity(i);
		}
	}
	
	/**
	 * Returns true when the newest states timestamp equals the stored one, ignoring case. On a
	 * mismatch it clears the cached states table and stores the newest stamp, so the next
	 * comparison matches until a newer stamp arrives. It reads element 0 of the newest-stamp list,
	 * so that list must not be empty.
	 */
	public boolean compareStatesListTimeStamp(){
		if (Utilities.getNewTimeStamp(StatesList.this).get(0).getStateslistTimeStamp().equalsIgnoreCase(Utilities.getStatesListTimeStamp(StatesList.this))) {
			return true;
		}else{
			controller.clearStatesTableData();
			Utilities.setStatesListTimeStamp(StatesList.this,Utilities.getNewTimeStamp(StatesList.this).get(0).getStateslistTimeStamp());
			return false;
		}
	}

}
