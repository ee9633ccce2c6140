/*
 * JSON request for a stock's series. initReqLength writes the market and inner code of stockCode
 * together with StartDate and Num, which default to an empty string and -22.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.po.JsonStockCode;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndexDataTrendsReq extends JsonCommonReq {
	public JsonStockCode stockCode;
	public String startDate = "";
	public int num = -22;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			// stockCode must be set first; this request sends getInnerCode where JsonF10Req sends
			// getCode.
			jsonObj.put("Market", this.stockCode.market);
			jsonObj.put("InnerCode", this.stockCode.getInnerCode());
			jsonObj.put("StartDate", this.startDate);
			jsonObj.put("Num", this.num);
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
