/*
 * Decodes a price-change ranking reply: after a successful base parse, the JSON text gives the
 * market, RF and START values and, when present, a RANKS object parsed by BenyueRanks.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueRanks;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import org.json.JSONException;

/**
 * 本岳的涨跌幅排名查询Response
 */
public class JsonBenyueRankResp extends JsonCommonResp {
	public int smk; // 输入的市场
	public boolean asc;
	public int rf;
	/**
	 * start keeps 0 if the base parse fails or a read before START throws.
	 */
	public int start = 0;
	public BenyueRanks datas;

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				smk = json.getInt("SMK");
				rf = json.getInt("RF");
				start = json.getInt("START");
				// RANKS is optional; without it datas keeps its prior value.
				if (json.has("RANKS")) {
					datas = new BenyueRanks();
					datas.paserJson(json.getJSONObject("RANKS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueRankResp [asc=" + asc + ", datas=" + datas + ", rf="
				+ rf + ", smk=" + smk + ", start=" + start + "]";
	}
}
