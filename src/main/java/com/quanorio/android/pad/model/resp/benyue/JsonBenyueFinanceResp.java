/*
 * Decodes a finance-data query reply. Once the base class's parseRetBody succeeds, the JSON text
 * supplies code, market, name and the CODEINFO list. Each of HSEQUITY, HKEQUITY and HKWRNT is then
 * built only if its key is present, and an absent section leaves its field as it was.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueFutureExt;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueHKEQuity;
import com.quanorio.android.pad.model.po.benyue.JsonBenyueHSEQuity;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的财务数据查询Response
 */
public class JsonBenyueFinanceResp extends JsonCommonResp {
	public String stkcode;
	public int mk;
	public String name;
	public int[] codeinfo;
	public JsonBenyueHSEQuity hsequity;
	public JsonBenyueHKEQuity hkequity;
	public JsonBenyueFutureExt hkwrnt; // 港股权证

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				stkcode = json.getString("STKCODE");
				mk = json.getInt("MK");
				name = json.getString("NAME");
				JSONArray ja = json.getJSONArray("CODEINFO");
				// CODEINFO is copied only when it has two or more entries, so for [7] or []
				// codeinfo keeps its previous value, which is null on a fresh object.
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				if (json.has("HSEQUITY")) {
					hsequity = new JsonBenyueHSEQuity();
					hsequity.paserJson(json.getJSONObject("HSEQUITY"));
				}
				if (json.has("HKEQUITY")) {
					hkequity = new JsonBenyueHKEQuity();
					hkequity.paserJson(json.getJSONObject("HKEQUITY"));
				}
				if (json.has("HKWRNT")) {
					hkwrnt = new JsonBenyueFutureExt();
					hkwrnt.paserJson(json.getJSONObject("HKWRNT"));
				}
			} catch (Exception e) {
				// A failed read is printed and swallowed; fields set before it keep their new
				// values and later ones are left untouched.
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueFinanceResp [codeinfo=" + Arrays.toString(codeinfo)
				+ ", hkequity=" + hkequity + ", hkwrnt=" + hkwrnt
				+ ", hsequity=" + hsequity + ", mk=" + mk + ", name=" + name
				+ ", stkcode=" + stkcode + "]";
	}

}
