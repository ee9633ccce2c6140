/*
 * Copies one stock quote row from JSON into int fields: code, market, name, previous close, open,
 * high, low, close, volume, value, and the LB, ZD and ZDF figures.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONObject;

public class JsonTopGroupsStockData {

	public int c;
	public String code;
	public int h;
	public int l;
	public int lb;
	public int market;
	public String name;
	public int o;
	public int pre;
	public int val;
	public int vol;
	public int zd;
	public int zdf;

	/**
	 * Uses opt getters throughout, so missing keys give "" or 0 and parsing never throws. Unlike
	 * JsonStock, volume and value are ints here.
	 */
	public void paserJson(JSONObject json) {
		code = json.optString("Code");
		market = json.optInt("Market");
		name = json.optString("Name");
		pre = json.optInt("Pre");
		o = json.optInt("O");
		h = json.optInt("H");
		l = json.optInt("L");
		c = json.optInt("C");
		vol = json.optInt("Vol");
		val = json.optInt("Val");
		lb = json.optInt("LB");
		zd = json.optInt("ZD");
		zdf = json.optInt("ZDF");
	}

	@Override
	public String toString() {
		return "JsonTopGroupsStockData [c=" + c + ", code=" + code + ", h=" + h
				+ ", l=" + l + ", lb=" + lb + ", market=" + market + ", name="
				+ name + ", o=" + o + ", pre=" + pre + ", val=" + val
				+ ", vol=" + vol + ", zd=" + zd + ", zdf=" + zdf + "]";
	}
}
