/*
 * Polls conditions by pumping the Robolectric main looper in a loop. It reads screen text by
 * walking views: page texts come from each page's content_txt, and dialog text from every visible,
 * non-empty TextView under the latest dialog's decor view.
 */
package com.quanorio.android.phone.jrjjoke;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the main looper while the app's background work (fetches, downloads) goes on,
 * and read what a screen or dialog shows.
 */
public class Screens {

	/** Runs the main looper until done holds, for up to ten seconds. */
	public static boolean waitFor(BooleanSupplier done) {
		// Measured by the wall clock, since the fetches and downloads run on real threads whose
		// time the looper clock does not control.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs everything due on the main looper, so results posted by background threads are
			// handled before done is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				// The 20 ms pause lets background threads progress, giving at most about 500 polls
				// in ten seconds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure.
				return false;
			}
		}
		return false;
	}

	/** Runs the main looper with its clock moved on, for delayed posts. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** READ_PHONE_STATE is granted at install for the manifest's target SDK. */
	public static void installAsPhone() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** The text of each page, in order. */
	public static String[] pages(ScrollLayout pages) {
		String[] texts = new String[pages.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			// Every page is expected to hold a TextView with the id content_txt.
			texts[i] = ((TextView) pages.getChildAt(i).findViewById(R.id.content_txt)).getText().toString();
		}
		return texts;
	}

	/** The texts that the latest dialog shows while it is showing, else null. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		collectText(dialog.getWindow().getDecorView(), sb);
		// Texts are joined with newlines, and trim drops the last one.
		return sb.toString().trim();
	}

	private static void collectText(View view, StringBuilder sb) {
		// Stopping here skips the whole subtree, so text inside a hidden container is never
		// collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so that no blank lines appear.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
