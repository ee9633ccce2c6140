/*
 * Parses a top-level group from JSON: its icon, id and name, plus a list of sub-groups built from
 * each SUBGRPS entry's ID and NAME.
 */
package com.quanorio.android.pad.model.po;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopGroupData {
	public ArrayList<JsonSubGroupData> datas;
	public String icon;
	public String id;
	public String name;

	public void paserJson(JSONObject json) {
		try {
			icon = json.getString("ICON");
			id = json.getString("ID");
			name = json.getString("NAME");
			JSONArray array = json.getJSONArray("SUBGRPS");
			if (array != null) {
				int num = array.length();
				if (num > 0) {
					// datas is created only when SUBGRPS has entries. If a sub-group lacks ID or
					// NAME, the loop stops at it and keeps the sub-groups added before.
					datas = new ArrayList<JsonSubGroupData>();
					for (int i = 0; i < num; i++) {
						JSONObject object = array.optJSONObject(i);
						JsonSubGroupData data = new JsonSubGroupData(
								object.getString("ID"),
								object.getString("NAME"));
						datas.add(data);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonTopGroupData [datas=" + datas + ", icon=" + icon + ", id="
				+ id + ", name=" + name + "]";
	}
}
