/*
 * Parses a columnar tick reply into BenyueTick rows: each FIELDS name is matched to one property,
 * which is set from that column in every ROWS entry. datas gets one element per row even when
 * FIELDS has fewer than two names, and in that case the elements stay null.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：Ticks
 * 
 */
public class BenyueTicks {

	public BenyueTick[] datas;

	public String[] fields;

	/**
	 * 描述：BenyueTicks解析
	 * 
	 * @param json
	 */
	public void paserJson(JSONObject json) {
		try {
			JSONArray rows = json.getJSONArray("ROWS");
			if (rows != null) {
				datas = new BenyueTick[rows.length()];
			}
			JSONArray fields_arr = json.getJSONArray("FIELDS");

			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (rows != null) {
						for (int m = 0; m < rows.length(); m++) {
							if (datas[m] == null) {
								datas[m] = new BenyueTick();
							}
							JSONArray jsonArray = rows.getJSONArray(m);
							// PTT is the only column read as a string. vol is read with getLong.
							if ("TIME".equals(fields[i])) {
								// Example: FIELDS ["TIME","PRICE"] with ROWS [[5,1200]] gives
								// datas[0].time 5 and price 1200.
								datas[m].time = jsonArray.getInt(i);
							} else if ("PRICE".equals(fields[i])) {
								datas[m].price = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								datas[m].vol = jsonArray.getLong(i);
							} else if ("BS".equals(fields[i])) {
								datas[m].bs = jsonArray.getInt(i);
							} else if ("PTT".equals(fields[i])) {
								datas[m].ptt = jsonArray.getString(i);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// A failure keeps the cells that were set before it.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BenyueKLines [datas=" + Arrays.toString(datas) + ", fields="
				+ Arrays.toString(fields) + "]";
	}
}
