/*
 * Turns an associate query into JSON: callers set stkcode and mk, may change relate and num, then
 * call initReqLength, which fills the inherited jsonString and length.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联查询接口
 */

public class JsonBenyueAssociateReq extends JsonCommonReq {

	public String stkcode;
	public int mk;
	public int relate = 1;
	public int num = 10;
	
	@Override
	public void initReqLength() {
		org.json.JSONObject object = new JSONObject();

		try {
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("RELATE", relate);
			object.put("NUM", num);
			jsonString = object.toString();
			// length is the text's UTF-16 char count plus one, not an encoded byte count; e.g.
			// {"MK":1} is 8 chars, giving 9.
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
