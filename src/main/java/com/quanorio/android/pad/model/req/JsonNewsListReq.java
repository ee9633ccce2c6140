/*
 * JSON request for a page of news in column reqColId. The defaults ask for page 1 of 10 items with
 * DigestNum 90, and initReqLength builds the text and sets length.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsListReq extends JsonCommonReq {

	public String reqColId = "";
	public byte reqCorp = 2;
	public int reqPageSize = 10;
	public int reqPageNo = 1;
	public int digestNum = 90;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ColId", this.reqColId);
			jsonObj.put("Corp", this.reqCorp);
			jsonObj.put("PageSize", this.reqPageSize);
			jsonObj.put("PageNo", this.reqPageNo);
			jsonObj.put("DigestNum", this.digestNum);
			this.jsonString = jsonObj.toString();
			// Text length plus one terminator byte, since the ASCII path writes one byte per
			// character.
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
