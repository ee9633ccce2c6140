/*
 * Reads the CCL value of a flat JSON object as a long; when the key is missing, ccl keeps its
 * previous value.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：JsonBenyueFutureExt
 * 
 */
public class JsonBenyueFutureExt {
	public long ccl; //当前持仓量(CCL)
	
	public void paserJson(JSONObject json) {
		try {
			ccl = json.getLong("CCL");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		return "JsonBenyueFutureExt [ccl=" + ccl + "]";
	}
}
