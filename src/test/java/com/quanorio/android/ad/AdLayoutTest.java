/*
 * Robolectric tests of the ad flow, each against a new HttpStandIn over stubs/data and a fully
 * set-up JrjJokeActivity. They cover the built-in banner and its large dialog, an ad server error,
 * a large ad that decodes to no image, a page ad that opens LargeAdActivity, and a download ad
 * that asks before fetching and opening the package. Waits go through Screens.waitFor, whose
 * boolean result each test asserts true.
 */
package com.quanorio.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quanorio.android.phone.jrjjoke.JrjJokeActivity;
import com.quanorio.android.phone.jrjjoke.R;
import com.quanorio.android.phone.jrjjoke.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

	private HttpStandIn adServer;
	private JrjJokeActivity activity;

	@Before
	public void start() throws Exception {
		// The server starts before the activity, so the banner the activity loads during setup
		// finds it running.
		adServer = new HttpStandIn(new File("stubs/data")).start();
		activity = Robolectric.buildActivity(JrjJokeActivity.class).setup().get();
	}

	@After
	public void stop() {
		// Stopping the server after each test leaves it free for the next test's start.
		adServer.stop();
	}

	private static int imageWidth(ImageView image) {
		// Reads the decoded bitmap's pixel width, which tells which image the view got.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	/** A banner for another product, shown once its ad and image are in. */
	private AdLayout bannerFor(String productId) {
		AdLayout banner = new AdLayout(activity);
		banner.show(productId);
		assertTrue(Screens.waitFor(() -> banner.getVisibility() == View.VISIBLE));
		return banner;
	}

	@Test
	public void bannerShowsTheAdImageAndALargeOneOnTap() {
		AdLayout banner = activity.findViewById(R.id.ad);
		assertTrue(Screens.waitFor(() -> banner.getVisibility() == View.VISIBLE));
		ImageView image = banner.findViewWithTag("adImage");
		// The banner and the large dialog are told apart by image width, 320 here and 240 in the
		// dialog.
		assertEquals(320, imageWidth(image));

		image.performClick();
		// The count is checked right after the click with no wait, so the tap itself must write
		// ad_count.
		assertEquals(1, activity.getSharedPreferences(JrjJokeActivity.COUNT_PREFERENCES_FILE, Context.MODE_PRIVATE)
				.getInt("ad_count", 0));
		assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdLargeDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		Dialog large = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the large image as its first child.
		assertEquals(240, imageWidth((ImageView) ((ViewGroup) large.findViewById(android.R.id.content)).getChildAt(0)));
	}

	@Test
	public void anAdServerErrorKeepsTheBannerHidden() {
		AdLayout banner = new AdLayout(activity);
		banner.show("999");
		// The request path is built from the product id and the screen width in pixels, so it must
		// match AdUrl.getWidthPixels for the hit to count.
		String path = "/999/json/" + AdUrl.getWidthPixels(activity);
		assertTrue(Screens.waitFor(() -> adServer.hits(path) == 1));
		// After the one hit, a short idle lets late response handling run before the banner is
		// checked to still be GONE.
		Screens.idleFor(100);
		assertEquals(View.GONE, banner.getVisibility());
	}

	/** Real decoding, which gives no bitmap for bytes that are no image. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLargeAdThatIsNoImageOffersARetry() {
		AdLargeDialog large = new AdLargeDialog(activity, "http://ads.example:6767/ad/page.html");
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		assertEquals("加载失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Once the retry alert is up, the large dialog itself must not be showing.
		assertTrue(!large.isShowing());
	}

	@Test
	public void aPageAdOpensLargeAdActivityOnItsUrl() {
		bannerFor("1012026").findViewWithTag("adImage").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LargeAdActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://ads.example:6767/ad/page.html", intent.getStringExtra("url"));
		// Building LargeAdActivity from the captured intent checks the hand-off end to end: its
		// WebView must load the same url.
		Activity page = Robolectric.buildActivity(LargeAdActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://ads.example:6767/ad/page.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aDownloadAdAsksFirstThenDownloads() {
		bannerFor("1012027").findViewWithTag("adImage").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The test waits for a started activity only after the positive button is pressed.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("ad_app.apk"));
		// Exactly one hit means the package was fetched once.
		assertEquals(1, adServer.hits("/packages/ad_app.apk"));
	}
}
