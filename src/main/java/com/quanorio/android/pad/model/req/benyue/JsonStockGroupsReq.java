/*
 * Builds the query for the groups a stock belongs to. Unlike the other requests here, its JSON
 * keys are mixed-case (StockCode, Market), so renaming the fields does not change what is sent,
 * but changing the key strings does.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票所属板块查询
 */

public class JsonStockGroupsReq extends JsonCommonReq {

	public String stockCode;
	public int market;
	
	@Override
	public void initReqLength() {
		org.json.JSONObject object = new JSONObject();

		try {
			object.put("StockCode", stockCode);
			object.put("Market", market);
			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
