/*
 * Each public method downloads one JSON document through getResponse and builds beans from named
 * keys. The list methods then write those beans with the shared SqlteController before returning
 * them. Parsing finishes before the insert, so a missing key or a broken connection part way
 * through stores none of the rows already built. getTimeStampValue differs: it reads one object of
 * four stamps and writes nothing to SQLite, leaving that to Utilities.setNewTimeStamp. The methods
 * block on the network, so callers such as CandidatesListActivity run them from an AsyncTask's
 * doInBackground.
 */
package com.cymevan.jsonparsing;

import android.content.Context;
import android.net.Uri;

import com.seltelor.bean.CandidatesListBean;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.bean.StatesListBean;
import com.seltelor.bean.TimeStampBean;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;
import com.sqlite.db.SqlteController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the party server's JSON for a path relative to Utilities.SERVER_URL, stores the rows in
 * SQLite and returns them. A request that fails returns an empty list and stores nothing.
 */
public class SeltelorJsonParsing {
	/**
	 * Opened with the context given to the constructor; every list method inserts through it.
	 */
	SqlteController controller;

	public SeltelorJsonParsing(Context context) {
		controller = new SqlteController(context);
	}

	private String getResponse(String path) throws Exception {
		// path is appended exactly as given, e.g. "Candidate/CandidatesByParty?partyId=5", so a
		// leading slash would double the one that ends SERVER_URL.
		HttpURLConnection connection = (HttpURLConnection) new URL(Utilities.SERVER_URL + path).openConnection();
		// Both limits are 15 seconds; a stalled connect or read throws SocketTimeoutException,
		// which each caller's catch turns into an empty result.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		// For an HTTP error status (400 and up) getInputStream throws rather than returning the
		// error body, so only successful responses reach the JSON parsers.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Each read fills up to 4096 bytes and returns -1 at end of stream; only the n bytes
		// actually read are copied.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The body is decoded as UTF-8 only once all bytes are in, so a multi-byte character split
		// across two reads still decodes correctly.
		return out.toString("UTF-8");
	}

	public ArrayList<EventsBean> getPartyNewsAndEventsData(String path) {
		ArrayList<EventsBean> events = new ArrayList<EventsBean>();
		try {
			// The response must be a JSON array of objects; anything else throws and ends in the
			// empty list below.
			JSONArray array = new JSONArray(getResponse(path));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				EventsBean event = new EventsBean();
				// getString throws when a key is absent, so one incomplete object discards the
				// whole response.
				event.setEventId(object.getString("eventId"));
				event.setEventTitle(object.getString("eventTitle"));
				event.setEventDescription(object.getString("eventDescription"));
				event.setEventDate(object.getString("eventDate"));
				events.add(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returns a fresh empty list rather than the partly filled one, and skips the insert
			// below.
			return new ArrayList<EventsBean>();
		}
		// Rows are appended to the events table; earlier rows stay until clearNewsEventsTable
		// empties it.
		controller.insertEvents(events);
		return events;
	}

	public ArrayList<TimeStampBean> getTimeStampValue(String path) {
		ArrayList<TimeStampBean> timeStamps = new ArrayList<TimeStampBean>();
		try {
			// The response is a single object whose four keys each give one list's stamp.
			JSONObject object = new JSONObject(getResponse(path));
			TimeStampBean timestamp = new TimeStampBean();
			timestamp.setEventsTimeStamp(object.getString("events"));
			timestamp.setStateslistTimeStamp(object.getString("statesList"));
			timestamp.setVideosListTimeStamp(object.getString("videos"));
			timestamp.setCandidatesTimeStamp(object.getString("candidates"));
			// add is the last step in the try, so the list holds exactly one bean on success and
			// none on any failure.
			timeStamps.add(timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeStamps;
	}

	public ArrayList<StatesListBean> getStatesListData(String path) {
		ArrayList<StatesListBean> states = new ArrayList<StatesListBean>();
		try {
			JSONArray array = new JSONArray(getResponse(path));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				StatesListBean state = new StatesListBean();
				// partyId and stateName are the only keys read; any other keys in each object are
				// ignored.
				state.setPartyId(object.getString("partyId"));
				state.setStateName(object.getString("stateName"));
				states.add(state);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<StatesListBean>();
		}
		controller.insertStates(states);
		return states;
	}

	/**
	 * Stores the candidates under the partyId of the request, each with its type.
	 */
	public ArrayList<CandidatesListBean> getCandiadatesList(String path) {
		ArrayList<CandidatesListBean> candidates = new ArrayList<CandidatesListBean>();
		try {
			// The candidates' JSON carries no partyId, so it is taken from the request's own query
			// string: for "Candidate/CandidatesByParty?partyId=5" each row gets "5". If the query
			// has no partyId, the value is null.
			String partyId = Uri.parse(path).getQueryParameter("partyId");
			JSONArray array = new JSONArray(getResponse(path));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				CandidatesListBean candidate = new CandidatesListBean();
				candidate.setConstancyName(object.getString("constancyName"));
				candidate.setMemberName(object.getString("memberName"));
				candidate.setWinningStatus(object.getString("winningStatus"));
				candidate.setPolledVotes(object.getString("polledVotes"));
				candidate.setGettingVotes(object.getString("gettingVotes"));
				// type is the value that SqlteController.getResultsCandidateList later filters on,
				// "1" or "2".
				candidate.setType(object.getString("type"));
				candidate.setPartyId(partyId);
				candidates.add(candidate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<CandidatesListBean>();
		}
		controller.insertCandidates(candidates);
		return candidates;
	}

	public ArrayList<VideosListBean> getVideos(String path) {
		ArrayList<VideosListBean> videos = new ArrayList<VideosListBean>();
		try {
			JSONArray array = new JSONArray(getResponse(path));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				VideosListBean video = new VideosListBean();
				video.setMediaTitle(object.getString("mediaTitle"));
				video.setVideoUrl(object.getString("videoUrl"));
				// The key is the lowercase "imageurl", and it must match the server's spelling
				// exactly or the whole list is dropped.
				video.setImageurl(object.getString("imageurl"));
				videos.add(video);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<VideosListBean>();
		}
		controller.insertVideos(videos);
		return videos;
	}

	/**
	 * Reads the party's details and stores its images.
	 */
	public ArrayList<ImageUrlListBean> getPartyInformation(String path) {
		ArrayList<ImageUrlListBean> images = new ArrayList<ImageUrlListBean>();
		try {
			// The response is an object, and only its "images" array is read; each element's
			// string value becomes one ImageUrlListBean. A response without "images" throws and
			// stores nothing.
			JSONArray array = new JSONObject(getResponse(path)).getJSONArray("images");
			for (int i = 0; i < array.length(); i++) {
				ImageUrlListBean image = new ImageUrlListBean();
				image.setImageUrl(array.getString(i));
				images.add(image);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<ImageUrlListBean>();
		}
		controller.insertImages(images);
		return images;
	}
}
