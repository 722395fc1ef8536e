package com.cymevan.ysrcongressparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.webkit.WebView;

/**
 * Shows the page shipped in the assets under this screen's class name, such as
 * introduction.html, titled with the screen's label from the manifest. Manifesto and ContactUs
 * show theirs the same way.
 */
public class Introduction extends ActivityBase {
	ActionBar actionbar;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff> " + getTitle() + " </font>"));
		setUpCommonLayout(R.layout.manifesto);
		webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/" + getClass().getSimpleName().toLowerCase() + ".html");
	}
}
