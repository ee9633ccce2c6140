/*
 * Stock-specific variant of the news list request. Its initReqLength replaces the inherited one
 * and sends Market and StkCode with the inherited paging fields, so ColId and Corp are not sent.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票资讯列表 请求对象
 */
public class JsonStockNewsListReq extends JsonNewsListReq {

	public byte market;
	public String stkCode;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("Market", this.market);
			jsonObj.put("StkCode", this.stkCode);
			jsonObj.put("PageSize", this.reqPageSize);
			jsonObj.put("PageNo", this.reqPageNo);
			jsonObj.put("DigestNum", this.digestNum);
			this.jsonString = jsonObj.toString();
			// Same length rule as the parent: characters plus one terminator byte.
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
