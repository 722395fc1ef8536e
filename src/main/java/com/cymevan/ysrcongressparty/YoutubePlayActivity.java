/*
 * Opens the "VideoUrl" extra as a web page in a WebView rather than a native player, reusing the
 * manifesto layout and titling the bar with the "videoName" extra.
 */
package com.cymevan.ysrcongressparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the video of the "VideoUrl" extra in a WebView, titled with the "videoName" extra.
 */
public class YoutubePlayActivity extends ActivityBase {
	ActionBar actionbar;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff> " + getIntent().getStringExtra("videoName") + " </font>"));
		setUpCommonLayout(R.layout.manifesto);
		webView = (WebView) findViewById(R.id.webView1);
		// JavaScript and a WebChromeClient are set before loadUrl, so the page's script-driven
		// player can run inside the WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(getIntent().getStringExtra("VideoUrl"));
	}
}
