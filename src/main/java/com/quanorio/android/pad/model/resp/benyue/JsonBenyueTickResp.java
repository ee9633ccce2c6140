/*
 * Decodes a trade-detail query reply: after the base parse, scalar fields and CODEINFO are read
 * inside a try, then the TICKS object is parsed by BenyueTicks outside it.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueTicks;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的成交明细查询Response
 */
public class JsonBenyueTickResp extends JsonCommonResp {
	public String stkcode; // 股票代码
	public int mk; // 市场
	public String name; // 股票简称
	public int[] codeinfo; // 代码变化信息(供个股使用)
	public int start = 0; // 指定获取的ticks偏移数
	public BenyueTicks datas;

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			// Declared outside the try so the TICKS step can still use it after a later field read
			// fails. It stays null only when building the JSONObject itself throws.
			JSONObject json = null;
			try {
				json = new JSONObject(jsonString);
				stkcode = json.getString("STKCODE");
				mk = json.getInt("MK");
				name = json.getString("NAME");
				JSONArray ja = json.getJSONArray("CODEINFO");
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				start = json.getInt("START");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This step is not guarded by the catch, so a failure here leaves the method as an
			// exception rather than being printed.
			if (json != null && json.has("TICKS")) {
				datas = new BenyueTicks();
				datas.paserJson(json.getJSONObject("TICKS"));
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueTickResp [codeinfo=" + Arrays.toString(codeinfo)
				+ ", datas=" + datas + ", mk=" + mk + ", name=" + name
				+ ", start=" + start + ", stkcode=" + stkcode + "]";
	}

}
