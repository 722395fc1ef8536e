/*
 * Shows one event's web page in a WebView. onCreate reads the event extras and sets the view up
 * for zoomable, wide-viewport display. It loads the URL only when both network checks pass, and
 * otherwise shows the network error dialog. The progress dialog created before loading is shared
 * with the inner client, which dismisses it when a page finishes and keeps link navigation inside
 * the same view.
 */
package com.cymevan.ysrcongressparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltelor.commomutilities.Utilities;

public class SingleEventListItem extends ActivityBase  {
ProgressDialog dialog;
	private WebView webView;
	/**
	 * Filled from intent extras and left null when no extras arrive; of these, only the
	 * description is read, and it is used as the URL to load.
	 */
	String intentEventId,intenttitle,mediaUrl,intentdescription;
	ActionBar actionbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> YSR Congress Party   </font>"));
		setUpCommonLayout(R.layout.manifesto);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			intentEventId = extras.getString("eventId");
			intenttitle = extras.getString("title");
			intentdescription = extras.getString("description");
			
		}
		 
		 webView = (WebView) findViewById(R.id.webView1);
		 	
	    
	    webView.getSettings().setJavaScriptEnabled(true); // enable javascript  
	   // A 60 percent initial scale, together with overview mode and a wide viewport, lets wide
	   // pages open zoomed out to fit the screen.
	   webView.setInitialScale(60);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
	    webView.setScrollbarFadingEnabled(true);
	     webView.getSettings().setBuiltInZoomControls(true);
	     webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	     webView.getSettings().setLoadWithOverviewMode(true);
	     webView.getSettings().setUseWideViewPort(true);
	     webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			
		if (Utilities.isNetAvailable(getApplicationContext())&&Utilities.checkTheNetworkAvailability(getApplicationContext())){
			// Created before loadUrl so that the dialog already exists when the client's
			// onPageFinished dismisses it.
			dialog=Utilities.createProgressDialog(SingleEventListItem.this);

			// the "description" extra carries the page URL
			webView.loadUrl(intentdescription);
			System.out.println("url--->"+intentdescription);
			webView.setWebViewClient(new eventmediaWebPage());
			
		}else{
			Utilities.showNetWorkErroeDialog(getApplicationContext());
		}
	
	}
	private class eventmediaWebPage extends WebViewClient
	 {

	         
	   /**
	    * Loads each requested URL into this same view and returns true, so links never hand off to
	    * an external browser.
	    */
	   public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	    
	   view.loadUrl(url);

	    return true;
	    }
	  public void onPageFinished(WebView view, String url) 
	    {
		
	    	dialog.dismiss();
	    } 
	  public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		   
		   
		  }

	 } 
}
