package com.cymevan.ysrcongressparty;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The activity every screen extends. The Up arrow that the screens enable goes back.
 */
public class ActivityBase extends AppCompatActivity {

	// call this on create of every activity
	protected void setUpCommonLayout(int layoutId) {
		setContentView(layoutId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
