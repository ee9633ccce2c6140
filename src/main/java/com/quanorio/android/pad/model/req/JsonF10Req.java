/*
 * JSON request naming a stock by market and code plus an item id, with an optional count;
 * initReqLength builds the text and its length.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.po.JsonStockCode;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonF10Req extends JsonCommonReq {
	public JsonStockCode stockCode;
	public String itemId;
	public int num;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			// stockCode must be set before this call, since it is dereferenced here.
			jsonObj.put("Market", this.stockCode.market);
			jsonObj.put("StockCode", this.stockCode.getCode());
			jsonObj.put("ItemId", this.itemId);
			// Only -1 leaves Num out; any other value, including the default 0, is sent.
			if (this.num != -1) {
				jsonObj.put("Num", this.num);
			}
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
