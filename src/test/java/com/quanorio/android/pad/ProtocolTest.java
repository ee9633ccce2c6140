/*
 * Checks the quote library's wire protocol without a network. It covers BodyFactory's mapping from
 * ids to classes and how BodyList packs requests, plain and DES-encrypted. It also covers how
 * BodyList parses response packages into typed bodies, and how single records, code lists and JSON
 * bodies parse. The static helpers body, respPackage, unicode, parse, rtReq and pack build and
 * read packages byte by byte, and NetConnectionTest and TasksTest reuse them. Tests that encrypt
 * first put KEY into Utility.GetInstance().systemOptionDesKey, state that stays on that singleton
 * after the test.
 */
package com.quanorio.android.pad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanorio.android.pad.common.Constants;
import com.quanorio.android.pad.common.DesEncrypt;
import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.BodyFactory;
import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.po.ReportData;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.po.StockCodeList;
import com.quanorio.android.pad.model.po.benyue.BenyueRTS;
import com.quanorio.android.pad.model.po.benyue.BenyueTechs;
import com.quanorio.android.pad.model.po.benyue.BenyueTicks;
import com.quanorio.android.pad.model.req.DetailReq;
import com.quanorio.android.pad.model.req.KlineReq;
import com.quanorio.android.pad.model.req.LoginReq;
import com.quanorio.android.pad.model.req.RtReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueRankReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueStockReq;
import com.quanorio.android.pad.model.resp.CommonResp;
import com.quanorio.android.pad.model.resp.ErrorResp;
import com.quanorio.android.pad.model.resp.FavoriteResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsStockResp;
import com.quanorio.android.pad.model.resp.LoginResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.StockIndexResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueReportResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	/**
	 * Eight bytes, the key length DES takes; the same array encrypts packages here and serves as
	 * the library's key.
	 */
	static final byte[] KEY = "8bytekey".getBytes(StandardCharsets.US_ASCII);

	/** A response body: the 13-byte header (id, size, clientObjId, retSucc), then its payload. */
	static byte[] body(int id, int clientObjId, int retSucc, byte[] payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(id);
		// The size counts the 13 header bytes too (4 + 4 + 4 + 1), so an empty payload gives 13.
		out.writeInt(13 + payload.length);
		out.writeInt(clientObjId);
		out.writeByte(retSucc);
		out.write(payload);
		return bytes.toByteArray();
	}

	/** A response package list: the 22-byte header, then the bodies, DES-encrypted when encrypt is 2. */
	static byte[] respPackage(int encrypt, byte[]... bodies) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (byte[] b : bodies) {
			data.write(b);
		}
		byte[] payload = data.toByteArray();
		// Only encrypt 2 encrypts, and the length in the header is taken afterwards, so it counts
		// the padded ciphertext.
		if (encrypt == 2) {
			payload = DesEncrypt.Des(KEY, payload, 0, payload.length, true);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The header is 22 bytes: an int at 0, the total length at 4, four flag bytes with encrypt
		// at offset 10, an int at 12, the body count at 16, an int at 17 and a byte at 21.
		out.writeInt(52417);
		out.writeInt(22 + payload.length);
		out.write(new byte[] { 0, 0, (byte) encrypt, 6 });
		out.writeInt(1012025);
		// writeByte keeps only the low 8 bits, so a count above 255 would wrap.
		out.writeByte(bodies.length);
		out.writeInt(0);
		out.writeByte(0);
		out.write(payload);
		return bytes.toByteArray();
	}

	static byte[] loginRespPayload() {
		// An all-zero LoginResp payload of 1 + 4 + 4 + 129 + 4 = 142 bytes; the tests check only
		// the class and clientObjId it yields.
		return new byte[1 + 4 + 4 + 129 + 4];
	}

	static byte[] unicode(String s) {
		// The encoding every JSON body in these tests is sent in, two bytes for each character
		// used here.
		return s.getBytes(StandardCharsets.UTF_16BE);
	}

	static BodyList parse(byte[] pkg) {
		BodyList list = new BodyList();
		// parseHead reads the 22-byte header and sets list.length. parseBody then gets only the
		// bytes after the header, from offset 0, and length - 22 as their count. It must report
		// PACKAGE_LIST_OP_SUCC.
		assertTrue(list.parseHead(pkg, 0));
		assertEquals(Constants.PACKAGE_LIST_OP_SUCC, list.parseBody(Arrays.copyOfRange(pkg, 22, pkg.length), 0, list.length - 22));
		return list;
	}

	static RtReq rtReq(String code, short index) {
		// Built through BodyFactory so the body carries id 40001; only the code, market 1 and
		// index are set on top.
		RtReq req = (RtReq) BodyFactory.createBodyById(40001);
		req.reqStockCode = new StockCode(code, (byte) 1);
		req.reqIndex = index;
		return req;
	}

	static byte[] pack(BodyList list) {
		// prepareReqData must run first, because the buffer is sized from the list.length it sets.
		assertTrue(list.prepareReqData());
		byte[] buffer = new byte[list.length];
		assertTrue(list.copyBytes(buffer, 0));
		return buffer;
	}

	@Test
	public void bodyFactoryBuildsRequestsAndResponsesById() {
		assertEquals(LoginReq.class, BodyFactory.createBodyById(41001).getClass());
		// Id 81004 builds an RtReq that keeps 81004 as its id, so one class serves two ids.
		assertEquals(81004, BodyFactory.createBodyById(81004).getId());
		assertEquals(RtReq.class, BodyFactory.createBodyById(81004).getClass());
		// Factory defaults are part of the contract: DetailReq's index starts at -50 and
		// KlineReq's reqNum at 120.
		assertEquals(-50, ((DetailReq) BodyFactory.createBodyById(40017)).req_i_index);
		assertEquals(120, ((KlineReq) BodyFactory.createBodyById(40043)).reqNum);
		assertEquals(ReportIndexResp.class, BodyFactory.createRespBodyById(40004).getClass());
		// An unknown response id yields null, not an exception.
		assertNull(BodyFactory.createRespBodyById(12345));
	}

	@Test
	public void bodyListPacksRequestsPlainAndEncrypted() {
		BodyList plain = new BodyList();
		plain.session = "s1";
		plain.addBody(rtReq("600000", (short) 7));
		plain.addBody(rtReq("000002", (short) 0));
		byte[] bytes = pack(plain);
		// 22 header bytes, 2 for the session "s1", then two bodies of a 12-byte header and 14
		// bytes each: 22 + 2 + 52 = 76.
		assertEquals(22 + 2 + 2 * (12 + 14), bytes.length);
		assertEquals(52417, Utility.utilFuncByte2int(bytes, 0));
		assertEquals(bytes.length, Utility.utilFuncByte2int(bytes, 4));
		// Offset 16 holds the body count.
		assertEquals(2, bytes[16]);
		assertEquals("s1", Utility.utilFuncBytes2AsciiString(bytes, 22, 2));
		assertEquals(40001, Utility.utilFuncByte2int(bytes, 24));
		// The body size at 28 is 26, its own header included.
		assertEquals(26, Utility.utilFuncByte2int(bytes, 28));
		// The code starts at 36, after the session and the 12-byte body header, and the index is
		// read at 48.
		assertEquals("600000", Utility.utilFuncBytes2AsciiString(bytes, 36, 6));
		assertEquals(7, Utility.utilFuncByte2short(bytes, 36 + 12));

		// Set before the encrypted list is packed, so encryption uses KEY.
		Utility.GetInstance().systemOptionDesKey = KEY;
		BodyList encrypted = new BodyList();
		encrypted.session = "s1";
		encrypted.encrypt = 2;
		encrypted.addBody(rtReq("600000", (short) 7));
		encrypted.addBody(rtReq("000002", (short) 0));
		byte[] secret = pack(encrypted);
		// The 2-byte session stays plain and the 52 body bytes pad to 56, the next multiple of 8,
		// so the package is 22 + 2 + 56 = 80 bytes.
		assertEquals(22 + 2 + 56, secret.length);
		byte[] opened = DesEncrypt.Des(KEY, secret, 24, 56, false);
		// Decrypting those 56 bytes and dropping the 4 padding bytes gives back exactly the plain
		// package's bodies.
		assertArrayEquals(Arrays.copyOfRange(bytes, 24, bytes.length), Arrays.copyOf(opened, 52));
		// A length that is not a multiple of 8, here 50, makes Des return null.
		assertNull(DesEncrypt.Des(KEY, secret, 24, 50, false));
	}

	@Test
	public void bodyListParsesResponsesIntoTypedBodies() throws Exception {
		ByteArrayOutputStream error = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(error);
		// An error payload: error id 5, one byte 0x30, then the message length 3 and its ASCII
		// bytes.
		out.writeInt(5);
		out.writeByte(0x30);
		out.writeInt(3);
		out.writeBytes("bad");
		String json = "{\"IdxGroups\":[{\"Name\":\"亚洲\",\"Idxs\":[]}]}";
		Utility.GetInstance().systemOptionDesKey = KEY;
		// The same four bodies are parsed plain and encrypted; the key set just above is needed
		// for encrypt 2.
		for (int encrypt : new int[] { 0, 2 }) {
			// Four bodies go in but three come out: id 12345 has no response class, and its
			// declared size of 13 + 7 lets the parser skip it and go on to the next.
			BodyList list = parse(respPackage(encrypt,
					body(41001, 11, 1, loginRespPayload()),
					body(40001, 12, 0, error.toByteArray()),
					body(12345, 13, 1, new byte[7]),
					body(40075, 14, 1, unicode(json))));
			assertEquals(3, list.getBodyNum());
			assertEquals(LoginResp.class, list.getBody(0).getClass());
			assertEquals(11, list.getBody(0).getClientObjId());
			// A body with retSucc 0 is read as an ErrorResp that keeps id 40001, not as that id's
			// normal response class.
			ErrorResp err = (ErrorResp) list.getBody(1);
			assertEquals(40001, err.getId());
			assertEquals(5, err.i_errorId);
			assertEquals("bad", err.str_errorMsg);
			assertEquals(0, err.retSucc);
			JsonIndexDataGroupResp groups = (JsonIndexDataGroupResp) list.getBody(2);
			assertEquals(14, groups.getClientObjId());
			assertEquals("亚洲", groups.idxGroups.get(0).name);
		}
	}

	/** An index record of StockIndexResp: group name, stock code and name, then the prices. */
	static void indexRecord(DataOutputStream out, String group, String code) throws IOException {
		// Each record is 98 bytes: the group name in UTF-16BE from offset 0, the six ASCII code
		// digits at 17 and a 1 at 24, the rest zero. Names of nine or more characters would run
		// into the code.
		byte[] record = new byte[98];
		byte[] name = unicode(group);
		System.arraycopy(name, 0, record, 0, name.length);
		System.arraycopy(code.getBytes(StandardCharsets.US_ASCII), 0, record, 17, 6);
		record[17 + 7] = 1;
		out.write(record);
	}

	@Test
	public void stockIndexRespGroupsRunsOfEqualNamesUpToTheLast() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The payload is one leading byte, the record count, then the records.
		out.writeByte(1);
		out.writeInt(3);
		indexRecord(out, "A", "000001");
		indexRecord(out, "A", "000016");
		indexRecord(out, "B", "000300");
		StockIndexResp resp = (StockIndexResp) BodyFactory.createRespBodyById(40046);
		assertTrue(resp.parseRetBody(bytes.toByteArray(), 0));
		// Runs of equal names make groups: A, A, B gives two groups of 2 and 1 members, and
		// groupIndexInfo[2] is 3, the record count after both groups.
		assertEquals(2, resp.groupSize);
		assertEquals(2, resp.groupMemberInfo[0]);
		assertEquals(1, resp.groupMemberInfo[1]);
		assertEquals(3, resp.groupIndexInfo[2]);
		assertEquals("B", resp.groupNames[1]);
		assertEquals("000300", resp.retStockIndexData[2].mStock.stockCode.code);

		// a single entry is one group, and each of eleven names makes its own
		for (int num : new int[] { 1, 11 }) {
			// The stream and resp are reused, so the buffer is reset and each payload again starts
			// at byte 0.
			bytes.reset();
			out.writeByte(1);
			out.writeInt(num);
			for (int i = 0; i < num; i++) {
				indexRecord(out, "G" + i, "000001");
			}
			assertTrue(resp.parseRetBody(bytes.toByteArray(), 0));
			assertEquals(num, resp.groupSize);
			assertEquals("G" + (num - 1), resp.groupNames[num - 1]);
			// With one record per group, the index after the last group equals the count: 1 for
			// one entry, 11 for eleven.
			assertEquals(num, resp.groupIndexInfo[num]);
		}
	}

	@Test
	public void favouritesAndGroupStocksParseTheirCountsAndVolumes() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// A count of -1 must make parseRetBody return false.
		out.writeInt(-1);
		out.writeInt(20261215);
		out.writeInt(150000);
		assertFalse(new FavoriteResp().parseRetBody(bytes.toByteArray(), 0));

		// 4540936905 is above Integer.MAX_VALUE, so volume only comes back whole as a long.
		byte[] payload = unicode("{\"Code\":\"000001\",\"Volume\":4540936905,\"Value\":19595957}");
		JsonTopGroupsStockResp groupStocks = (JsonTopGroupsStockResp) BodyFactory.createRespBodyById(40053);
		// setBodyLength tells parse how many payload bytes there are to read, as the array holds
		// nothing but the JSON.
		groupStocks.setBodyLength(payload.length);
		assertTrue(groupStocks.parse(payload, 0));
		assertEquals(4540936905L, groupStocks.volume);
	}

	@Test
	public void quoteRecordsAndCodesParseAtTheirOwnLengths() throws Exception {
		// Two records back to back. Parsing at offset ReportData.LENGTH shows parse reads relative
		// to its offset, with i_date as the record's first int and i_sellVolume5 as its last 4
		// bytes.
		byte[] records = new byte[2 * ReportData.LENGTH];
		Utility.utilFuncInt2byte(records, ReportData.LENGTH, 20261215);
		Utility.utilFuncInt2byte(records, 2 * ReportData.LENGTH - 4, 300);
		ReportData second = new ReportData();
		assertTrue(second.parse(records, ReportData.LENGTH));
		assertEquals(20261215, second.i_date);
		assertEquals(300, second.i_sellVolume5);

		StockCodeList codes = new StockCodeList();
		byte[] two = new byte[16];
		// Each StockCode writes 8 bytes, so the two fill the 16-byte array.
		new StockCode("300750", (byte) 2).copyBytes(two, 0);
		new StockCode("600000", (byte) 1).copyBytes(two, 8);
		assertTrue(codes.parse(two, 0));
		assertEquals(2, codes.getStockNum());
		assertEquals("600000", codes.getStockAt(1).code);

		// The market comes from the code alone: 2 for the first two codes here and 1 for the other
		// two.
		assertEquals(2, StockCode.getStockMarket("300750"));
		assertEquals(2, StockCode.getStockMarket("159915"));
		assertEquals(1, StockCode.getStockMarket("000300"));
		assertEquals(1, StockCode.getStockMarket("600000"));
	}

	@Test
	public void benyueRowsKeepLongVolumesAndRequestsSendTheirArrays() throws Exception {
		BenyueTicks ticks = new BenyueTicks();
		// Row values map to fields by their position in FIELDS, and 9000000000 is beyond the int
		// range, so vol and val must be longs.
		ticks.paserJson(new JSONObject("{\"FIELDS\":[\"TIME\",\"VOL\"],\"ROWS\":[[93000,9000000000]]}"));
		assertEquals(9000000000L, ticks.datas[0].vol);
		BenyueRTS rts = new BenyueRTS();
		rts.paserJson(new JSONObject("{\"TRDPERIODS\":[],\"FIELDS\":[\"VOL\",\"VAL\"],\"ROWS\":[[9000000000,80000000000]]}"));
		assertEquals(9000000000L, rts.datas[0].vol);
		assertEquals(80000000000L, rts.datas[0].val);
		BenyueTechs techs = new BenyueTechs();
		techs.paserJson(new JSONObject("{\"FIELDS\":[\"MA5\"],\"ROWS\":[[1],[2]]}"));
		assertNull(techs.rows);

		JsonBenyueRankReq rank = new JsonBenyueRankReq();
		rank.extfields = new String[] { "ZF", "HSL" };
		// initReqLength builds jsonString from the arrays, so it must run after they are set; they
		// come out as JSON arrays under EXTFIELDS and MKS.
		rank.initReqLength();
		assertEquals("[\"ZF\",\"HSL\"]", new JSONObject(rank.jsonString).getJSONArray("EXTFIELDS").toString());
		JsonBenyueStockReq stocks = new JsonBenyueStockReq();
		stocks.mks = new int[] { 1, 2 };
		stocks.initReqLength();
		assertEquals("[1,2]", new JSONObject(stocks.jsonString).getJSONArray("MKS").toString());
	}

	@Test
	public void benyueReportReadsItsExtensionBlocks() {
		// The three *_EXT objects fill ued, futureExt and equityExt, and VOL again exceeds the int
		// range.
		String json = "{\"STKCODE\":\"600000\",\"MK\":1,\"NAME\":\"浦发银行\",\"VOL\":9000000000,"
				+ "\"INDEX_EXT\":{\"UED\":[3,1,2]},\"FUTURE_EXT\":{\"CCL\":42},\"EQUITY_EXT\":{\"WB\":1}}";
		byte[] payload = unicode(json);
		// Id 50001 yields a JsonBenyueReportResp, reached through the CommonResp type the factory
		// returns.
		CommonResp resp = BodyFactory.createRespBodyById(50001);
		resp.setBodyLength(payload.length);
		assertTrue(resp.parse(payload, 0));
		JsonBenyueReportResp report = (JsonBenyueReportResp) resp;
		assertEquals(9000000000L, report.vol);
		assertArrayEquals(new int[] { 3, 1, 2 }, report.ued);
		assertEquals(42, report.futureExt.ccl);
		assertNotNull(report.equityExt);
	}
}
