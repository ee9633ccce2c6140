/*
 * Parses a columnar JSON reply into BenyueRT rows plus an int array of trading periods. TRDPERIODS
 * is read first, then ROWS and FIELDS. Each field name selects one BenyueRT property, which is set
 * from that column in every row; VOL and VAL are read as long.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：BenyueRTS
 * 
 */
public class BenyueRTS {
	public BenyueRT [] datas;
	public String[] fields;
	public int[] trdperiods;
	public void paserJson(JSONObject jsonObject){
		try {
			// TRDPERIODS is required: without it the JSONException skips ROWS and FIELDS entirely,
			// so datas and fields keep their earlier values.
			JSONArray trdperiods_arr = jsonObject.getJSONArray("TRDPERIODS");

			
			
			if (trdperiods_arr != null) {
				trdperiods = new int[trdperiods_arr.length()];
				for (int i = 0; i < trdperiods_arr.length(); i++) {
					trdperiods[i] = trdperiods_arr.getInt(i);
				}

			}
			
			JSONArray rows = jsonObject.getJSONArray("ROWS");
			if (rows != null) {
				datas =new BenyueRT[rows.length()];
			}
			JSONArray fields_arr = jsonObject.getJSONArray("FIELDS");

			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (rows != null) {
						// Example: FIELDS ["MINUTE","PRICE"] with ROWS [[931,1200]] sets
						// datas[0].minute to 931 and price to 1200.
						for (int m = 0; m < rows.length(); m++) {
							if (datas[m] == null) {
								datas[m] = new BenyueRT();
							}
							JSONArray jsonArray = rows.getJSONArray(m);
							if ("IDX".equals(fields[i])) {
								datas[m].idx = jsonArray.getInt(i);
							} else if ("MINUTE".equals(fields[i])) {
								datas[m].minute = jsonArray.getInt(i);
							} else if ("PRICE".equals(fields[i])) {
								datas[m].price = jsonArray.getInt(i);
							} else if ("AVGP".equals(fields[i])) {
								datas[m].avgp = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								datas[m].vol = jsonArray.getLong(i);
							} else if ("VAL".equals(fields[i])) {
								datas[m].val = jsonArray.getLong(i);
							} else if ("HLZ".equals(fields[i])) {
								datas[m].hlz = jsonArray.getInt(i);
							}
							
						}
					}
				}
			}
		} catch (JSONException e) {
			// Cells filled before a failure stay set, and the rest keep their defaults.
			e.printStackTrace();
		}
	}
	@Override
	public String toString() {
		return "BenyueRTS [datas=" + Arrays.toString(datas) + ", fields="
				+ Arrays.toString(fields) + ", trdperiods="
				+ Arrays.toString(trdperiods) + "]";
	}
	
	
}
