/*
 * Builds a finance-data request as JSON from stkcode, mk and rptdate. initReqLength captures the
 * fields as they are at the call, so it must run after they are set.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财务数据请求
 */

public class JsonBenyueFinanceReq extends JsonCommonReq {

	public String stkcode;
	public int mk;
	public byte rptdate = 0;
	
	@Override
	public void initReqLength() {
		org.json.JSONObject object = new JSONObject();

		try {
			// A null stkcode makes org.json remove the STKCODE key instead of writing null.
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("RPTDATE", rptdate);
			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			// On JSONException the trace is only printed, and jsonString and length keep what they
			// held before.
			e.printStackTrace();
		}
	}
}
