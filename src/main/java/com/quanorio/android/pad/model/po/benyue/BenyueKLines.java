/*
 * Turns a columnar JSON reply into an array of BenyueKLine objects. FIELDS names the columns, and
 * each ROWS entry is an array of cells in the same order. paserJson walks the fields one at a time
 * and sets the matching property on every row. The public fields and datas arrays hold the result
 * of the last parse.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：KLines
 * 
 */
public class BenyueKLines {

	/**
	 * Holds one element per ROWS entry, in the same order; the elements are created during the
	 * pass over the first field name.
	 */
	public BenyueKLine[] datas;

	public String[] fields;

	/**
	 * 描述：JsonBenyueKLine解析
	 * 
	 * @param json
	 */
	public void paserJson(JSONObject json) {
		try {
			JSONArray rows = json.getJSONArray("ROWS");
			if (rows != null) {
				datas = new BenyueKLine[rows.length()];
			}
			JSONArray fields_arr = json.getJSONArray("FIELDS");

			// With fewer than two FIELDS entries nothing is copied: datas keeps rows.length() null
			// elements, and fields keeps its earlier value.
			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (rows != null) {
						for (int m = 0; m < rows.length(); m++) {
							if (datas[m] == null) {
								datas[m] = new BenyueKLine();
							}
							JSONArray jsonArray = rows.getJSONArray(m);
							// Example: FIELDS ["MINUTE","C"] with ROWS [[930,1050],[931,1062]]
							// gives datas[0].minute 930 and c 1050, and datas[1].minute 931 and c
							// 1062. Unknown names are skipped.
							if ("DATE".equals(fields[i])) {
								datas[m].date = jsonArray.getInt(i);
							} else if ("MINUTE".equals(fields[i])) {
								datas[m].minute = jsonArray.getInt(i);
							} else if ("O".equals(fields[i])) {
								datas[m].o = jsonArray.getInt(i);
							} else if ("H".equals(fields[i])) {
								datas[m].h = jsonArray.getInt(i);
							} else if ("L".equals(fields[i])) {
								datas[m].l = jsonArray.getInt(i);
							} else if ("C".equals(fields[i])) {
								datas[m].c = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								datas[m].vol = jsonArray.getInt(i);
							} else if ("VAL".equals(fields[i])) {
								datas[m].val = jsonArray.getInt(i);
							} else if ("MA1".equals(fields[i])) {
								datas[m].ma1 = jsonArray.getInt(i);
							} else if ("MA2".equals(fields[i])) {
								datas[m].ma2 = jsonArray.getInt(i);
							} else if ("MA3".equals(fields[i])) {
								datas[m].ma3 = jsonArray.getInt(i);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// A missing key, a short row or a cell that cannot be read as a number ends the parse
			// here. Cells set before that stay set.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BenyueKLines [datas=" + Arrays.toString(datas) + ", fields="
				+ Arrays.toString(fields) + "]";
	}
}
