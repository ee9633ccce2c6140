/*
 * JSON request naming one stock by code and market with a count reqNum, default 10; initReqLength
 * builds the text and sets length.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.po.StockCode;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockCommentReq extends JsonCommonReq {
	public int reqNum = 10;
	public StockCode reqCode;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			// reqCode must be set before this call, since its code and market are read directly.
			jsonObj.put("StkCode", this.reqCode.code);
			jsonObj.put("Market", this.reqCode.market);
			jsonObj.put("Num", this.reqNum);
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
