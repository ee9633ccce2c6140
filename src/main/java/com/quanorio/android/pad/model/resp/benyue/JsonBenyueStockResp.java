/*
 * Decodes a code-matching query reply: after the base parse succeeds, the JSON text gives the
 * echoed query string, the START offset and an optional STOCKS object. That object is parsed by
 * BenyueStocks, the same holder JsonBenyueAssociateResp uses.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueStocks;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import org.json.JSONException;

/**
 * 本岳的代码匹配查询Response
 */
public class JsonBenyueStockResp extends JsonCommonResp {
	public String query; // 查询条件
	public int start = 0;
	public BenyueStocks datas;

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				query = json.getString("QUERY");
				// If QUERY cannot be read, START is skipped and start keeps 0 on a new object.
				start = json.getInt("START");
				if (json.has("STOCKS")) {
					datas = new BenyueStocks();
					datas.paserJson(json.getJSONObject("STOCKS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueStockResp [datas=" + datas + ", query=" + query
				+ ", start=" + start + "]";
	}

}
