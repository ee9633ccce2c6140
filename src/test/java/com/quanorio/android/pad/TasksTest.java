/*
 * Runs each of the library's background tasks against a TabletClient and real DataMgr storage. It
 * covers BlobDownloadTask's lookup through RAM, database and HTTP, QueueProducerTask's queuing,
 * SendTask's batching and cached answers, and ReceiveTask's storing. start() installs a main
 * handler that records each posted list together with how many lists had been sent at that moment,
 * so tests can check order across threads. run() starts one task on a worker thread, and
 * stopWorker() ends it after each test.
 */
package com.quanorio.android.pad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quanorio.android.pad.common.AbstrackTask;
import com.quanorio.android.pad.common.BlobDownloadTask;
import com.quanorio.android.pad.common.QueueProducerTask;
import com.quanorio.android.pad.common.ReceiveTask;
import com.quanorio.android.pad.common.SendTask;
import com.quanorio.android.pad.model.BodyFactory;
import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.CommonBody;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;
import com.quanorio.android.pad.model.po.JsonNewsTypeData;
import com.quanorio.android.pad.model.po.JsonNewsTypeListData;
import com.quanorio.android.pad.model.po.JsonSubGroupData;
import com.quanorio.android.pad.model.po.JsonTopGroupData;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.req.JsonFavoriteReq;
import com.quanorio.android.pad.model.req.ReportReq;
import com.quanorio.android.pad.model.req.RtReq;
import com.quanorio.android.pad.model.resp.JsonFavoriteResp;
import com.quanorio.android.pad.model.resp.JsonNewsTypeListResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.phone.jrjjoke.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

	private TabletClient client;
	private DataMgr dm;
	/** What the library posts to the caller's main handler, and how many lists had been sent by then. */
	private final List<BodyList> posted = Collections.synchronizedList(new ArrayList<BodyList>());
	private final List<Integer> sentBefore = Collections.synchronizedList(new ArrayList<Integer>());
	/**
	 * The test's single worker and its task, kept so stopWorker can stop and join them.
	 */
	private Thread worker;
	private AbstrackTask task;

	@Before
	public void start() {
		client = new TabletClient();
		dm = DataMgr.getInstance(client);
		AbstrackTask.setMainHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				// Counted when the message is queued, not when it is handled, so the count
				// reflects the order in which the worker posted and sent.
				sentBefore.add(client.sent().size());
				posted.add((BodyList) msg.obj);
				// The message is still delivered to the main looper, so posting otherwise behaves
				// as usual.
				return super.sendMessageAtTime(msg, uptimeMillis);
			}
		});
	}

	@After
	public void stopWorker() throws Exception {
		if (worker != null) {
			// Both flags are cleared and the thread interrupted so a task waiting or looping on
			// either one ends; join gives up after 5 seconds.
			client.connected = false;
			task.isRunning = false;
			worker.interrupt();
			worker.join(5000);
		}
	}

	/**
	 * The intersection bound lets one argument serve as the task whose isRunning is cleared and as
	 * the Runnable the thread runs.
	 */
	private <T extends AbstrackTask & Runnable> void run(T runnable) {
		task = runnable;
		worker = new Thread(runnable);
		worker.start();
	}

	private static List<Class<?>> classes(List<? extends CommonBody> bodies) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (CommonBody body : bodies) {
			classes.add(body.getClass());
		}
		return classes;
	}

	@Test
	public void blobDownloadLooksInRamThenTheDatabaseThenHttpAndCachesAsAsked() throws Exception {
		HttpStandIn host = new HttpStandIn(new File("stubs/data")).start();
		try {
			String ram = "http://ads.example:6767/img/ram.png";
			String db = "http://ads.example:6767/img/db.png";
			String http = "http://ads.example:6767/img/banner.png";
			// Each URL is seeded in a different place: ram only in the in-memory map, db only in
			// the database, banner in neither.
			DataMgr.putBlobMap(ram, new byte[] { 1 });
			dm.insertBlob(db, new byte[] { 2 });
			List<ArrayList<byte[]>> received = new ArrayList<ArrayList<byte[]>>();
			// With the flags true, false, the assertions show the downloaded blob stored in the
			// database but not in the RAM map.
			new BlobDownloadTask(received::add, client, true, false).execute(ram, db, http);
			assertTrue(Screens.waitFor(() -> !received.isEmpty()));

			byte[] banner = Files.readAllBytes(new File("stubs/data/img/banner.png").toPath());
			ArrayList<byte[]> blobs = received.get(0);
			assertArrayEquals(new byte[] { 1 }, blobs.get(0));
			assertArrayEquals(new byte[] { 2 }, blobs.get(1));
			assertArrayEquals(banner, blobs.get(2));
			// Zero hits for the first two URLs shows that RAM and database lookups answer before
			// any HTTP request is made.
			assertEquals(0, host.hits("/img/ram.png") + host.hits("/img/db.png"));
			assertArrayEquals(banner, dm.queryBlob(http));
			assertNull(DataMgr.getBlobMap(http));
		} finally {
			host.stop();
		}

		// a body that ends before its declared length is neither returned nor cached
		HttpServer cutShort = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		cutShort.createContext("/", exchange -> {
			// Declaring 1000 bytes but writing 500 ends the body early, so the client sees a
			// premature end of stream.
			exchange.sendResponseHeaders(200, 1000);
			exchange.getResponseBody().write(new byte[500]);
			exchange.close();
		});
		cutShort.start();
		try {
			String url = "http://localhost:" + cutShort.getAddress().getPort() + "/cut.png";
			List<ArrayList<byte[]>> received = new ArrayList<ArrayList<byte[]>>();
			new BlobDownloadTask(received::add, client, true, true).execute(url);
			assertTrue(Screens.waitFor(() -> !received.isEmpty()));
			// A failed download still yields one entry, null at its position, so the result list
			// keeps one slot per URL.
			assertNull(received.get(0).get(0));
			assertNull(dm.queryBlob(url));
			assertNull(DataMgr.getBlobMap(url));
		} finally {
			cutShort.stop(0);
		}
	}

	@Test
	public void queueProducerQueuesRequestsAndDropsADuplicateRtReq() throws Exception {
		// loadStockCodeFromDB gives a favourites request whose JSON lists stored codes, among them
		// 399001.
		JsonFavoriteReq favourites = dm.loadStockCodeFromDB();
		int size = new QueueProducerTask(ISendReq.reqQueue, 9)
				.execute(ProtocolTest.rtReq("600000", (short) 0), ProtocolTest.rtReq("600000", (short) 0), ProtocolTest.rtReq("000002", (short) 0), favourites).get(5, TimeUnit.SECONDS);
		assertEquals(3, size);
		for (CommonReq req : ISendReq.reqQueue) {
			assertEquals(9, req.getClientObjId());
			assertTrue(req.inQueueTime > 0);
		}
		assertTrue(favourites.jsonString.contains("399001"));
		assertEquals(favourites.jsonString.length() + 1, favourites.getBodyLength());
	}

	@Test
	public void sendTaskSendsBatchesOfAtMostThreeAndPostsCachedAnswersFirst() {
		// Seeds the database so the ReportReq can be answered from cache, and the RT index map so
		// 000004's request goes out with index 42.
		dm.insertStock(DataMgrTest.report("600000", 1000, 1));
		DataMgr.putReqRtIndex("000004", (byte) 1, (short) 42);
		ReportReq report = (ReportReq) BodyFactory.createBodyById(40003);
		report.reqStockCode = new StockCode("600000", (byte) 1);
		report.needCache = true;
		report.setClientObjId(5);
		JsonFavoriteReq favourites = dm.loadStockCodeFromDB();
		favourites.needCache = true;
		// needCache without needRealTime means this request is answered from cache and never sent.
		favourites.needRealTime = false;
		favourites.setClientObjId(6);
		ISendReq.reqQueue.add(report);
		ISendReq.reqQueue.add(favourites);
		for (String code : new String[] { "000001", "000002", "000003", "000004" }) {
			ISendReq.reqQueue.add(ProtocolTest.rtReq(code, (short) 0));
		}
		run(new SendTask(client, ISendReq.reqQueue));
		// Six queued minus the cache-only favourites leaves five bodies, the report and four
		// RtReqs, sent as batches of 3 and 2.
		assertTrue(Screens.waitFor(() -> client.sent().size() == 2));

		List<BodyList> sent = client.sent();
		assertEquals(3, sent.get(0).getBodyNum());
		assertEquals(2, sent.get(1).getBodyNum());
		List<CommonBody> all = new ArrayList<CommonBody>(sent.get(0).getBodyVector());
		all.addAll(sent.get(1).getBodyVector());
		assertTrue(all.contains(report));
		assertTrue(!all.contains(favourites));
		for (CommonBody body : all) {
			if (body instanceof RtReq && ((RtReq) body).reqStockCode.code.equals("000004")) {
				assertEquals(42, ((RtReq) body).reqIndex);
			}
		}
		// each cached answer is posted before its request goes out, the one never sent too
		assertEquals(2, posted.size());
		// The two cached answers can be posted in either order, so the report's position is looked
		// up.
		int reportAt = classes(posted.get(0).getBodyVector()).contains(ReportResp.class) ? 0 : 1;
		ReportResp cached = (ReportResp) posted.get(reportAt).getBody(0);
		assertEquals(5, cached.getClientObjId());
		assertEquals("浦发银行", cached.retStock.name);
		// The cached report must be posted before the batch holding its request: with no list sent
		// yet if it went in the first batch, at most one otherwise.
		assertTrue(sentBefore.get(reportAt) <= (sent.get(0).getBodyVector().contains(report) ? 0 : 1));
		JsonFavoriteResp cachedList = (JsonFavoriteResp) posted.get(1 - reportAt).getBody(0);
		assertEquals(6, cachedList.getClientObjId());
		assertEquals(2, cachedList.retReports.size());
	}

	@Test
	public void sendTaskSendsABatchThatACacheOnlyRequestEmptiedTheQueueAfterAndEndsWhenTheConnectionDrops() throws Exception {
		ReportReq report = (ReportReq) BodyFactory.createBodyById(40003);
		report.reqStockCode = new StockCode("600000", (byte) 1);
		JsonFavoriteReq favourites = dm.loadStockCodeFromDB();
		// The report is taken first; the favourites request, needing no real-time data, then
		// empties the queue, and the one-body batch must still go out rather than wait for more.
		favourites.needRealTime = false;
		favourites.setPriority((byte) 101);
		ISendReq.reqQueue.add(report);
		ISendReq.reqQueue.add(favourites);
		run(new SendTask(client, ISendReq.reqQueue));
		assertTrue(Screens.waitFor(() -> client.sent().size() == 1));
		assertEquals(List.of(report), client.sent().get(0).getBodyVector());

		// Dropping the connection alone, with isRunning still true, must end SendTask within 5
		// seconds.
		client.connected = false;
		worker.join(5000);
		assertFalse(worker.isAlive());
	}

	/**
	 * Builds a news-type catalogue at version ver with one type of two columns; the name shows
	 * which copy was kept.
	 */
	static JsonNewsTypeListResp newsTypes(int ver, String name) {
		JsonNewsTypeListResp resp = new JsonNewsTypeListResp();
		resp.ver = ver;
		resp.iconRoot = "http://icons.example/";
		JsonNewsTypeListData type = new JsonNewsTypeListData();
		type.name = name;
		type.cols = new ArrayList<JsonNewsTypeData>(List.of(new JsonNewsTypeData("25", "资讯"), new JsonNewsTypeData("26", "研报")));
		resp.types = new ArrayList<JsonNewsTypeListData>(List.of(type));
		return resp;
	}

	static JsonTopGroupsResp topGroups(int ver, String name) {
		JsonTopGroupsResp resp = new JsonTopGroupsResp();
		resp.ver = ver;
		resp.iconRoot = "http://icons.example/";
		JsonTopGroupData group = new JsonTopGroupData();
		group.id = "7";
		group.name = name;
		group.datas = new ArrayList<JsonSubGroupData>(List.of(new JsonSubGroupData("71", "银行")));
		resp.datas = new ArrayList<JsonTopGroupData>(List.of(group));
		return resp;
	}

	/**
	 * Queues one answer list and waits until the receive task posts that very list, so what it
	 * stored can be checked right after.
	 */
	private void receive(CommonBody... bodies) {
		BodyList list = new BodyList();
		for (CommonBody body : bodies) {
			list.addBody(body);
		}
		// Taken before queuing so the wait cannot be met by an earlier post.
		int before = posted.size();
		client.answers.add(list);
		assertTrue(Screens.waitFor(() -> posted.size() == before + 1));
		assertSame(list, posted.get(before));
	}

	@Test
	public void receiveTaskStoresAnswersAndReplacesCataloguesOnlyWithNewerVersions() throws Exception {
		run(new ReceiveTask(client));
		JsonNewsTypeListResp news = newsTypes(2, "港股风向");
		JsonTopGroupsResp groups = topGroups(5, "行业");
		// One list carries a quote report and both catalogues; the report is stored and both
		// catalogues become DataMgr's held copies.
		receive(DataMgrTest.report("600036", 3300, 1), news, groups);
		assertEquals(3300, dm.loadStock(new StockCode("600036", (byte) 1)).i_retClose);
		assertSame(news, DataMgr.newsType);
		assertSame(groups, DataMgr.groupType);

		// The same news version 2 and the lower group version 4 are both refused: only a strictly
		// higher ver replaces a catalogue, in memory and in the database.
		receive(newsTypes(2, "旧的"), topGroups(4, "旧的"));
		assertSame(news, DataMgr.newsType);
		assertSame(groups, DataMgr.groupType);
		JsonNewsTypeListResp storedNews = dm.loadNewsTypeDefaultValue();
		assertEquals(2, storedNews.ver);
		assertEquals("港股风向", storedNews.types.get(0).name);
		assertEquals("研报", storedNews.types.get(0).cols.get(1).name);
		JsonTopGroupsResp storedGroups = dm.loadTopGroupsDefaultValue();
		assertEquals(5, storedGroups.ver);
		assertEquals("行业", storedGroups.datas.get(0).name);
		assertEquals("银行", storedGroups.datas.get(0).datas.get(0).name);

		// a newer top-groups answer is parsed against the held top groups, not the news types
		receive(newsTypes(9, "新的"));
		// Version 6 beats the stored 5; the body is built from wire bytes under id 40079, so
		// ReceiveTask gets the object the parser makes.
		String json = "{\"VER\":6,\"ICONROOT\":\"http://icons.example/\",\"GROUPS\":[{\"ICON\":\"g.png\",\"ID\":\"8\",\"NAME\":\"概念\",\"SUBGRPS\":[{\"ID\":\"81\",\"NAME\":\"芯片\"}]}]}";
		receive(ProtocolTest.parse(ProtocolTest.respPackage(0, ProtocolTest.body(40079, 3, 1, ProtocolTest.unicode(json)))).getBody(0));
		assertEquals("芯片", dm.loadTopGroupsDefaultValue().datas.get(0).datas.get(0).name);

		// the task ends when the connection drops
		client.connected = false;
		// The worker ends once isConnected turns false, and isAlive confirms it finished within
		// the join limit.
		worker.join(5000);
		assertFalse(worker.isAlive());
	}
}
