/*
 * Reads an associated-stocks query reply: once the base parseRetBody accepts the body, the JSON
 * text it holds gives the echoed code, market and relate value, plus an optional STOCKS object
 * handed to BenyueStocks.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueStocks;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import org.json.JSONException;

/**
 * 本岳的关联股查询Response
 */
public class JsonBenyueAssociateResp extends JsonCommonResp {
	public String stkcode; // 输入的股票代码
	public int mk; // 输入的市场
	public int relate = 0;
	public BenyueStocks datas;

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				stkcode = json.getString("STKCODE");
				mk = json.getInt("MK");
				relate = json.getInt("RELATE");
				if (json.has("STOCKS")) {
					datas = new BenyueStocks();
					datas.paserJson(json.getJSONObject("STOCKS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// True is returned on every path, including when the base parse returns false or a read
		// throws.
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueAssociateResp [datas=" + datas + ", mk=" + mk
				+ ", relate=" + relate + ", stkcode=" + stkcode + "]";
	}
}
