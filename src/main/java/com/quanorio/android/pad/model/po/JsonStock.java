/*
 * Extends Stock with a status, YD (change event) details and liangbi, and fills the inherited
 * quote fields from a JSON quote. It can also build a JsonStock from a plain Stock.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStock extends Stock {
	private static final long serialVersionUID = 1L;
	public int status;
	public int liangbi;
	public int ydType;
	public String ydTime;
	public String ydDesc;
	/**
	 * Every key except YD is read with a throwing getter. The first missing or mistyped key stops
	 * parsing, and the caught exception is only printed, so the object is left partly filled.
	 */
	public void paserJson( JSONObject json ){
		try {
			stockCode.code = json.getString("Code");
            stockCode.market =  (byte) json.getInt("Market");
			name = json.getString("Name");
			status = json.getInt("Status");
			yesterday = json.getInt("Pre");
			open = json.getInt("O");
			high = json.getInt("H");
			low = json.getInt("L");
			close = json.getInt("C");
			value = json.getLong("Val");
			volume = json.getInt("Vol");
			// isNull is true both for a missing YD key and for an explicit null. In that case
			// ydType, ydTime and ydDesc keep their previous values.
			if (!json.isNull("YD")) {
				JSONObject ydItem = json.getJSONObject("YD");
				ydType = ydItem.getInt("Type");
				ydTime = ydItem.getString("Time");
				ydDesc = ydItem.getString("Desc");
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copies quote fields one by one. stockCode is assigned by reference, so the clone and the
	 * source share one code object. status is taken from stockCode.flag, and the YD fields stay at
	 * their defaults.
	 */
	public static JsonStock cloneFromStock( Stock stock ){
		JsonStock temp = new JsonStock();
		temp.name = stock.name;
		temp.stockCode = stock.stockCode;
		temp.status = stock.stockCode.flag;
		temp.yesterday = stock.yesterday;
		temp.open = stock.open;
		temp.high = stock.high;
		temp.low = stock.low;
		temp.close = stock.close;
		temp.value = stock.value;
		temp.volume = stock.volume;
		return temp;
	}
}
