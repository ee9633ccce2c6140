/*
 * JSON request of three integers, sent under the keys CLASS, ASC and Num with defaults 14, 0 and
 * -1; initReqLength builds the text and sets length.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonChangeGroupsReq extends JsonCommonReq {
	public int reqClass = 14;
	public int asc = 0;
	public int num = -1;

	public JsonChangeGroupsReq() {
		priority = 10;
	}

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("CLASS", this.reqClass);
			jsonObj.put("ASC", this.asc);
			jsonObj.put("Num", this.num);
			this.jsonString = jsonObj.toString();
			// One extra byte holds the zero terminator that JsonCommonReq writes after the ASCII
			// text, so a 30-character string gives 31.
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
