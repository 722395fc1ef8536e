/*
 * Static helpers shared by the screens, each taking a Context or Activity. Stamps live in one
 * preferences file under two key sets. The "new…" keys hold the server's latest stamps, and the
 * plain list keys hold per-list stamps written by the individual setters. The network helpers read
 * the system's active network, and both dialog helpers show their dialog at once.
 */
package com.seltelor.commomutilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltelor.bean.TimeStampBean;

import java.util.ArrayList;

/**
 * Constants, network checks, dialogs, sharing, and the list stamps kept in SharedPreferences.
 */
public class Utilities {
	public static final String PARTY_ID = "1";
	public static final String PARTY_NAME = "YSR Congress Party";
	public static final String ADBUDDIZ_AD_ID = "YOUR_ADBUDDIZ_PUBLISHER_KEY";
	/**
	 * The party server's address, to which SeltelorJsonParsing adds each path. It points at this
	 * machine, where stubs/server/PartyServer.java answers by default.
	 */
	public static String SERVER_URL = "http://localhost:8080/";

	/**
	 * True whenever any active network is reported, even one still connecting;
	 * checkTheNetworkAvailability adds the connected test.
	 */
	public static boolean isNetAvailable(Context context) {
		return activeNetwork(context) != null;
	}

	public static boolean checkTheNetworkAvailability(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active, which both checks treat as unavailable.
		return manager.getActiveNetworkInfo();
	}

	public static void showNetWorkErroeDialog(Context context) {
		// The OK button has no listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("Network Error")
				.setMessage("The network is not available. Please check your connection and try again.")
				.setPositiveButton("OK", null).show();
	}

	public static ProgressDialog createProgressDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		// The user cannot cancel it, so the caller must keep the returned dialog and dismiss it,
		// as GetCandidatesData does in onPostExecute.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static void intentShareView(Activity activity) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, PARTY_NAME);
		// The shared text ends with a store link built from this app's package name.
		share.putExtra(Intent.EXTRA_TEXT, PARTY_NAME + " app: https://play.google.com/store/apps/details?id="
				+ activity.getPackageName());
		// The chooser lets the user pick the target app each time.
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}

	private static SharedPreferences sp(Context context) {
		// Every stamp goes into this one private preferences file.
		return context.getSharedPreferences("YSRCongressParty", Context.MODE_PRIVATE);
	}

	private static void save(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, and its success result is ignored.
		sp(context).edit().putString(key, value).commit();
	}

	/**
	 * Keeps the server's latest stamps, as getTimeStampValue returned them; a failed request
	 * returned no stamps and keeps the earlier ones.
	 */
	public static void setNewTimeStamp(Context context, ArrayList<TimeStampBean> timeStamps) {
		// Each bean overwrites the same four keys, so with several beans the last one wins; an
		// empty list writes nothing.
		for (TimeStampBean timestamp : timeStamps) {
			save(context, "newEvents", timestamp.getEventsTimeStamp());
			save(context, "newStatesList", timestamp.getStateslistTimeStamp());
			save(context, "newVideos", timestamp.getVideosListTimeStamp());
			save(context, "newCandidates", timestamp.getCandidatesTimeStamp());
		}
	}

	/**
	 * The latest stamps at index 0; before any Refresh they are empty, as the stored ones are.
	 */
	public static ArrayList<TimeStampBean> getNewTimeStamp(Context context) {
		// Missing keys read as "", and the returned list always holds exactly this one bean.
		TimeStampBean timestamp = new TimeStampBean();
		timestamp.setEventsTimeStamp(sp(context).getString("newEvents", ""));
		timestamp.setStateslistTimeStamp(sp(context).getString("newStatesList", ""));
		timestamp.setVideosListTimeStamp(sp(context).getString("newVideos", ""));
		timestamp.setCandidatesTimeStamp(sp(context).getString("newCandidates", ""));
		ArrayList<TimeStampBean> timeStamps = new ArrayList<TimeStampBean>();
		timeStamps.add(timestamp);
		return timeStamps;
	}

	public static String getEventsTimeStamp(Context context) {
		// Reads the stored events stamp, which is kept apart from the "newEvents" key that
		// setNewTimeStamp writes.
		return sp(context).getString("events", "");
	}

	public static void setEventsTimeStamp(Context context, String timeStamp) {
		save(context, "events", timeStamp);
	}

	public static String getStatesListTimeStamp(Context context) {
		return sp(context).getString("statesList", "");
	}

	public static void setStatesListTimeStamp(Context context, String timeStamp) {
		save(context, "statesList", timeStamp);
	}

	public static String getVideosTimeStamp(Context context) {
		return sp(context).getString("videos", "");
	}

	public static void setVideosTimeStamp(Context context, String timeStamp) {
		save(context, "videos", timeStamp);
	}

	public static String getCandidatesTimeStamp(Context context) {
		return sp(context).getString("candidates", "");
	}

	public static void setCandidatesTimeStamp(Context context, String timeStamp) {
		save(context, "candidates", timeStamp);
	}
}
