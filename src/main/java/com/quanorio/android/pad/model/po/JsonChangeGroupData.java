/*
 * Copies a group's parent id, id, name, change ratio and price out of a JSONObject.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONObject;

public class JsonChangeGroupData {
	public String parentID;
	public String id;
	public String name;
	public int chgRatio;
	public int price;
	
	/**
	 * The opt methods never throw: a missing key yields "" for strings and 0 for ints, so partial
	 * JSON still produces an object.
	 */
	public void paserJson( JSONObject json ){
		parentID  = json.optString("ParentID");
		id = json.optString("ID");
		name = json.optString("Name");
		chgRatio = json.optInt("ChgRatio");
		price = json.optInt("Price");
	}
	@Override
	public String toString() {
		return "JsonChangeGroupData [chgRatio=" + chgRatio + ", id=" + id
				+ ", name=" + name + ", parentID=" + parentID + ", price="
				+ price + "]";
	}
	
}
