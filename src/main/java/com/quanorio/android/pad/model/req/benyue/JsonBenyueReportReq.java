/*
 * Builds a five-level quote request holding only stkcode, mk and refresh as JSON. The stored text
 * and length reflect the fields as they were when initReqLength was last called.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**五档盘口请求*/
public class JsonBenyueReportReq extends JsonCommonReq 
{	
	public String stkcode;
	public int mk;
	public byte refresh = 1;
	
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();
		
		try {
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("REFRESH",refresh);
			jsonString = object.toString();
			length = jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
