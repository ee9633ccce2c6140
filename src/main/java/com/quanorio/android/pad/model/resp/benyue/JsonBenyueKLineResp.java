/*
 * Decodes a K-line query reply: the base parse must succeed first. The JSON text then gives the
 * stock identity, CODEINFO, the request echo (cycle, count, three MA periods, adjustment mode),
 * timestamp, previous close and price precision, and finally an optional KLINES object parsed by
 * BenyueKLines.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueKLines;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的K线图查询Response
 */
public class JsonBenyueKLineResp extends JsonCommonResp {
	public String stkcode; // 股票代码
	public int mk; // 市场
	public String name; // 股票简称
	public int[] codeinfo; // 代码变化信息(供个股使用)
	public BenyueKLines datas;
	public int cycle; // 周期
	public int num; // 数目
	public int fq; // 复权
	public int mp1; // MA均线
	public int mp2; // MA均线
	public int mp3; // MA均线
	public int time; // 时间戳
	public int c; // 昨收
	public int prec; // 价格精度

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
				// Copied only for two or more entries, so a one-element CODEINFO leaves codeinfo
				// null on a new object.
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				cycle = json.getInt("CYCLE");
				num = json.getInt("NUM");
				mp1 = json.getInt("MP1");
				mp2 = json.getInt("MP2");
				mp3 = json.getInt("MP3");
				fq = json.getInt("FQ");
				time = json.getInt("TIME");
				c = json.getInt("C");
				prec = json.getInt("PREC");
				// The scalar reads above run first, so if any of them throws, KLINES is never
				// parsed and datas stays unset.
				if (json.has("KLINES")) {
					datas = new BenyueKLines();
					datas.paserJson(json.getJSONObject("KLINES"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		// datas is printed under the label rts.
		return "JsonBenyueKLineResp [c=" + c + ", codeinfo="
				+ Arrays.toString(codeinfo) + ", cycle=" + cycle + ", fq=" + fq
				+ ", mk=" + mk + ", mp1=" + mp1 + ", mp2=" + mp2 + ", mp3="
				+ mp3 + ", name=" + name + ", num=" + num + ", prec=" + prec
				+ ", rts=" + datas + ", stkcode=" + stkcode + ", time=" + time
				+ "]";
	}

}
