/*
 * Runs the list screens against PartyServer, which is started on loopback before each test and
 * stopped after, with Utilities.SERVER_URL pointed at its port. Tests wait for AsyncTask
 * background work by queuing a marker on the serial executor, then idle the main looper so
 * onPostExecute runs. They do this twice where one task's result starts another. Some tests stop
 * the server midway, so that a second build of the same screen can only show what the first stored
 * in SQLite.
 */
package com.cymevan.ysrcongressparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.DrawableInflater;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.sqlite.db.SqlteController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.PartyServer;

/**
 * The list screens against the party server's replacement in stubs/, started on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	HttpServer server;
	/**
	 * The application context is the one the activities run in, so SqlteController and the stamps
	 * read through it see what the screens stored.
	 */
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Robolectric's Resources load drawable classes through the system class loader, outside
		// its sandbox, so the progress dialog's spinner is handed to the inflater from inside it.
		Map<String, Constructor<?>> constructors = ReflectionHelpers.getStaticField(DrawableInflater.class, "CONSTRUCTOR_MAP");
		String spinner = "com.android.internal.graphics.drawable.AnimationScaleListDrawable";
		constructors.put(spinner, Class.forName(spinner).getConstructor());
		// Port 0 lets the OS pick a free port, which is read back on the next line.
		server = PartyServer.start(0);
		// SERVER_URL is a static field, so every later request in this test, from any screen, goes
		// to this server. Request paths are appended after the trailing slash.
		Utilities.SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Waits for the background work of the AsyncTasks started so far. */
	static void waitForBackground() throws Exception {
		// SERIAL_EXECUTOR runs its tasks one at a time in submission order. This countDown
		// therefore runs only after the background work of every task queued before it through
		// execute(). The 10 second bound fails the test rather than hanging it.
		CountDownLatch latch = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
		assertTrue(latch.await(10, TimeUnit.SECONDS));
	}

	/** Waits for the AsyncTasks started so far, then runs their onPostExecute. */
	static void finishTasks() throws Exception {
		waitForBackground();
		// Idling delivers the messages posted to the main thread, among them the onPostExecute
		// calls of the finished tasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void reachLastRow(AbsListView.OnScrollListener activity, ListView lv) {
		// Selecting the last row and laying the list out at a fixed size brings that row into
		// view, so the scroll handler called next sees the end of the list as reached.
		lv.setSelection(lv.getCount() - 1);
		lv.layout(0, 0, 480, 800);
		activity.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static void scrollToLastRow(AbsListView.OnScrollListener activity, ListView lv) throws Exception {
		reachLastRow(activity, lv);
		finishTasks();
	}

	@Test
	public void newsEventsStoresPagesAndRefreshReloadsOnlyOnANewStamp() throws Exception {
		NewsEvents activity = Robolectric.buildActivity(NewsEvents.class).setup().get();
		// The first load fills the list with 20 rows, the server's page size, and stores the same
		// rows in SQLite.
		finishTasks();
		assertEquals(20, activity.adapter.getCount());
		assertEquals(20, new SqlteController(app).getEventData().size());
		// the next page joins the shown list on the main thread alone
		reachLastRow(activity, activity.lv);
		waitForBackground();
		assertEquals(20, activity.adapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		// 25 means the second request returned the five rows after offset 20.
		assertEquals(25, activity.adapter.getCount());
		// A further page past the end comes back empty: the count stays 25 and statusflag turns
		// false.
		scrollToLastRow(activity, activity.lv);
		assertEquals(25, activity.adapter.getCount());
		assertFalse(activity.statusflag);

		// the server's stamp is new: the table is cleared and the first page loaded again
		shadowOf(activity).clickMenuItem(R.id.refresh);
		// Two rounds are needed because the stamp request's onPostExecute starts the page load,
		// whose background work only the second round waits for.
		finishTasks();
		finishTasks();
		assertEquals(20, activity.adapter.getCount());
		assertEquals(20, new SqlteController(app).getEventData().size());
		scrollToLastRow(activity, activity.lv);
		// the same stamp again: the list stays
		shadowOf(activity).clickMenuItem(R.id.refresh);
		finishTasks();
		// 25 is the length the scroll above reached, so the unchanged stamp left the list as it
		// was.
		assertEquals(25, activity.eventsbean.size());

		// read from SQLite, then Refresh and the last row reached before the stamp returns
		activity = Robolectric.buildActivity(NewsEvents.class).setup().get();
		Utilities.setEventsTimeStamp(app, "older");
		shadowOf(activity).clickMenuItem(R.id.refresh);
		reachLastRow(activity, activity.lv);
		finishTasks();
		finishTasks();
		// 20 rather than 25 shows that the page asked for by the scroll is not added onto the
		// reloaded first page.
		assertEquals(20, activity.adapter.getCount());
		// a stamp changed while the screen was closed: the stored rows give way to the first page
		Utilities.setEventsTimeStamp(app, "older");
		activity = Robolectric.buildActivity(NewsEvents.class).setup().get();
		finishTasks();
		assertEquals(20, activity.adapter.getCount());
	}

	@Test
	public void newsEventsOfflineShowsTheNetworkError() {
		// With no active network, the dialog is already showing right after setup, without idling
		// the looper.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(NewsEvents.class).setup();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tappingAnEventOpensItsPage() throws Exception {
		NewsEvents activity = Robolectric.buildActivity(NewsEvents.class).setup().get();
		finishTasks();
		// Row 1 is built fresh and its eventclick view clicked, so the opened page must load the
		// second event's URL.
		activity.adapter.getView(1, null, activity.lv).findViewById(R.id.eventclick).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		SingleEventListItem item = Robolectric.buildActivity(SingleEventListItem.class, page).setup().get();
		WebView webView = (WebView) item.findViewById(R.id.webView1);
		assertEquals("https://example.org/party/events/2", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void statesListOpensCandidatesOrResultsOfTheTappedState() throws Exception {
		String[] modes = { "candidatesList", "resultsList" };
		Class<?>[] screens = { CandidatesListActivity.class, ResultsActivity.class };
		for (int i = 0; i < modes.length; i++) {
			StatesList activity = Robolectric
					.buildActivity(StatesList.class, new Intent().putExtra("intentValue", modes[i])).setup().get();
			finishTasks();
			ListView lv = (ListView) activity.findViewById(R.id.listView1);
			// The states list holds two rows. Tapping row 1 must forward that state's id, 12, as
			// partyId to the screen for the mode.
			assertEquals(2, lv.getAdapter().getCount());
			assertEquals("State B", ((TextView) lv.getAdapter().getView(1, null, lv)).getText().toString());
			shadowOf(lv).performItemClick(1);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("12", next.getStringExtra("partyId"));
		}
	}

	@Test
	public void candidatesOfAStateAreFetchedThenReadFromSqlite() throws Exception {
		Intent intent = new Intent().putExtra("partyId", "11");
		CandidatesListActivity activity = Robolectric.buildActivity(CandidatesListActivity.class, intent).setup().get();
		finishTasks();
		// With the server stopped, the second build can only show the four rows the first one
		// stored, in the order listed below.
		server.stop(0);
		activity = Robolectric.buildActivity(CandidatesListActivity.class, intent).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.listView1);
		String[] names = { "Candidate AP1", "Candidate AP2", "Candidate AA1", "Candidate AA2" };
		assertEquals(names.length, lv.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			TextView name = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.canName);
			assertEquals(names[i], name.getText().toString());
		}
	}

	@Test
	public void resultsShowParliamentFirstTheButtonsSwitchAndRefreshReloads() throws Exception {
		ResultsActivity activity = Robolectric
				.buildActivity(ResultsActivity.class, new Intent().putExtra("partyId", "12")).setup().get();
		finishTasks();
		assertEquals("Candidate BP1", firstMember(activity));
		// The assembly and parliament buttons swap the adapter's list, and the first member shows
		// which list is on screen.
		activity.assembly.performClick();
		assertEquals("Candidate BA1", firstMember(activity));
		activity.parliament.performClick();
		assertEquals("Candidate BP1", firstMember(activity));

		// refreshed on the assembly tab: the parliament list comes back under its own button
		activity.assembly.performClick();
		// Refresh runs with two rounds: the stamp request, then the reload it starts.
		shadowOf(activity).clickMenuItem(R.id.refresh);
		finishTasks();
		finishTasks();
		// After the refresh, the stored candidates stamp equals the server's, and SQLite holds the
		// reloaded results.
		assertEquals("2026-12-01 10:00", Utilities.getCandidatesTimeStamp(app));
		assertEquals(2, new SqlteController(app).getResultsCandidateList("2", "12").size());
		assertEquals("Candidate BP1", firstMember(activity));
		int partyColor = app.getResources().getColor(R.color.partyColor);
		// The parliament button's background is back to partyColor, matching the parliament list
		// now shown.
		assertEquals(partyColor, ((ColorDrawable) activity.parliament.getBackground()).getColor());
	}

	static String firstMember(ResultsActivity activity) {
		// The adapter's items must be CandidatesListBean, or this cast fails.
		return ((CandidatesListBean) activity.lv.getAdapter().getItem(0)).getMemberName();
	}

	@Test
	public void videosPageOnScrollAndATapPlaysTheVideo() throws Exception {
		VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
		finishTasks();
		assertEquals(20, activity.adapter.getCount());
		scrollToLastRow(activity, activity.lv);
		assertEquals(25, activity.adapter.getCount());
		// a row whose banner showed, reused for an ordinary row, hides it
		View row = activity.adapter.getView(3, null, activity.lv);
		row.findViewById(R.id.banner).setVisibility(View.VISIBLE);
		assertEquals(View.GONE, activity.adapter.getView(4, row, activity.lv).findViewById(R.id.banner).getVisibility());

		activity.adapter.getView(0, null, activity.lv).findViewById(R.id.videoclick).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		// The player is built from the tapped row's intent. It loads that video's URL and puts the
		// video's title in the action bar.
		YoutubePlayActivity player = Robolectric.buildActivity(YoutubePlayActivity.class, play).setup().get();
		WebView webView = (WebView) player.findViewById(R.id.webView1);
		assertEquals("https://example.org/party/videos/1", shadowOf(webView).getLastLoadedUrl());
		assertTrue(player.getSupportActionBar().getTitle().toString().contains("Party video 1"));

		// read from SQLite, then Refresh and the last row reached before the stamp returns
		activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
		Utilities.setVideosTimeStamp(app, "older");
		shadowOf(activity).clickMenuItem(R.id.refresh);
		reachLastRow(activity, activity.lv);
		finishTasks();
		finishTasks();
		// As on NewsEvents, the stamp differs so Refresh reloads, and the scroll's page does not
		// join the 20 reloaded rows.
		assertEquals(20, activity.adapter.getCount());
		// a stamp changed while the screen was closed: the stored rows give way to the first page
		Utilities.setVideosTimeStamp(app, "older");
		activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
		finishTasks();
		assertEquals(20, activity.adapter.getCount());
	}

	@Test
	public void photosAreFetchedWithThePartyDetailsThenReadFromSqlite() throws Exception {
		Robolectric.buildActivity(PhotosActivity.class).setup();
		finishTasks();
		// The first build fetched the party details with their image list. With the server
		// stopped, the grid shows the six stored images, and row 0's view already holds a
		// drawable.
		server.stop(0);
		PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();
		GridView gv = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(6, gv.getAdapter().getCount());
		assertNotNull(((ImageView) gv.getAdapter().getView(0, null, gv)).getDrawable());
	}

	@Test
	public void aFailedRequestReturnsAndStoresNothingAndKeepsTheStamps() {
		server.stop(0);
		SeltelorJsonParsing json = new SeltelorJsonParsing(app);
		// With the server stopped, the request yields an empty list and nothing reaches the events
		// table.
		assertTrue(json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=0").isEmpty());
		assertTrue(new SqlteController(app).getEventData().isEmpty());
		// The failed stamp request leaves the stored events stamp empty instead of writing
		// whatever the failed call returned.
		Utilities.setNewTimeStamp(app, json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
		assertEquals("", Utilities.getNewTimeStamp(app).get(0).getEventsTimeStamp());
	}
}
