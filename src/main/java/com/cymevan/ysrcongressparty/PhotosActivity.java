/*
 * Shows party images in a grid, read from the local SQLite store. When the store has none and the
 * network is up, GetPartyImaes asks the JSON helper for the party details, then reads the images
 * back from the store and builds the grid. The fetch result itself is not used, so images reach
 * the grid only through the store. When images are already stored, no network call is made.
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
import android.widget.GridView;

import com.seltelor.adapters.ImageGridViewAdapter;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.sqlite.db.SqlteController;

import java.util.ArrayList;

public class PhotosActivity extends ActivityBase {
	ActionBar actionbar;
	GridView gv;
	/**
	 * Static, so the list outlives this activity instance and other classes can reach it; onCreate
	 * replaces it from the database each time.
	 */
	public static ArrayList<ImageUrlListBean> partyImagesList = new ArrayList<ImageUrlListBean>();
	ProgressDialog dialog;
	SqlteController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Image Gallery  </font>"));
		setUpCommonLayout(R.layout.photos);

		controller = new SqlteController(getApplicationContext());
		partyImagesList = controller.getPartImages();

		gv = (GridView) findViewById(R.id.gridView1);
		// With no network the grid gets no adapter, and only the error dialog appears.
		if (partyImagesList.size() == 0) {
			if (Utilities.isNetAvailable(this)
					&& Utilities.checkTheNetworkAvailability(this)) {
				new GetPartyImaes().execute("");
			} else {
				Utilities.showNetWorkErroeDialog(this);

			}
		} else {
			ImageGridViewAdapter adapter = new ImageGridViewAdapter(getApplicationContext(),
					partyImagesList);
			gv.setAdapter(adapter);
		}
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

	public class GetPartyImaes extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is kept in the activity field so that onPostExecute can dismiss it.
			dialog = Utilities.createProgressDialog(PhotosActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(getApplicationContext());
			// get party data
			json.getPartyInformation("Party/GetPartyDetails?partyId="
					+ Utilities.PARTY_ID);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Re-reads the store because doInBackground returns nothing. If the fetch stored no
			// images, the grid is set up empty.
			partyImagesList = controller.getPartImages();
			ImageGridViewAdapter adapter = new ImageGridViewAdapter(
					getApplicationContext(), partyImagesList);
			gv.setAdapter(adapter);
		}
	}
}
