/*
 * JSON request for one news item by newsId within column reqColId; initReqLength builds the text
 * and sets length to its size plus one.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsTextReq extends JsonCommonReq {

	public String reqColId = "";
	public byte reqCorp = 2;
	public String newsId;
	/**
	 * Sent under the key FilterHTML, with a default of 1.
	 */
	public byte fitleHtml = 1;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ColId", this.reqColId);
			jsonObj.put("Corp", this.reqCorp);
			jsonObj.put("NewsId", this.newsId);
			jsonObj.put("FilterHTML", this.fitleHtml);
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
