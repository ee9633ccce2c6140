/*
 * Parses an order-book reply into bid and ask rows of BenyueEntrust plus a level number. BIDS and
 * ASKS share one FIELDS list, and for each field name both sides are filled from that column
 * before the next name is read.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：Entrust
 * 
 */
public class JsonBenyueEntrust {

	public int level;

	public BenyueEntrust[] bids;

	public BenyueEntrust[] asks;

	public String[] fields;

	/**
	 * 描述：JsonBenyue解析
	 * 
	 * @param json
	 */
	public void paserJson(JSONObject json) {
		try {
			// LEVEL is read first, so a reply without it sets nothing else.
			level = json.getInt("LEVEL");

			JSONArray fields_arr = json.getJSONArray("FIELDS");
			JSONArray bids_arr = json.getJSONArray("BIDS");
			if (bids_arr != null) {
				bids = new BenyueEntrust[bids_arr.length()];
			}
			// ASKS is read before any cell is copied; if it is missing, bids stays allocated with
			// null elements.
			JSONArray ask_arr = json.getJSONArray("ASKS");
			if (ask_arr != null) {
				asks = new BenyueEntrust[ask_arr.length()];
			}
			if (fields_arr.length() > 1) {
				fields = new String[fields_arr.length()];
				for (int i = 0; i < fields_arr.length(); i++) {
					fields[i] = fields_arr.getString(i);
					if (bids_arr != null) {
						for (int m = 0; m < bids_arr.length(); m++) {
							if (bids[m] == null) {
								bids[m] = new BenyueEntrust();
							}
							JSONArray jsonArray = bids_arr.getJSONArray(m);
							// Example: FIELDS ["PRICE","VOL","BISHU"] with BIDS [[1000,500,3]]
							// gives bids[0] a price of 1000, a vol of 500 and a bishu of 3. BISHU
							// is read as an int and widened to long.
							if ("PRICE".equals(fields[i])) {
								bids[m].price = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								bids[m].vol = jsonArray.getLong(i);
							} else if ("BISHU".equals(fields[i])) {
								bids[m].bishu = jsonArray.getInt(i);
							}
						}
					}
					if (ask_arr != null) {
						for (int m = 0; m < ask_arr.length(); m++) {
							if (asks[m] == null) {
								asks[m] = new BenyueEntrust();
							}
							JSONArray jsonArray = ask_arr.getJSONArray(m);
							if ("PRICE".equals(fields[i])) {
								asks[m].price = jsonArray.getInt(i);
							} else if ("VOL".equals(fields[i])) {
								asks[m].vol = jsonArray.getLong(i);
							} else if ("BISHU".equals(fields[i])) {
								asks[m].bishu = jsonArray.getInt(i);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonBenyueEntrust [asks=" + Arrays.toString(asks) + ", bids="
				+ Arrays.toString(bids) + ", fields=" + Arrays.toString(fields)
				+ ", level=" + level + "]";
	}
}
