/*
 * Builds a time-share chart request as JSON from stkcode, mk, date, start and refresh. The caller
 * fills the fields and then calls initReqLength, which writes the inherited jsonString and length.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**分时图请求*/
public class JsonBenyueRTReq extends JsonCommonReq 
{
	public String stkcode;
	public int mk;
	public byte refresh = 1;
	public int date =0;
	/**
	 * start defaults to 1 here, while the rank, stock-name and tick requests start at 0.
	 */
	public int start =1;
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();
		
		try {
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("DATE", date);
			object.put("START", start);
			object.put("REFRESH", refresh);

			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
