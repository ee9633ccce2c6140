/*
 * Robolectric tests of DataMgr's storage, each opening the manager with getInstance on a
 * TabletClient and checking round trips. Stock and index reports replace earlier rows; intraday
 * lines merge from a resume index that survives a new getInstance; global trends and index groups
 * reload in order. The watch list is seeded, merged with a server reply and cached; index lists
 * are grouped; clearAll leaves the database reopenable; and memos are saved, replaced and removed.
 * The static builders fill only the fields the assertions read.
 */
package com.quanorio.android.pad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanorio.android.pad.common.Constants;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.po.JsonStock;
import com.quanorio.android.pad.model.po.JsonStockCode;
import com.quanorio.android.pad.model.po.JsonStockIndexData;
import com.quanorio.android.pad.model.po.JsonStockIndexDataGroup;
import com.quanorio.android.pad.model.po.JsonStockIndexTrends;
import com.quanorio.android.pad.model.po.Note;
import com.quanorio.android.pad.model.po.ReportPriceData;
import com.quanorio.android.pad.model.po.RtLineData;
import com.quanorio.android.pad.model.po.Stock;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.po.StockIndexData;
import com.quanorio.android.pad.model.req.JsonFavoriteReq;
import com.quanorio.android.pad.model.resp.JsonFavoriteResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataTrendsResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.pad.model.resp.RtResp;
import com.quanorio.android.pad.model.resp.StockIndexResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataMgrTest {

	private DataMgr dm;

	@Before
	public void open() {
		dm = DataMgr.getInstance(new TabletClient());
	}

	static StockCode code(String code, int market) {
		return new StockCode(code, (byte) market);
	}

	/**
	 * Builds a report whose price rows step down by one from close: close 1010 with 2 levels gives
	 * buy prices 1010 and 1009. The volumes lie beyond the int range to check they are kept as
	 * longs.
	 */
	static ReportResp report(String code, int close, int levels) {
		ReportResp resp = new ReportResp();
		resp.retStock = new Stock(code, "浦发银行", (byte) 1);
		resp.i_retClose = close;
		resp.l_retVolume = 9000000000L;
		resp.l_retInnerVolume = 4800000000L;
		resp.retReportPriceData = new ReportPriceData[levels];
		for (int i = 0; i < levels; i++) {
			resp.retReportPriceData[i] = new ReportPriceData();
			resp.retReportPriceData[i].i_buyPrice = close - i;
		}
		return resp;
	}

	@Test
	public void stockReportsAreStoredAndReloaded() {
		dm.insertStock(report("600000", 1000, 5));
		// The second insert for the same code and market must replace the first, shrinking the
		// price rows from 5 to 2.
		dm.insertStock(report("600000", 1010, 2));
		ReportResp loaded = dm.loadStock(code("600000", 1));
		assertEquals("浦发银行", loaded.retStock.name);
		assertEquals(1010, loaded.i_retClose);
		assertEquals(9000000000L, loaded.l_retVolume);
		assertEquals(4800000000L, loaded.l_retInnerVolume);
		assertEquals(2, loaded.retReportPriceData.length);
		assertEquals(1009, loaded.retReportPriceData[1].i_buyPrice);
		// The same code on market 2 has no row, and loadStock then returns an empty response whose
		// retStock is null, not null itself.
		assertNull(dm.loadStock(code("600000", 2)).retStock);
	}

	@Test
	public void indexReportsAreStoredAndReloaded() {
		ReportIndexResp index = new ReportIndexResp();
		index.retStock = new Stock("000001", "上证指数", (byte) 1);
		index.i_retClose = 3200;
		index.sh_retUpNum = 700;
		dm.insertIndex(index);
		// Changing and reinserting the same object checks replacement: the close updates while
		// sh_retUpNum survives.
		index.i_retClose = 3210;
		dm.insertIndex(index);
		ReportIndexResp loaded = dm.loadIndex(code("000001", 1));
		assertEquals(3210, loaded.i_retClose);
		assertEquals(700, loaded.sh_retUpNum);
		// The index must land in the table index_t, checked through isDataExistByCodeAndMarket.
		assertTrue(dm.isDataExistByCodeAndMarket("index_t", "000001", (byte) 1));
	}

	static RtResp minutes(int from, long... volumes) {
		RtResp resp = new RtResp();
		resp.retStock = new Stock("600000", "浦发银行", (byte) 1);
		// retDate is today's date as a yyyymmdd int, so the lines carry today's date whenever the
		// test runs.
		resp.retDate = Integer.parseInt(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
		resp.retYesterdayClose = 1000;
		resp.retIndex = (short) from;
		resp.retDataNum = (short) volumes.length;
		// The array always has 251 slots; only from to from + count - 1 are filled, with price
		// rising by one per slot.
		resp.retRtLineDataArray = new RtLineData[251];
		for (int i = 0; i < volumes.length; i++) {
			RtLineData line = new RtLineData();
			line.price = 1000 + from + i;
			line.maPrice = 1000;
			line.volume = volumes[i];
			resp.retRtLineDataArray[from + i] = line;
		}
		return resp;
	}

	@Test
	public void intradayLinesMergeFromTheirResumeIndex() {
		dm.insertRT(minutes(0, 3000000100L, 3000000250L, 3000000400L));
		// After slots 0 to 2 the resume index is 3, the next slot to ask for.
		assertEquals(3, DataMgr.getReqRtIndex("600000", (byte) 1));

		// The second batch starts at slot 2, overlapping the last stored slot, and adds slot 3.
		RtResp merged = dm.insertRT(minutes(2, 3000000450L, 3000000600L));
		assertEquals(4, merged.retDataNum);
		assertEquals(3, merged.retLastValidIndex);
		long[] volumes = new long[4];
		for (int i = 0; i < 4; i++) {
			volumes[i] = merged.retRtLineDataArray[i].volume;
		}
		// Volumes come back as differences of running totals: slot 1 is 3000000250 - 3000000100 =
		// 150, slot 2 uses the newer 3000000450 - 3000000250 = 200, slot 3 is 3000000600 -
		// 3000000450 = 150, and slot 0 keeps its raw total.
		assertArrayEquals(new long[] { 3000000100L, 150, 200, 150 }, volumes);
		assertEquals(4, DataMgr.getReqRtIndex("600000", (byte) 1));
		RtResp otherMarket = minutes(0, 100);
		otherMarket.retStock = new Stock("600000", "浦发银行", (byte) 2);
		// The same code on market 2 gets its own resume index, here 1 after one line.
		dm.insertRT(otherMarket);
		// a restart reads the resume indexes back from the database
		dm = DataMgr.getInstance(new TabletClient());
		assertEquals(4, DataMgr.getReqRtIndex("600000", (byte) 1));
		assertEquals(1, DataMgr.getReqRtIndex("600000", (byte) 2));
		assertEquals(4, dm.loadRT(code("600000", 1)).retDataNum);
	}

	@Test
	public void theIntradayRangeTakesEveryMinuteAndALongSeriesKeepsItsSlots() {
		RtResp day = minutes(0, 100, 200);
		day.retRtLineDataArray[0].price = 980;
		day.retRtLineDataArray[0].maPrice = 995;
		day.retRtLineDataArray[1].price = 1010;
		RtResp stored = dm.insertRT(day);
		// delta is the largest distance of any minute from retYesterdayClose 1000: 980 is 20 away
		// and 1010 only 10, so 20; retMinPrice is the lowest price, 980.
		assertEquals(20, stored.delta);
		assertEquals(980, stored.retMinPrice);

		// a full day sent again from its last slot leaves more than 251 stored rows
		dm.insertRT(minutes(0, new long[251]));
		RtResp again = minutes(0, new long[251]);
		again.retIndex = 250;
		// The merge still reports 251 lines, one per slot.
		assertEquals(251, dm.insertRT(again).retDataNum);
	}

	@Test
	public void theGlobalIndexTrendKeepsOneSnapshot() {
		JsonIndexDataTrendsResp trend = new JsonIndexDataTrendsResp();
		trend.stockCode = new JsonStockCode();
		trend.stockCode.market = 0;
		trend.stockCode.setCode("HSI");
		trend.stockCode.setInnerCode("9001");
		trend.stockCode.name = "恒生指数";
		trend.close = 20000;
		trend.rows = new ArrayList<JsonStockIndexTrends>();
		for (int i = 0; i < 3; i++) {
			JsonStockIndexTrends row = new JsonStockIndexTrends();
			row.date = "2026-12-0" + (i + 1);
			row.close = 19900 + i;
			trend.rows.add(row);
		}
		dm.insertIndexGlobal(trend);
		// Inserting twice must not duplicate rows: three come back, not six.
		dm.insertIndexGlobal(trend);
		// The lookup carries only market and code; close, inner code and name must come back from
		// storage.
		JsonStockCode asked = new JsonStockCode();
		asked.market = 0;
		asked.setCode("HSI");
		JsonIndexDataTrendsResp loaded = dm.loadIndexGlobal(asked);
		assertEquals(3, loaded.rows.size());
		assertEquals("2026-12-03", loaded.rows.get(2).date);
		assertEquals(19902, loaded.rows.get(2).close);
		assertEquals(20000, loaded.close);
		assertEquals("9001", loaded.stockCode.getInnerCode());
		assertEquals("恒生指数", loaded.stockCode.name);
	}

	static JsonStockIndexDataGroup group(String name, String... codes) {
		JsonStockIndexDataGroup group = new JsonStockIndexDataGroup();
		group.name = name;
		group.idxs = new ArrayList<JsonStockIndexData>();
		for (String c : codes) {
			JsonStockIndexData data = new JsonStockIndexData();
			data.stockCode = new JsonStockCode();
			data.stockCode.market = 2;
			data.stockCode.setCode(c);
			data.stockCode.setInnerCode("in" + c);
			data.idx = 1000;
			group.idxs.add(data);
		}
		return group;
	}

	@Test
	public void indexGroupsAreStoredAndReloadedInOrder() {
		JsonIndexDataGroupResp resp = new JsonIndexDataGroupResp();
		resp.idxGroups = new ArrayList<JsonStockIndexDataGroup>();
		resp.idxGroups.add(group("沪深", "399001", "399006"));
		resp.idxGroups.add(group("全球", "DJI"));
		dm.insertIndexGroupData(resp);
		// A repeated insert replaces the groups instead of appending, and order within and between
		// groups is kept.
		dm.insertIndexGroupData(resp);
		JsonIndexDataGroupResp loaded = dm.loadIndexGroupData();
		assertEquals(2, loaded.idxGroups.size());
		assertEquals("沪深", loaded.idxGroups.get(0).name);
		assertEquals("399006", loaded.idxGroups.get(0).idxs.get(1).stockCode.getCode());
		assertEquals("全球", loaded.idxGroups.get(1).name);
		assertEquals(1, loaded.idxGroups.get(1).idxs.size());
		// getInnerCode is static and resolves a code to the inner code stored with the groups,
		// here "in" plus the code.
		assertEquals("inDJI", DataMgr.getInnerCode("DJI"));
	}

	static JsonStock serverStock(String code, int market, int status) {
		JsonStock stock = new JsonStock();
		stock.stockCode = code(code, market);
		// name is set to the code and close to 1234, so cached rows can be told apart and their
		// values checked.
		stock.name = code;
		stock.status = status;
		stock.close = 1234;
		return stock;
	}

	static List<String> codes(List<? extends Stock> stocks) {
		List<String> codes = new ArrayList<String>();
		for (Stock s : stocks) {
			codes.add(s.stockCode.code);
		}
		return codes;
	}

	@Test
	public void theWatchListIsSeededRequestedMergedAndCached() {
		// The seeded request lists 000001 and 399001 first, then MY_STOCK in array order.
		dm.addDefaultStock();
		JsonFavoriteReq req = dm.loadStockCodeFromDB();
		List<String> expected = new ArrayList<String>(List.of("000001", "399001"));
		for (Stock s : Constants.MY_STOCK) {
			expected.add(s.stockCode.code);
		}
		List<String> asked = new ArrayList<String>();
		for (StockCode c : req.reqStocks) {
			asked.add(c.code);
		}
		assertEquals(expected, asked);
		req.initReqLength();
		// initReqLength has to run before jsonString holds the codes under a Code key.
		assertTrue(req.jsonString.contains("\"Code\":\"" + Constants.MY_STOCK[0].stockCode.code + "\""));

		JsonFavoriteResp server = new JsonFavoriteResp();
		server.retReports.add(serverStock("000001", 1, 0));
		server.retReports.add(serverStock(Constants.MY_STOCK[0].stockCode.code, 1, 2));
		server.retReports.add(serverStock("601398", 1, 1));
		server.retReports.add(serverStock("399001", 2, -1));
		// After this reply the cache holds the rows of status 0 and 1 and the status -1 row with
		// flag -1, while the status 2 row is dropped; the cached order is 000001, 399001, 601398,
		// not the reply's order.
		dm.updateLocalDB(server);
		JsonFavoriteResp cached = dm.loadStockFromDB();
		assertEquals(List.of("000001", "399001", "601398"), codes(cached.retReports));
		assertEquals(-1, cached.retReports.get(1).stockCode.flag);
		assertEquals(1234, cached.retReports.get(0).close);

		// An empty reply empties the cache.
		dm.updateLocalDB(new JsonFavoriteResp());
		assertEquals(0, dm.loadStockFromDB().retReports.size());
	}

	static StockIndexData indexData(String group) {
		StockIndexData data = new StockIndexData();
		data.mStock = new Stock();
		data.GroupName = group;
		return data;
	}

	@Test
	public void indexListsGroupAdjacentEqualNames() {
		// buildBody groups runs of equal GroupName; one entry gives one group.
		StockIndexResp one = DataMgr.buildBody(new ArrayList<StockIndexData>(List.of(indexData("沪深"))));
		assertEquals(1, one.groupSize);
		assertEquals("沪深", one.groupNames[0]);

		ArrayList<StockIndexData> eleven = new ArrayList<StockIndexData>();
		for (int i = 0; i < 11; i++) {
			eleven.add(indexData("G" + i));
		}
		StockIndexResp many = DataMgr.buildBody(eleven);
		assertEquals(11, many.groupSize);
		assertEquals("G10", many.groupNames[10]);
		// groupIndexInfo has one slot more than there are groups: with 11 one-entry groups the
		// last slot, 11, holds the total count.
		assertEquals(11, many.groupIndexInfo[11]);
	}

	@Test
	public void aClearedManagerOpensItsDatabaseAgainOnItsNextUse() {
		dm.insertStock(report("600000", 1000, 1));
		DataMgr.putReqRtIndex("600000", (byte) 1, (short) 5);
		// The resume index set only through putReqRtIndex reads 0 after clearAll, while the stored
		// report survives.
		dm.clearAll();
		// Getting the manager again with the application must reopen the database, so the report
		// written before clearAll loads.
		dm = DataMgr.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(1000, dm.loadStock(code("600000", 1)).i_retClose);
		assertEquals(0, DataMgr.getReqRtIndex("600000", (byte) 1));
		// The blob cache still stores and returns bytes after the clear.
		DataMgr.putBlobMap("http://ads.example:6767/img/cleared.png", new byte[] { 1 });
		assertArrayEquals(new byte[] { 1 }, DataMgr.getBlobMap("http://ads.example:6767/img/cleared.png"));
	}

	@Test
	public void memosAreSavedQueriedAndRemoved() {
		Note note = new Note();
		note.code = "600000";
		note.market = 1;
		note.memo = "买入";
		note.price = 10.5;
		note.time = new Date(1700000000000L);
		dm.saveMemo(note);
		note.memo = "卖出";
		// Saving the same code and market again replaces the memo text.
		dm.saveMemo(note);
		Note found = dm.queryMemo("600000", (byte) 1);
		assertEquals("卖出", found.memo);
		assertEquals(10.5, found.price, 0);
		// The time must round-trip to the millisecond.
		assertEquals(1700000000000L, found.time.getTime());
		dm.removeMemo(note);
		// After removal queryMemo returns an empty Note whose code is null, not null itself.
		assertNull(dm.queryMemo("600000", (byte) 1).code);
	}
}
