package com.quanorio.android.phone.jrjjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanorio.android.ad.UpdateDownloadAsyncTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import stubs.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	private HttpStandIn packageHost;
	private InfoActivity activity;

	@Before
	public void start() throws Exception {
		packageHost = new HttpStandIn(new File("stubs/data")).start();
		activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
	}

	@After
	public void stop() {
		packageHost.stop();
	}

	/**
	 * Reads confirm_count from the same preferences file that JrjJokeActivity uses. It defaults to
	 * 0 when the key was never written, so an untouched counter reads as zero.
	 */
	private int confirmCount() {
		return activity.getSharedPreferences(JrjJokeActivity.COUNT_PREFERENCES_FILE, Context.MODE_PRIVATE)
				.getInt("confirm_count", 0);
	}

	/** Waits for the installer that a finished download opens, and checks the file it was given. */
	private void assertInstallerOpensDownloadOf(String path) throws Exception {
		// Peeking leaves the intent queued so that the next line consumes it. waitFor gives up
		// after ten seconds and returns false, which fails the assert.
		assertTrue(Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer's data URI carries the saved file's path, and the next lines compare that
		// file with the served one, so a truncated or altered download fails here.
		File saved = new File(installer.getData().getPath());
		assertEquals(new String(Files.readAllBytes(new File("stubs/data" + path).toPath())),
				new String(Files.readAllBytes(saved.toPath())));
		// Exactly one hit shows that the package was fetched once for this click.
		assertEquals(1, packageHost.hits(path));
		assertEquals(1, confirmCount());
	}

	@Test
	public void concernOpensItsPageInTheBrowser() {
		activity.findViewById(R.id.concern).performClick();
		// Before activity checks are turned on, the started intent is only recorded, so the first
		// click needs no resolver.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(activity.getString(R.string.concern_url), browser.getDataString());

		// a device without the stock browser opens the page in the browser it has
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo other = new ResolveInfo();
		other.activityInfo = new ActivityInfo();
		other.activityInfo.packageName = "org.example.browser";
		other.activityInfo.name = "org.example.browser.Main";
		// Registers a handler for exactly this VIEW intent, so that starting it passes
		// Robolectric's activity check.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.concern_url))), other);
		activity.findViewById(R.id.concern).performClick();
		browser = shadowOf(activity).getNextStartedActivity();
		// A null component shows that the second intent is implicit and names no particular app.
		assertNull(browser.getComponent());
		assertEquals(activity.getString(R.string.concern_url), browser.getDataString());
	}

	@Test
	public void phoneAppAsksFirstThenDownloads() throws Exception {
		activity.findViewById(R.id.jrj_iphone).performClick();
		// The click shows a confirmation dialog, and getLatestAlertDialog returns it.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// A condition that is always true pumps the main looper once, giving any work the click
		// queued a chance to run before the zero-hit check.
		Screens.waitFor(() -> true);
		assertEquals(0, packageHost.hits("/packages/small_amount.apk"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertInstallerOpensDownloadOf("/packages/small_amount.apk");
	}

	@Test
	public void padAppDownloadsOnAndroid3AndLaterOnly() throws Exception {
		// A release of 2.3.6 is below 3, so the pad button must only show the version_low toast
		// and start nothing.
		ShadowBuild.setVersionRelease("2.3.6");
		activity.findViewById(R.id.jrj_ipad).performClick();
		assertEquals(activity.getString(R.string.version_low), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The test expects release "10" to count as Android 3 or later.
		ShadowBuild.setVersionRelease("10");
		activity.findViewById(R.id.jrj_ipad).performClick();
		assertInstallerOpensDownloadOf("/packages/free_pad.apk");
	}

	@Test
	public void aFailedDownloadShowsAMessageAndNoInstaller() {
		// Starts the task directly, without a button or dialog, on a package path that has no file
		// under the data folder.
		new UpdateDownloadAsyncTask(activity, "http://packages.example:6767/packages/missing.apk").execute();
		assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A failed download leaves confirm_count at 0.
		assertEquals(0, confirmCount());
	}

	@Test
	public void progressReachesAHundredForAPackageOver21MB() throws Exception {
		// 25,000,000 zero bytes, so the size is what is tested, not the content.
		byte[] pkg = new byte[25000000];
		// Port 0 lets the system pick a free port, which is read back by getAddress().getPort()
		// when the URL is built.
		HttpServer bigHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		bigHost.createContext("/", exchange -> {
			// The full length is declared in the response headers, so the client knows the total
			// that its progress is measured against.
			exchange.sendResponseHeaders(200, pkg.length);
			exchange.getResponseBody().write(pkg);
			exchange.close();
		});
		bigHost.start();
		try {
			new UpdateDownloadAsyncTask(activity, "http://localhost:" + bigHost.getAddress().getPort() + "/big.apk").execute();
			assertTrue(Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
			// This is checked only after the installer starts, so 100 means the whole body was
			// counted by the time the download finished.
			assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		} finally {
			// Stopping in finally frees the port even when an assert fails.
			bigHost.stop(0);
		}
	}
}
