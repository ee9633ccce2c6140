/*
 * JSON request of two byte flags, Type (default 1) and NewHSI (default 0); initReqLength builds
 * the text and sets length to its size plus a terminator byte.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndexDataGroupReq extends JsonCommonReq {
	public byte type = 1;
	public byte newHSI = 0;

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {

			jsonObj.put("Type", this.type);
			jsonObj.put("NewHSI", this.newHSI);
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
