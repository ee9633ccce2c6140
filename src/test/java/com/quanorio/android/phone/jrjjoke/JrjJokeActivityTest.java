package com.quanorio.android.phone.jrjjoke;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quanorio.android.pad.common.JrjJokeDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JrjJokeActivityTest {

	@Test
	public void storedJokesShowAsPages() {
		JrjJokeDatabaseHelper db = new JrjJokeDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
		for (String id : new String[] { "1", "2" }) {
			ContentValues values = new ContentValues();
			values.put("_id", id);
			values.put("_text", "joke " + id);
			db.insertTable(values);
		}
		db.close();
		JrjJokeActivity activity = Robolectric.buildActivity(JrjJokeActivity.class).setup().get();
		ScrollLayout pages = activity.findViewById(R.id.scrollLayout);
		assertEquals(2, pages.getChildCount());
		assertEquals("joke 1", ((TextView) pages.getChildAt(0).findViewById(R.id.content_txt)).getText().toString());
	}
}
