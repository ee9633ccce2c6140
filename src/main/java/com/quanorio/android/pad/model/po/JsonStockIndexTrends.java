/*
 * Parses one trend point, a date string and a close value, from JSON.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockIndexTrends {
//	"Date": YYYYMMDD, "Close":254670
	public String date;
	public long close;
	
	/**
	 * If Date is missing, Close is not read. Both fields keep their old values and the exception
	 * is only printed.
	 */
	public void paserJson( JSONObject json ){
		try {
			date = json.getString("Date");
			close = json.getLong("Close");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "JsonStockIndexTrends [date=" + date + ", close=" + close + "]";
	}
	
}
