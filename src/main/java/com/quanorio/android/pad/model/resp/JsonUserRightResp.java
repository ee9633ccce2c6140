/*
 * Reads the user right reply: after JsonCommonResp accepts the body, the integer state and the
 * string expire are taken from its JSON.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUserRightResp extends com.quanorio.android.pad.model.resp.JsonCommonResp {

	public int retStatus ;
	public String retExpire ;
	public JsonUserRightResp(){
		
	}
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset, int iSize)
			throws JSONException {
		if(super.parseRetBody(bBase, iOffset, iSize)){
			JSONObject root = new JSONObject(jsonString);
			// getInt and getString throw JSONException on a missing key, so the outcome is either
			// true or an exception.
			retStatus = root.getInt("state");
			retExpire = root.getString("expire");
			
		}
		return true;
	}
	
	
}
