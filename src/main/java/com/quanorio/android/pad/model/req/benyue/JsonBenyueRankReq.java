/*
 * Builds a ranking-list request: initReqLength puts smk, rf, the asc flag, optional extfields, the
 * start/num page and refresh into JSON, and records its text and length in inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**排行榜请求*/
public class JsonBenyueRankReq extends JsonCommonReq 
{	
	public int smk;
	public int rf;
	public boolean asc;
	public String[]extfields;
	public int start = 0;
	public int num = 50;
	public byte refresh = 1;
	
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();
		
		try {
			object.put("SMK", smk);
			object.put("RF", rf);
			object.put("ASC", asc);
			// extfields becomes a JSON array of its strings in order; when it is null, put removes
			// the key, so EXTFIELDS is left out rather than sent as null.
			object.put("EXTFIELDS", extfields == null ? null : new JSONArray(Arrays.asList(extfields)));
			object.put("START", start);
			object.put("NUM", num);
			object.put("REFRESH",refresh);
			jsonString = object.toString();
			length = jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
