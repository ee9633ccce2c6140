/*
 * Copies seven named values from a flat JSON object into fields, reading MVAL as a long and the
 * rest as ints.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：JsonBenyueEquityExt
 * 
 */
public class JsonBenyueEquityExt {
	public int wb;
	public int lb;
	public long mval;
	public int ahratio;
	public int pbratio;
	public int tov;
	public int peratio;
	public void paserJson(JSONObject json) {
		try {
			
			// The keys are read in this order. The first missing one stops the parse, and later
			// fields keep their previous values.
			wb = json.getInt("WB");
			lb = json.getInt("LB");
			tov = json.getInt("TOV");
			mval = json.getLong("MVAL");
			ahratio = json.getInt("AHRATIO");
			peratio = json.getInt("PERATIO");
			pbratio = json.getInt("PBRATIO");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String toString() {
		return "JsonEquityExt [ahratio=" + ahratio + ", lb=" + lb + ", mval="
				+ mval + ", pbratio=" + pbratio + ", peratio=" + peratio
				+ ", tov=" + tov + ", wb=" + wb + "]";
	}
	
}
