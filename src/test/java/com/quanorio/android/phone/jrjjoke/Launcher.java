/*
 * Grants the phone permission and launches the main activity. It waits until there are pages or
 * the no_more_joke dialog, then until the ad banner shows, and prints the pages, current page,
 * banner state and dialog text.
 */
package com.quanorio.android.phone.jrjjoke;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would, against the stand-ins that stubs/start runs, and prints what
 * the screen shows once its fetches are done. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() {
		Screens.installAsPhone();
		JrjJokeActivity activity = Robolectric.buildActivity(JrjJokeActivity.class).setup().get();
		View banner = activity.findViewById(R.id.ad);
		ScrollLayout pages = activity.findViewById(R.id.scrollLayout);
		String noMore = activity.getString(R.string.no_more_joke);
		// The results of waitFor are ignored, so after at most ten seconds per wait the run prints
		// whatever state it reached instead of failing.
		Screens.waitFor(() -> pages.getChildCount() > 0 || String.valueOf(Screens.dialogText()).contains(noMore));
		Screens.waitFor(() -> banner.getVisibility() == View.VISIBLE);
		String[] texts = Screens.pages(pages);
		System.out.println("== " + activity.getString(R.string.app_name) + " ==");
		for (int i = 0; i < texts.length; i++) {
			System.out.println("page " + i + ": " + texts[i]);
		}
		System.out.println("current page: " + pages.getCurScreen());
		System.out.println("banner shows: " + (banner.getVisibility() == View.VISIBLE));
		System.out.println("dialog: " + Screens.dialogText());
	}
}
