/*
 * JSON request sending PID, VER and Corp, with defaults 1005025, the loaded news-type version and
 * 2; initReqLength builds the text and sets length.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.DataMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsTypeListReq extends JsonCommonReq {
	public int pId = 1005025;
	/**
	 * Read from DataMgr.newsType when each request is constructed, or 0 if none is loaded yet, so
	 * the version sent is the one current at construction, not at send time.
	 */
	public int ver = DataMgr.newsType == null ? 0 : DataMgr.newsType.ver;
	public byte corp = 2;
	
	public JsonNewsTypeListReq() {
		priority = 10;
	}

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("PID", this.pId);
			jsonObj.put("VER", this.ver);
			jsonObj.put("Corp", this.corp);
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
