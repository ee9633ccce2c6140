/*
 * Reads the content, title and date of a walk-through text from the JSON reply after
 * JsonCommonResp accepts the body.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWalkThroughTextResp extends JsonCommonResp {
	public JsonWalkThroughTextResp(){}
	
	public String retContent ;
	public String retTitle ;
	public String retDate ;

	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset, int iSize) throws JSONException {
		if(super.parseRetBody(bBase, iOffset, iSize)){
			JSONObject root = new JSONObject(jsonString);
			// Each getString throws JSONException on a missing key, so a reply lacking Title
			// leaves retContent set but retTitle and retDate unchanged.
			retContent  = root.getString("Content");
			retTitle    = root.getString("Title");
			retDate     = root.getString("Date");
		}
		return true;
	}	
}
