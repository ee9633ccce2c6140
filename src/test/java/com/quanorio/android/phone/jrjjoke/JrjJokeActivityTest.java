package com.quanorio.android.phone.jrjjoke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quanorio.android.pad.common.JrjJokeDatabaseHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.HttpStandIn;
import stubs.UsageServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class JrjJokeActivityTest {

	private HttpStandIn feed;
	private UsageServerStandIn usageServer;

	@After
	public void stopStandIns() throws Exception {
		// These fields are null when the test did not start that server.
		if (feed != null) {
			feed.stop();
		}
		if (usageServer != null) {
			usageServer.stop();
		}
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores jokes in jrj_joke.db as an earlier run left them. */
	private static void store(String... ids) {
		// store and storedCount both open the helper with version 1 and close it when they are
		// done.
		JrjJokeDatabaseHelper db = new JrjJokeDatabaseHelper(app(), 1);
		for (String id : ids) {
			ContentValues values = new ContentValues();
			values.put("_id", id);
			// The text "stored " + id lets assertions tell stored jokes from fed ones by text
			// alone.
			values.put("_text", "stored " + id);
			db.insertTable(values);
		}
		db.close();
	}

	private static int storedCount() {
		JrjJokeDatabaseHelper db = new JrjJokeDatabaseHelper(app(), 1);
		int count = db.loadAll().size();
		db.close();
		return count;
	}

	private static String feedPath() {
		// dayForWeek follows ISO numbering, as the holiday test asserts, so 6 and 7 are Saturday
		// and Sunday. For example, a Saturday gives 6 and the path /holiday.json.
		return JrjJokeActivity.dayForWeek() >= 6 ? "/holiday.json" : "/workday.json";
	}

	private static JSONArray feedJokes() throws Exception {
		return new JSONArray(new String(Files.readAllBytes(new File("stubs/data" + feedPath()).toPath()), "UTF-8"));
	}

	private static JrjJokeActivity launch() {
		return Robolectric.buildActivity(JrjJokeActivity.class).setup().get();
	}

	private static boolean noMoreJokeShows() {
		// String.valueOf turns a null dialog text into "null", so no dialog gives false rather
		// than an exception.
		return String.valueOf(Screens.dialogText()).contains(app().getString(R.string.no_more_joke));
	}

	private static SharedPreferences counters() {
		return app().getSharedPreferences(JrjJokeActivity.COUNT_PREFERENCES_FILE, Context.MODE_PRIVATE);
	}

	private static ScrollLayout pages(JrjJokeActivity activity) {
		return activity.findViewById(R.id.scrollLayout);
	}

	@Test
	public void storedJokesShowAndStayWhenTheFeedIsDown() {
		// 130 jokes with ids "0" to "129"; they are expected as pages in that same order.
		String[] ids = new String[130];
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = String.valueOf(i);
			texts[i] = "stored " + i;
		}
		store(ids);
		JrjJokeActivity activity = launch();
		assertArrayEquals(texts, Screens.pages(pages(activity)));
		View page129 = pages(activity).getChildAt(129).findViewById(R.id.content_txt);
		// Even the last of 130 pages has a solid ColorDrawable background; the cast fails if it
		// has any other kind.
		assertEquals(0xff864d91, ((ColorDrawable) page129.getBackground()).getColor());
		// No feed is started here, yet no_more_joke still shows and the stored pages are left as
		// they were.
		assertTrue(Screens.waitFor(JrjJokeActivityTest::noMoreJokeShows));
		assertArrayEquals(texts, Screens.pages(pages(activity)));
	}

	@Test
	public void fetchAddsOnlyNewJokesFirstAndStoresThem() throws Exception {
		feed = new HttpStandIn(new File("stubs/data")).start();
		JSONArray jokes = feedJokes();
		// Only the feed's first joke is stored beforehand, so every other feed joke is new.
		store(jokes.getJSONObject(0).getString("id"));
		JrjJokeActivity activity = launch();
		ScrollLayout pages = pages(activity);
		assertTrue(Screens.waitFor(() -> pages.getChildCount() == jokes.length()));

		String[] expected = new String[jokes.length()];
		// New jokes come first, in feed order, and the stored one goes last. For example, a feed
		// of A, B, C with A stored gives the pages B, C, "stored A".
		for (int i = 1; i < jokes.length(); i++) {
			expected[i - 1] = jokes.getJSONObject(i).getString("text");
		}
		expected[jokes.length() - 1] = "stored " + jokes.getJSONObject(0).getString("id");
		assertArrayEquals(expected, Screens.pages(pages));
		// The stored count equals the feed length, so the new jokes were saved and the stored one
		// was not duplicated.
		assertEquals(jokes.length(), storedCount());
		// Holds exactly three colours, one per page, so the feed file is expected to contain three
		// jokes.
		int[] colours = { 0xffef6b36, 0xffd32d27, 0xffb83144 };
		for (int i = 0; i < jokes.length(); i++) {
			View page = pages.getChildAt(i).findViewById(R.id.content_txt);
			assertEquals(colours[i], ((ColorDrawable) page.getBackground()).getColor());
		}
		// Adding the new pages leaves the view on the first page.
		assertEquals(0, pages.getCurScreen());
	}

	@Test
	public void theHolidayFeedIsFetchedOnSaturdayAndSunday() throws Exception {
		feed = new HttpStandIn(new File("stubs/data")).start();
		// ISO day of week, from Monday as 1 to Sunday as 7.
		int today = LocalDate.now().getDayOfWeek().getValue();
		assertEquals(today, JrjJokeActivity.dayForWeek());
		launch();
		assertTrue(Screens.waitFor(() -> feed.hits(feedPath()) == 1));
		assertEquals(0, feed.hits(today >= 6 ? "/workday.json" : "/holiday.json"));
	}

	@Test
	public void nothingNewShowsNoMoreJoke() throws Exception {
		feed = new HttpStandIn(new File("stubs/data")).start();
		JSONArray jokes = feedJokes();
		String[] ids = new String[jokes.length()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = jokes.getJSONObject(i).getString("id");
		}
		// Every feed id is already stored, so the fetch brings nothing new.
		store(ids);
		JrjJokeActivity activity = launch();
		assertTrue(Screens.waitFor(JrjJokeActivityTest::noMoreJokeShows));
		assertEquals(ids.length, pages(activity).getChildCount());
		assertEquals(ids.length, storedCount());
		// Moves the looper clock on by one second, after which the dialog is expected to be gone.
		Screens.idleFor(1000);
		assertEquals(null, Screens.dialogText());
	}

	@Test
	public void refreshFetchesAgainButNotWhileAFetchRuns() throws Exception {
		AtomicInteger fetches = new AtomicInteger();
		CountDownLatch release = new CountDownLatch(1);
		// Binds HttpStandIn.PORT itself so that the app's feed requests reach this server. That is
		// why no HttpStandIn is started in this test.
		HttpServer slowFeed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HttpStandIn.PORT), 0);
		// A cached pool keeps other requests answered while a feed request blocks on the latch.
		slowFeed.setExecutor(Executors.newCachedThreadPool());
		slowFeed.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals(feedPath())) {
				fetches.incrementAndGet();
				try {
					// Holds the first feed request open until release, so the fetch is still
					// running when refresh is clicked.
					release.await();
				} catch (InterruptedException e) {
					// answer at once
				}
			}
			// An empty JSON array, so nothing new arrives.
			byte[] body = "[]".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		slowFeed.start();
		try {
			JrjJokeActivity activity = launch();
			View refresh = activity.findViewById(R.id.refresh);
			assertTrue(Screens.waitFor(() -> fetches.get() == 1));
			refresh.performClick();
			// The pause gives a second fetch time to reach the server if the click had started
			// one.
			Thread.sleep(300);
			Screens.waitFor(() -> true);
			assertEquals(1, fetches.get());

			// Lets the blocked fetch finish. Once no_more_joke shows, that fetch is over, so the
			// next refresh must reach the server again.
			release.countDown();
			assertTrue(Screens.waitFor(JrjJokeActivityTest::noMoreJokeShows));
			refresh.performClick();
			assertTrue(Screens.waitFor(() -> fetches.get() == 2));
		} finally {
			slowFeed.stop(0);
		}
	}

	/**
	 * Writes "last" and the ad, confirm and info counters before launch, so the activity reads
	 * them when it starts.
	 */
	private static void countersOf(int ad, int confirm, int info) {
		counters().edit().putString("last", "2026-01-01").putInt("ad_count", ad)
				.putInt("confirm_count", confirm).putInt("info_count", info).commit();
	}

	@Test
	public void usageReportCarriesTheCountersAndResetsThem() throws Exception {
		usageServer = new UsageServerStandIn().start();
		// Grants READ_PHONE_STATE before launch.
		Screens.installAsPhone();
		countersOf(2, 0, 1);
		JrjJokeActivity activity = launch();
		// info_count is the last counter reset
		assertTrue(Screens.waitFor(() -> counters().getInt("info_count", -1) == 0));
		assertEquals(1, usageServer.deviceIds().size());
		// The device string ends with the ad, confirm and info counters in that order, matching
		// countersOf(2, 0, 1).
		assertTrue(usageServer.deviceIds().get(0), usageServer.deviceIds().get(0).endsWith(";2;0;1;"));
		assertEquals(0, counters().getInt("ad_count", -1));
		// After the reset, one info click counts up from 0 to 1.
		activity.findViewById(R.id.info).performClick();
		assertEquals(1, counters().getInt("info_count", -1));
	}

	@Test
	public void usageCountersStayWhenTheServerIsDown() {
		// No usage server is started, so the report cannot connect.
		Screens.installAsPhone();
		countersOf(2, 0, 1);
		launch();
		// the joke fetch runs after the report on the same executor
		assertTrue(Screens.waitFor(JrjJokeActivityTest::noMoreJokeShows));
		// A failed report leaves the counters as they were written.
		assertEquals(2, counters().getInt("ad_count", -1));
		assertEquals(1, counters().getInt("info_count", -1));
	}

	/**
	 * The event time is down + at, so each event lands "at" milliseconds after the gesture began,
	 * with meta state 0.
	 */
	private static MotionEvent touch(long down, int action, float x, float y, long at) {
		return MotionEvent.obtain(down, down + at, action, x, y, 0);
	}

	@Test
	public void swipeMovesTheSliderAndBackReturnsToTheFirstPageThenEnds() {
		store("a", "b", "c");
		JrjJokeActivity activity = launch();
		ScrollLayout pages = pages(activity);
		PageControlView slider = activity.findViewById(R.id.pagecontrol);
		long down = SystemClock.uptimeMillis();
		// A leftward swipe from x 300 to 20 over 300 ms moves forward one page, from 0 to 1.
		pages.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 300, 100, 0));
		pages.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 150, 100, 100));
		pages.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 20, 100, 200));
		pages.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 20, 100, 300));
		assertEquals(1, pages.getCurScreen());
		assertEquals(1, (int) slider.getPageNum());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back on page 1 is handled: it returns true and moves to page 0.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(0, pages.getCurScreen());
		assertEquals(0, (int) slider.getPageNum());
		// The first back press only changed page. The second one, on the first page, is expected
		// to kill the process.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void draggingTheSliderMovesThePages() {
		store("a", "b", "c");
		JrjJokeActivity activity = launch();
		ScrollLayout pages = pages(activity);
		PageControlView slider = activity.findViewById(R.id.pagecontrol);
		long down = SystemClock.uptimeMillis();
		// Touches two pixels above the slider's bottom edge.
		float y = slider.getHeight() - 2;
		slider.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Drags to 5 pixels short of the right edge. With three pages this lands on the last page,
		// index 2, and scrolls to two page widths.
		slider.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, slider.getWidth() - 5, y, 100));
		assertEquals(2, pages.getCurScreen());
		assertEquals(2 * pages.getWidth(), pages.getScrollX());
	}

	@Test
	public void infoButtonCountsAndOpensTheInfoScreen() {
		JrjJokeActivity activity = launch();
		// The click counts info_count up from 0 and starts InfoActivity by its class name.
		activity.findViewById(R.id.info).performClick();
		assertEquals(1, counters().getInt("info_count", 0));
		assertEquals(InfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
