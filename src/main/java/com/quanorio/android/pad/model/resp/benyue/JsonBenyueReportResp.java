/*
 * Decodes a single-stock quote reply. The base parseRetBody must accept the body before the JSON
 * text is read. The fixed part gives identity, CODEINFO, date and time, open, high, low and
 * previous close, precision, volume and value, average price, inner and outer volume, change,
 * change rate, DELTA and the 52-week high and low. Five optional sections follow, each built only
 * if its key exists. INDEX_EXT supplies ued, while EQUITY_EXT, WRNT_EXT, FUTURE_EXT and ENTRUST
 * are each handed to their own parser object.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueEntrust;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueEquityExt;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueFutureExt;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueWrntExt;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的个股报价查询Response
 */
public class JsonBenyueReportResp extends JsonCommonResp {
	public String stkcode; // 股票代码
	public int mk; // 市场
	public String name; // 股票简称
	public int[] codeinfo; // 代码变化信息(供个股使用)
	public int date; // 日期
	public int time; // 时间
	public int o; // 开盘
	public int h; // 最高
	public int l; // 最低
	public int c; // 昨收
	public int prec; // 价格精度
	public long vol; // 总量
	public long val; // 总额
	public int avgp; // 均价
	public long innv; // 内盘量
	public long outv; // 外盘量
	public int zd; // 涨跌
	public int zdf; // 涨跌幅
	public int delta;
	public int wh52; // 52周最高
	public int wl52; // 52周最低
	public int[] ued; // 指数专有
	public JsonBenyueEquityExt equityExt; // 股票专有
	public JsonBenyueWrntExt wrntExt; // 窝轮
	public JsonBenyueFutureExt futureExt; // 期货
	public JsonBenyueEntrust entrust; // 委托

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				stkcode = json.getString("STKCODE");
				mk = json.getInt("MK");
				name = json.getString("NAME");
				JSONArray ja = json.getJSONArray("CODEINFO");
				// codeinfo is filled only when CODEINFO has at least two entries.
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				date = json.getInt("DATE");
				time = json.getInt("TIME");
				o = json.getInt("O");
				h = json.getInt("H");
				l = json.getInt("L");
				c = json.getInt("C");
				prec = json.getInt("PREC");
				vol = json.getLong("VOL");
				val = json.getLong("VAL");
				avgp = json.getInt("AVGP");
				innv = json.getLong("INNV");
				outv = json.getLong("OUTV");
				zd = json.getInt("ZD");
				zdf = json.getInt("ZDF");
				delta = json.getInt("DELTA");
				wh52 = json.getInt("WH52");
				wl52 = json.getInt("WL52");
				if (json.has("INDEX_EXT")) { // 指数
					// The INDEX_EXT object is turned back into text and reparsed into a new
					// JSONObject of the project's own class before its UED array is read.
					JSONObject jao = new JSONObject(json
							.getJSONObject("INDEX_EXT").toString());
					ja = jao.getJSONArray("UED");
					// As with CODEINFO, UED needs at least two entries, so a one-entry UED leaves
					// ued unset. The intraday reply, by contrast, copies a UED of any length.
					if (ja != null && ja.length() > 1) {
						ued = new int[ja.length()];
						for (int i = 0; i < ja.length(); i++) {
							ued[i] = ja.getInt(i);
						}
					}
				}
				// The extension sections are independent and any subset may be present. A throw in
				// one stops the sections after it but keeps those already parsed.
				if (json.has("EQUITY_EXT")) { // 股票专有
					equityExt = new JsonBenyueEquityExt();
					equityExt.paserJson(json
							.getJSONObject("EQUITY_EXT"));
				}
				if (json.has("WRNT_EXT")) { // 窝轮
					wrntExt = new JsonBenyueWrntExt();
					wrntExt.paserJson(json.getJSONObject("WRNT_EXT"));
				}
				if (json.has("FUTURE_EXT")) { // 期货
					futureExt = new JsonBenyueFutureExt();
					futureExt.paserJson(json
							.getJSONObject("FUTURE_EXT"));
				}
				if (json.has("ENTRUST")) { // 委托
					entrust = new JsonBenyueEntrust();
					entrust.paserJson(json.getJSONObject("ENTRUST"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// True on every path, including a failed base parse.
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueReportResp [avgp=" + avgp + ", c=" + c
				+ ", codeinfo=" + Arrays.toString(codeinfo) + ", date=" + date
				+ ", delta=" + delta + ", entrust=" + entrust
				+ ", equityExt=" + equityExt + ", futureExt=" + futureExt
				+ ", h=" + h + ", innv=" + innv + ", l=" + l + ", mk=" + mk
				+ ", name=" + name + ", o=" + o + ", outv=" + outv + ", prec="
				+ prec + ", stkcode=" + stkcode + ", time=" + time + ", ued="
				+ Arrays.toString(ued) + ", val=" + val + ", vol=" + vol
				+ ", wh52=" + wh52 + ", wl52=" + wl52 + ", wrntExt=" + wrntExt
				+ ", zd=" + zd + ", zdf=" + zdf + "]";
	}

}
