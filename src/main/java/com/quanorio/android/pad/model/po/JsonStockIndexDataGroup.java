/*
 * Parses a named group of index quotes from JSON, building one JsonStockIndexData per entry of the
 * Idxs array.
 */
package com.quanorio.android.pad.model.po;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockIndexDataGroup {
	public String name;
	public ArrayList<JsonStockIndexData> idxs;
	
	public void paserJson( JSONObject json ){
		try {
			name = json.getString("Name");
			JSONArray jarray = json.getJSONArray("Idxs");
			int num = jarray.length();
			// idxs is only created for a non-empty array. Each item catches its own parse errors,
			// so an item with missing keys is still added, with some fields unset.
			if (num > 0) {
				idxs = new ArrayList<JsonStockIndexData>();
				for (int i = 0; i < num; i++) {
					JSONObject item = jarray.optJSONObject(i);
					
					JsonStockIndexData data = new JsonStockIndexData();
					data.paserJson(item);
					idxs.add(data);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonStockIndexDataGroup [name=" + name + ", idxs=" + idxs + "]";
	}
	
}
