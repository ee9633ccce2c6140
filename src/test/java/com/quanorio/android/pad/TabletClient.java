/*
 * Implements ISendReq over the Robolectric application context with two in-memory channels.
 * sendBodyList records batches in sent, while receiveBodyList and isAvailable serve whatever a
 * test put into answers. The constructor resets DataMgr's static state and the shared request
 * queue, so each test must create a new TabletClient before it calls DataMgr.getInstance. All
 * other ISendReq methods do nothing, return their input or return null.
 */
package com.quanorio.android.pad;

import android.app.Fragment;
import android.content.ContextWrapper;

import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;
import com.quanorio.android.pad.model.req.CommonReq;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for the library's caller, the tablet app, which hands the library an ISendReq that is
 * also its Context. It keeps what the send task sends and hands the receive task the answers that
 * a test queues.
 */
public class TabletClient extends ContextWrapper implements ISendReq {

	/**
	 * Guarded by this object's lock; tests read it through sent(), which returns a copy while the
	 * send thread may still be adding.
	 */
	public final List<BodyList> sent = new ArrayList<BodyList>();
	/**
	 * A concurrent queue: tests add from their own thread while the receive task polls from its
	 * worker.
	 */
	public final LinkedBlockingQueue<BodyList> answers = new LinkedBlockingQueue<BodyList>();
	/**
	 * volatile so a worker thread sees the test setting it to false and leaves its loop.
	 */
	public volatile boolean connected = true;

	public TabletClient() {
		super(RuntimeEnvironment.getApplication());
		// each test starts with a new database, so the library's singleton starts anew too
		ReflectionHelpers.setStaticField(DataMgr.class, "instance", null);
		// A fresh map means RT indexes stored by one test never reach the next.
		ReflectionHelpers.setStaticField(DataMgr.class, "reqRtIndexMap", new HashMap<String, Short>());
		// reqQueue is static on ISendReq and shared by every client and task, so leftovers would
		// leak between tests.
		reqQueue.clear();
	}

	@Override
	public synchronized void sendBodyList(BodyList bodyList) {
		sent.add(bodyList);
	}

	public synchronized List<BodyList> sent() {
		return new ArrayList<BodyList>(sent);
	}

	@Override
	public BodyList receiveBodyList() {
		// poll returns null at once when nothing is queued instead of blocking the receive task.
		return answers.poll();
	}

	@Override
	public boolean isAvailable() {
		return !answers.isEmpty();
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	public void sendReq(String tag, CommonReq... req) {}
	public void cleanReqByFragmentTag(String fragmentTag) {}
	public BodyList processBodyList(BodyList bodyList) { return bodyList; }
	public void refreshReceiveResp(BodyList bodyList) {}
	public void startAllTimer() {}
	public void stopAllTimer() {}
	public void addFragment(Fragment fragment, int fragmentWith) {}
	public void replaceFragment(Fragment oldFragment, Fragment newFragment, int fragmentWith) {}
	public void removeAllFragment() {}
	public void removeFragmentTag(String fragment) {}
	public void removeLastFragment() {}
	public Fragment getLastFragment() { return null; }
	public void addFragmentTag(String tag) {}
	public CommonReq createReq(int type) { return null; }
}
