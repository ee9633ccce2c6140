/*
 * JSON login request sent as Unicode bytes. initReqLength packs Corp, Name, PasswordMD5, an
 * optional Phone, a fixed Version of 65536 and the device id from Constants.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLoginReq extends JsonCommonReq {
	public String reqName;
	public String reqPhone;
	public byte reqCorp = 2;
	public String reqDeviceId;
	public int reqVersion;
	public String reqPsd;

	public JsonLoginReq() {
		this.bUnicode = true;
	}

	@Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("Corp", this.reqCorp);
			jsonObj.put("Name", this.reqName);
			jsonObj.put("PasswordMD5", this.reqPsd);
			// Phone is left out when reqPhone is null.
			if (this.reqPhone != null) {
				jsonObj.put("Phone", this.reqPhone);
			}
			jsonObj.put("Version", 65536);
			jsonObj.put("DeviceId", Constants.getDeviceId());
			this.jsonString = jsonObj.toString();
			// Two bytes per character because bUnicode is set, plus the terminator, so a
			// 50-character string gives 101.
			this.length = this.jsonString.length() * 2 + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
