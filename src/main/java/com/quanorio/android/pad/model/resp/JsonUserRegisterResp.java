/*
 * Reads the new user's id from the UserId key once JsonCommonResp accepts the body; the result is
 * true unless getString throws on a missing key.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 * */
public class JsonUserRegisterResp extends JsonCommonResp {

	public String retUserId ;	
	public JsonUserRegisterResp(){}
	
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset, int iSize)
			throws JSONException {
		
		if(super.parseRetBody(bBase, iOffset, iSize)){
			JSONObject root = new JSONObject( jsonString );
			retUserId         = root.getString("UserId");
		}
		return true;
	}
}
