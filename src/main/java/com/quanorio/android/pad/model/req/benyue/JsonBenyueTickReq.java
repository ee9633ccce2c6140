/*
 * Builds a tick-by-tick trade request from stkcode, mk, a start/num page and refresh. These are
 * serialized to JSON, and the text and length land in inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**分笔交易请求*/
public class JsonBenyueTickReq extends JsonCommonReq {	
	
	public String stkcode;
	public int mk;
	/**
	 * Paging defaults to start 0 with 50 entries.
	 */
	public int start = 0;
	public int num = 50;
	public byte refresh = 1;

	
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();
		
		try {
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("START", start);
			object.put("NUM", num);
			object.put("REFRESH", refresh);

			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
}
