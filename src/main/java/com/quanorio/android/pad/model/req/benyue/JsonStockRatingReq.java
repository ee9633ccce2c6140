/*
 * Builds a composite rating request for one stock as JSON with the mixed-case keys StockCode and
 * Market. A null stockCode drops its key, and the text plus length go to inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票综合评级请求
 */

public class JsonStockRatingReq extends JsonCommonReq {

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
