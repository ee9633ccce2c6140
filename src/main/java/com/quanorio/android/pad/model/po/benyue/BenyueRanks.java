/*
 * Parses a columnar JSON ranking reply into BenyueRank rows. FIELDS gives the column names, and
 * each ROWS entry gives the cells in that order. For each name, paserJson sets the matching
 * property on every row: STKCODE and NAME are read as strings, CODEINFO as a nested int array, and
 * the rest as ints. The results live in the public datas and fields arrays.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：BenyueRanks
 * 
 */
public class BenyueRanks {
	public BenyueRank[] datas;
	public String[] fields;

	public void paserJson(JSONObject jsonObject) {
		try {
			// ROWS is read before FIELDS, so a reply without FIELDS still leaves datas allocated
			// with null elements.
			JSONArray rows = jsonObject.getJSONArray("ROWS");
			if (rows != null) {
				datas = new BenyueRank[rows.length()];
			}

			JSONArray fields_arr = jsonObject.getJSONArray("FIELDS");

			// Fewer than two names copies nothing and leaves fields at its earlier value.
			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (rows != null) {
						for (int m = 0; m < rows.length(); m++) {
							// The elements are created during the first name's pass, so later
							// passes update the same objects.
							if (datas[m] == null) {
								datas[m] = new BenyueRank();
							}
							JSONArray jsonArray = rows.getJSONArray(m);
							if ("STKCODE".equals(fields[i])) {
								datas[m].stkcode = jsonArray.getString(i);
							} else if ("MK".equals(fields[i])) {
								datas[m].mk = jsonArray.getInt(i);
							} else if ("NAME".equals(fields[i])) {
								datas[m].name = jsonArray.getString(i);
							} else if ("CODEINFO".equals(fields[i])) {
								// Each row gets its own codeinfo array, sized to that row's nested
								// array; for example, [1,2] gives codeinfo {1, 2}. A cell that is
								// not an array throws JSONException.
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
							} else if ("O".equals(fields[i])) {
								datas[m].o = jsonArray.getInt(i);
							} else if ("H".equals(fields[i])) {
								datas[m].h = jsonArray.getInt(i);
							} else if ("L".equals(fields[i])) {
								datas[m].l = jsonArray.getInt(i);
							} else if ("C".equals(fields[i])) {
								datas[m].c = jsonArray.getInt(i);
							} else if ("PREC".equals(fields[i])) {
								datas[m].prec = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								datas[m].vol = jsonArray.getInt(i);
							} else if ("VAL".equals(fields[i])) {
								datas[m].val = jsonArray.getInt(i);
							} else if ("WB".equals(fields[i])) {
								datas[m].wb = jsonArray.getInt(i);
							} else if ("LB".equals(fields[i])) {
								datas[m].lb = jsonArray.getInt(i);
							} else if ("TOV".equals(fields[i])) {
								datas[m].tov = jsonArray.getInt(i);
							} else if ("INNV".equals(fields[i])) {
								datas[m].innv = jsonArray.getInt(i);
							} else if ("OUTV".equals(fields[i])) {
								datas[m].outv = jsonArray.getInt(i);
							} else if ("ZD".equals(fields[i])) {
								datas[m].zd = jsonArray.getInt(i);
							} else if ("ZDF".equals(fields[i])) {
								datas[m].zdf = jsonArray.getInt(i);
							} else if ("DELTA".equals(fields[i])) {
								datas[m].delta = jsonArray.getInt(i);
							} else if ("ZDF5".equals(fields[i])) {
								datas[m].zdf5 = jsonArray.getInt(i);
							} else if ("DDX".equals(fields[i])) {
								datas[m].ddx = jsonArray.getInt(i);
							} else if ("SWPJ".equals(fields[i])) {
								datas[m].swpj = jsonArray.getInt(i);
							} else if ("JGPJ".equals(fields[i])) {
								datas[m].jgpj = jsonArray.getInt(i);
							}

						}
					}
				}
			}
		} catch (JSONException e) {
			// A failure stops the whole parse and leaves the rows partly filled: ints not yet
			// reached stay 0 and strings stay null.
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BenyueKLines [datas=" + Arrays.toString(datas) + ", fields="
				+ Arrays.toString(fields) + "]";
	}

}
