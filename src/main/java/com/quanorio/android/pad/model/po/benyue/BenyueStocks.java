/*
 * Parses a columnar JSON reply into BenyueStock rows. Only the STKCODE, MK, NAME and CODEINFO
 * columns are taken, and any other name is skipped. Each FIELDS name is applied to every row
 * before the next name is read.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：Stocks
 * 
 */
public class BenyueStocks {

	public BenyueStock[] datas;

	public String[] fields;

	/**
	 * 描述：BenyueStocks解析
	 * 
	 * @param json
	 */
	public void paserJson(JSONObject json) {
		try {
			JSONArray rows = json.getJSONArray("ROWS");
			if (rows != null) {
				datas = new BenyueStock[rows.length()];
			}
			JSONArray fields_arr = json.getJSONArray("FIELDS");

			// With fewer than two FIELDS entries, datas holds only null elements.
			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (rows != null) {
						for (int m = 0; m < rows.length(); m++) {
							if (datas[m] == null) {
								datas[m] = new BenyueStock();
							}
							JSONArray jsonArray = rows.getJSONArray(m);
							if ("STKCODE".equals(fields[i])) {
								datas[m].stkcode = jsonArray.getString(i);
							} else if ("MK".equals(fields[i])) {
								datas[m].mk = jsonArray.getInt(i);
							} else if ("NAME".equals(fields[i])) {
								datas[m].name = jsonArray.getString(i);
							} else if ("CODEINFO".equals(fields[i])) {
								// CODEINFO must be a nested array in each row; its ints are copied
								// into a new array for each row.
								JSONArray codeinfo_arr = jsonArray
										.getJSONArray(i);
								if (codeinfo_arr != null) {
									datas[m].codeinfo = new int[codeinfo_arr
											.length()];
									for (int j = 0; j < codeinfo_arr.length(); j++) {
										datas[m].codeinfo[j] = codeinfo_arr
												.getInt(j);
									}

								}
							} 
						}
					}
				}
			}
		} catch (JSONException e) {
			// A failure leaves the rows filled up to that point.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BenyueKLines [datas=" + Arrays.toString(datas) + ", fields="
				+ Arrays.toString(fields) + "]";
	}
}
