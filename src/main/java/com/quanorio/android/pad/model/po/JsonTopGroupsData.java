/*
 * Copies a group ranking row from JSON: the group's id, name, change ratio and price, its leading
 * stock's code, market and name, and counts and volume figures.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONObject;

public class JsonTopGroupsData {

	public int price;
	public int qRatio;
	public String stkName;
	public int total;
	public int upNum;
	public int volume;
	public int value;

	public long chgRatio;
	public String code;
	public String id;
	public byte market;
	public String name;

	/**
	 * Every key is optional: missing strings become "" and numbers 0.
	 */
	public void paserJson(JSONObject json) {
		id = json.optString("ID");
		name = json.optString("Name");
		chgRatio = json.optLong("ChgRatio");
		price = json.optInt("Price");
		code = json.optString("Code");
		// The cast keeps only the low 8 bits: a Market of 1 stays 1, while 300 would become 44.
		market = (byte)json.optInt("Market");
		stkName = json.optString("StkName");
		total = json.optInt("Total");
		upNum = json.optInt("UpNum");
		qRatio = json.optInt("QRatio");
		volume = json.optInt("Volume");
		value = json.optInt("Value");
	}

	@Override
	public String toString() {
		return "JsonTopGroupsData [Price=" + price + ", QRatio=" + qRatio
				+ ", StkName=" + stkName + ", Total=" + total + ", UpNum="
				+ upNum + ", Value=" + value + ", Volume=" + volume
				+ ", chgRatio=" + chgRatio + ", code=" + code + ", id=" + id
				+ ", market=" + market + ", name=" + name + "]";
	}

}
