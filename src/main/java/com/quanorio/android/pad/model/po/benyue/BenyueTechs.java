/*
 * Reads a technical-data reply into a plain int matrix: FIELDS names the columns, and ROWS is
 * copied cell by cell into rows[row][column]. Unlike the row-object parsers, this one reads FIELDS
 * first, and FIELDS sets the width of the matrix.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：Techs
 * 
 */
public class BenyueTechs {

	public int[][] rows;

	public String[] fields;

	/**
	 * 描述：JsonTechs解析
	 * 
	 * @param json
	 */
	public void paserJson(JSONObject json) {
		try {

			JSONArray fields_arr = json.getJSONArray("FIELDS");

			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
				}
			}
			JSONArray rows_arr = json.getJSONArray("ROWS");
			// A ROWS array with zero or one element, or a FIELDS array that left fields unset, leaves
			// rows unset.
			if (rows_arr.length() > 1 && fields != null) {
				// Each row is fields.length wide. A row with fewer cells leaves its trailing
				// entries at 0; for example, two fields and the row [5] give {5, 0}.
				rows = new int[rows_arr.length()][fields.length];
				for (int i = 0; i < rows_arr.length(); i++) {
					JSONArray temp = rows_arr.getJSONArray(i);
					for (int j = 0; j < temp.length(); j++) {
						rows[i][j] = temp.getInt(j);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonBenyueRT [fields=" + Arrays.toString(fields) + ", rows="
				+ Arrays.deepToString(rows) + "]";
	}
}
