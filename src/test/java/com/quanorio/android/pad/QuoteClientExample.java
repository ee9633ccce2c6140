/*
 * Runs the library's send and receive tasks on daemon threads against a live server on
 * UsageServerStandIn.PORT. The overridden sendBodyList turns each batch into a blocking
 * processPackageList call and queues any answer where ReceiveTask polls. The main handler prints
 * each answered body and sets a flag. At the end, clearing connected and isRunning and
 * disconnecting lets both tasks and the socket wind down.
 */
package com.quanorio.android.pad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quanorio.android.pad.common.AbstrackTask;
import com.quanorio.android.pad.common.NetConnection;
import com.quanorio.android.pad.common.QueueProducerTask;
import com.quanorio.android.pad.common.ReceiveTask;
import com.quanorio.android.pad.common.SendTask;
import com.quanorio.android.pad.model.BodyFactory;
import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.CommonBody;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;
import com.quanorio.android.pad.model.req.LoginReq;
import com.quanorio.android.pad.model.resp.CommonResp;
import com.quanorio.android.phone.jrjjoke.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.UsageServerStandIn;

/**
 * An example of the quote client, doing the tablet app's part: it hands the library's tasks an
 * ISendReq that sends each BodyList through NetConnection to the stand-in that stubs/quote-example
 * runs, queues one LoginReq and prints what ReceiveTask posts. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteClientExample {

	@Test
	public void loginThroughThePipeline() {
		// The port is cast to the short NetConnection takes, so it must stay below 32768.
		NetConnection nc = new NetConnection("stats.example", (short) UsageServerStandIn.PORT);
		TabletClient tablet = new TabletClient() {
			@Override
			public synchronized void sendBodyList(BodyList bodyList) {
				// Synchronized like the base method, so calls on the one shared connection never
				// overlap.
				BodyList answer = nc.processPackageList(bodyList, this);
				// A null answer, as from a refused connection, is dropped, and ReceiveTask simply
				// finds nothing to read.
				if (answer != null) {
					answers.add(answer);
				}
			}
		};
		// DataMgr is bound to this client before any task runs; the TabletClient constructor
		// cleared the previous singleton.
		DataMgr.getInstance(tablet);

		AtomicBoolean answered = new AtomicBoolean();
		AbstrackTask.setMainHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				for (CommonBody body : ((BodyList) msg.obj).getBodyVector()) {
					CommonResp resp = (CommonResp) body;
					System.out.println(resp.getClass().getSimpleName() + ": id " + resp.getId()
							+ ", retSucc " + resp.retSucc + ", clientObjId " + resp.getClientObjId());
				}
				// Only set after every body of the posted list has been printed, so waitFor ends
				// after a full answer.
				answered.set(true);
			}
		});
		SendTask send = new SendTask(tablet, ISendReq.reqQueue);
		ReceiveTask receive = new ReceiveTask(tablet);
		// Daemon threads, so a task still blocked at the end does not keep the JVM alive.
		for (Runnable task : new Runnable[] { send, receive }) {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			thread.start();
		}

		LoginReq login = (LoginReq) BodyFactory.createBodyById(41001);
		login.szDeviceId = "quote-client-example";
		// The length drops by 43 and grows by the 20 characters of the new device id, a net 23
		// bytes less.
		login.setBodyLength(login.getBodyLength() - 43 + login.szDeviceId.length());
		// clientObjId 7 tags the request, and QueueProducerTask puts it on the shared reqQueue
		// that SendTask drains.
		new QueueProducerTask(ISendReq.reqQueue, 7).execute(login);

		if (!Screens.waitFor(answered::get)) {
			System.out.println("no answer from stats.example:" + UsageServerStandIn.PORT);
		}
		// Clearing connected and both isRunning flags lets the loops end, and disconnect closes
		// the socket.
		tablet.connected = false;
		send.isRunning = false;
		receive.isRunning = false;
		nc.disconnect();
	}
}
