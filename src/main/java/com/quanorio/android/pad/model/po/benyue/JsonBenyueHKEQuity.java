/*
 * Copies fourteen named values from a flat JSON object into matching fields, seven read as long
 * and seven as int; toString prints all of them.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：JsonBenyueHKEQuity
 * 
 */
public class JsonBenyueHKEQuity {
	public  int avps;
	public int eps;
	public int ltaro;
	public  long minc;
	public int mpratio;
	public  long np;
	public int peratio;
	public int roe;
	public int rptdate;
	public long tlia;
	public long tprty;
	public long tshheqy;
	public  long tsqty;
	public long tval;
	
	public void paserJson(JSONObject json) {
		try {
			// The keys are read one by one in this order, so a missing key or a value that cannot
			// be read as a number stops the parse there. Fields assigned before that point keep
			// their new values, and later ones keep what they held before.
			rptdate = json.getInt("RPTDATE");
			tsqty = json.getLong("TSQTY");
			tval = json.getLong("TVAL");
			peratio = json.getInt("PERATIO");
			avps = json.getInt("AVPS");
			eps = json.getInt("EPS");
			mpratio = json.getInt("MPRATIO");
			roe = json.getInt("ROE");
			minc = json.getLong("MINC");
			ltaro = json.getInt("LTARO");
			tprty = json.getLong("TPRTY");
			tlia = json.getLong("TLIA");
			np = json.getLong("NP");
			tshheqy = json.getLong("TSHHEQY");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonBenyueHKEQuity [avps=" + avps + ", eps=" + eps + ", ltaro="
				+ ltaro + ", minc=" + minc + ", mpratio=" + mpratio + ", np="
				+ np + ", peratio=" + peratio + ", roe=" + roe + ", rptdate="
				+ rptdate + ", tlia=" + tlia + ", tprty=" + tprty
				+ ", tshheqy=" + tshheqy + ", tsqty=" + tsqty + ", tval="
				+ tval + "]";
	}
	
	
}
