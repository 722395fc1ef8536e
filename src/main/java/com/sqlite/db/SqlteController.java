/*
 * Holds one SQLite table per server list, with columns named after the bean fields and every value
 * stored as TEXT. The insert methods append beans row by row. The get methods read all rows back
 * in rowid order through read, and the clear methods empty a table through clear. Nothing here
 * ties an insert to a clear, so rows accumulate until a clear method is called. The tables have no
 * keys, so duplicate rows are kept.
 */
package com.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seltelor.bean.CandidatesListBean;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.bean.StatesListBean;
import com.seltelor.bean.VideosListBean;

import java.util.ArrayList;

/**
 * Keeps what the server sent, one table a list; reads return the rows in the order stored.
 */
public class SqlteController extends SQLiteOpenHelper {

	public SqlteController(Context context) {
		// onCreate runs only when this database file does not exist yet; an existing install keeps
		// its tables as they were first created.
		super(context, "ysrcongressparty.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order in each CREATE TABLE matters, because the get methods read cursor columns
		// by index.
		db.execSQL("CREATE TABLE events (eventId TEXT, eventTitle TEXT, eventDescription TEXT, eventDate TEXT)");
		db.execSQL("CREATE TABLE states (partyId TEXT, stateName TEXT)");
		db.execSQL("CREATE TABLE candidates (constancyName TEXT, memberName TEXT, winningStatus TEXT,"
				+ " polledVotes TEXT, gettingVotes TEXT, type TEXT, partyId TEXT)");
		db.execSQL("CREATE TABLE videos (mediaTitle TEXT, videoUrl TEXT, imageurl TEXT)");
		db.execSQL("CREATE TABLE images (imageUrl TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private Cursor read(String table, String selection, String... selectionArgs) {
		// A null projection returns all columns in table order, and ordering by rowid returns rows
		// in insertion order; e.g. events inserted as A, B, C come back A, B, C.
		return getReadableDatabase().query(table, null, selection, selectionArgs, null, null, "rowid");
	}

	private void clear(String table) {
		// A null where clause deletes every row of the table.
		getWritableDatabase().delete(table, null, null);
	}

	public void insertEvents(ArrayList<EventsBean> events) {
		// Each insert is its own statement, with no enclosing transaction. SQLiteDatabase.insert
		// returns -1 on failure instead of throwing, so a failed row is skipped and the remaining
		// rows are still written.
		SQLiteDatabase db = getWritableDatabase();
		for (EventsBean event : events) {
			ContentValues values = new ContentValues();
			values.put("eventId", event.getEventId());
			values.put("eventTitle", event.getEventTitle());
			values.put("eventDescription", event.getEventDescription());
			values.put("eventDate", event.getEventDate());
			db.insert("events", null, values);
		}
	}

	public ArrayList<EventsBean> getEventData() {
		ArrayList<EventsBean> events = new ArrayList<EventsBean>();
		// No selection is given, so every stored event is returned, including repeats left by
		// several inserts.
		Cursor cursor = read("events", null);
		while (cursor.moveToNext()) {
			EventsBean event = new EventsBean();
			event.setEventId(cursor.getString(0));
			event.setEventTitle(cursor.getString(1));
			event.setEventDescription(cursor.getString(2));
			event.setEventDate(cursor.getString(3));
			events.add(event);
		}
		cursor.close();
		return events;
	}

	public void clearNewsEventsTable() {
		clear("events");
	}

	public void insertStates(ArrayList<StatesListBean> states) {
		SQLiteDatabase db = getWritableDatabase();
		for (StatesListBean state : states) {
			ContentValues values = new ContentValues();
			values.put("partyId", state.getPartyId());
			values.put("stateName", state.getStateName());
			db.insert("states", null, values);
		}
	}

	public ArrayList<StatesListBean> getStatesListNames() {
		ArrayList<StatesListBean> states = new ArrayList<StatesListBean>();
		Cursor cursor = read("states", null);
		while (cursor.moveToNext()) {
			StatesListBean state = new StatesListBean();
			state.setPartyId(cursor.getString(0));
			state.setStateName(cursor.getString(1));
			states.add(state);
		}
		cursor.close();
		return states;
	}

	public void clearStatesTableData() {
		clear("states");
	}

	public void insertCandidates(ArrayList<CandidatesListBean> candidates) {
		SQLiteDatabase db = getWritableDatabase();
		for (CandidatesListBean candidate : candidates) {
			ContentValues values = new ContentValues();
			values.put("constancyName", candidate.getConstancyName());
			values.put("memberName", candidate.getMemberName());
			values.put("winningStatus", candidate.getWinningStatus());
			values.put("polledVotes", candidate.getPolledVotes());
			values.put("gettingVotes", candidate.getGettingVotes());
			values.put("type", candidate.getType());
			values.put("partyId", candidate.getPartyId());
			db.insert("candidates", null, values);
		}
	}

	/**
	 * The candidates of one state (partyId) and one type: "1" assembly, "2" parliament.
	 */
	public ArrayList<CandidatesListBean> getResultsCandidateList(String type, String partyId) {
		ArrayList<CandidatesListBean> candidates = new ArrayList<CandidatesListBean>();
		// Both values bind to the placeholders and match as exact text, so type "2" with partyId
		// "5" returns only that state's parliament rows; rows stored with a null partyId match no
		// call.
		Cursor cursor = read("candidates", "type = ? AND partyId = ?", type, partyId);
		while (cursor.moveToNext()) {
			CandidatesListBean candidate = new CandidatesListBean();
			// Indices 0 to 6 follow the CREATE TABLE column order.
			candidate.setConstancyName(cursor.getString(0));
			candidate.setMemberName(cursor.getString(1));
			candidate.setWinningStatus(cursor.getString(2));
			candidate.setPolledVotes(cursor.getString(3));
			candidate.setGettingVotes(cursor.getString(4));
			candidate.setType(cursor.getString(5));
			candidate.setPartyId(cursor.getString(6));
			candidates.add(candidate);
		}
		cursor.close();
		return candidates;
	}

	public void clearCandidatesTableData() {
		clear("candidates");
	}

	public void insertVideos(ArrayList<VideosListBean> videos) {
		SQLiteDatabase db = getWritableDatabase();
		for (VideosListBean video : videos) {
			ContentValues values = new ContentValues();
			values.put("mediaTitle", video.getMediaTitle());
			values.put("videoUrl", video.getVideoUrl());
			values.put("imageurl", video.getImageurl());
			db.insert("videos", null, values);
		}
	}

	public ArrayList<VideosListBean> getPartyVideosList() {
		ArrayList<VideosListBean> videos = new ArrayList<VideosListBean>();
		Cursor cursor = read("videos", null);
		while (cursor.moveToNext()) {
			VideosListBean video = new VideosListBean();
			video.setMediaTitle(cursor.getString(0));
			video.setVideoUrl(cursor.getString(1));
			video.setImageurl(cursor.getString(2));
			videos.add(video);
		}
		cursor.close();
		return videos;
	}

	public void clearVideosTableData() {
		clear("videos");
	}

	public void insertImages(ArrayList<ImageUrlListBean> images) {
		SQLiteDatabase db = getWritableDatabase();
		for (ImageUrlListBean image : images) {
			ContentValues values = new ContentValues();
			values.put("imageUrl", image.getImageUrl());
			db.insert("images", null, values);
		}
	}

	/**
	 * Rows come back in insertion order, one bean for each stored URL.
	 */
	public ArrayList<ImageUrlListBean> getPartImages() {
		ArrayList<ImageUrlListBean> images = new ArrayList<ImageUrlListBean>();
		Cursor cursor = read("images", null);
		while (cursor.moveToNext()) {
			ImageUrlListBean image = new ImageUrlListBean();
			image.setImageUrl(cursor.getString(0));
			images.add(image);
		}
		cursor.close();
		return images;
	}
}
