/*
 * Holds seven integer values decoded from a JSON object by paserJson, each field filled from the
 * upper-case key of the same letters, with toString printing them for logging.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBenyueWrntExt {

	public int ggl;
	public int jhl;
	public int jhratio;
	public int lb;
	public int tov;
	public int wb;
	public int yjl;

	public void paserJson(JSONObject jsonObject) {
		// All seven keys go through getInt in order. The first missing one skips the rest, and the
		// printed exception is the only trace, so the object can be left partly filled.
		try {
			this.wb = jsonObject.getInt("WB");
			this.lb = jsonObject.getInt("LB");
			this.tov = jsonObject.getInt("TOV");
			this.yjl = jsonObject.getInt("YJL");
			this.ggl = jsonObject.getInt("GGL");
			this.jhl = jsonObject.getInt("JHL");
			this.jhratio = jsonObject.getInt("JHRATIO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "JsonBenyueWrntExt [ggl=" + ggl + ", jhl=" + jhl + ", jhratio="
				+ jhratio + ", lb=" + lb + ", tov=" + tov + ", wb=" + wb
				+ ", yjl=" + yjl + "]";
	}

}
