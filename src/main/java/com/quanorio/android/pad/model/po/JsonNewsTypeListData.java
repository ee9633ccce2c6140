/*
 * Parses one news-category entry from JSON: two icon names, a display name and a list of columns.
 * Each column is built as a JsonNewsTypeData from its ID and NAME.
 */
package com.quanorio.android.pad.model.po;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * type：2
 *{
    "ICON": "hagufx.png",
    "ICON2": "hagufx.png",
    "NAME": "港股风向",
    "COLS": [
        {
            "ID": "25",
            "NAME": "资讯"
        }
    ]
	}
 */
public class JsonNewsTypeListData {
	public ArrayList<JsonNewsTypeData> cols;
	
	public String icon;
	
	public String icon2;
	
	public String name;

	/**
	 * getString and getJSONArray throw on a missing key. The exception is caught and printed, so
	 * fields assigned before the failure keep their new values and later ones keep their old
	 * values.
	 */
	public void paserJson(JSONObject json) {
		try {
			icon = json.getString("ICON");
			icon2 = json.getString("ICON2");
			name = json.getString("NAME");
			JSONArray array = json.getJSONArray("COLS");
			int num = array.length();
			// cols is only created when COLS has entries; an empty array leaves cols null (or as
			// it was), so readers must handle null.
			if (num > 0) {
				cols = new ArrayList<JsonNewsTypeData>();
				for (int i = 0; i < num; i++) {
					JSONObject object = array.optJSONObject(i);
					JsonNewsTypeData data = new JsonNewsTypeData(object.getString("ID"),object.getString("NAME"));
					cols.add(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	@Override
	public String toString() {
		return "JsonNewsTypeListData [cols=" + cols + ", icon=" + icon
				+ ", icon2=" + icon2 + ", name=" + name + "]";
	}
}
