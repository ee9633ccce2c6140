/*
 * Parses one index quote from JSON: the code fields plus the index value, change, change ratio and
 * prec.
 */
package com.quanorio.android.pad.model.po;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockIndexData {
//	{
//		"Market":1,
//		"Code":"000001",
//		"InnerCode":"72566",
//		"Name":"宝安发展（已退市）",
//		"Idx":363092,
//		"Chg":3070,
//		"ChgRatio":846,
//		"Prec":4
//	}
	public JsonStockCode stockCode;
	public long idx;
	public long chg;
	public long chgRatio;
	public int prec;
	
	public void paserJson( JSONObject json ){
		try {
			// The code fields sit at the top level of the same object, so the same JSON is handed
			// to JsonStockCode. That parser catches its own errors, so parsing here continues even
			// if it fails.
			stockCode  = new JsonStockCode();
			stockCode.paserJson(json);
			idx = json.getLong("Idx");
			chg = json.getLong("Chg");
			chgRatio = json.getLong("ChgRatio");
			prec = json.getInt("Prec");
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	 
	
	@Override
	public String toString() {
		return "JsonStockIndexData [stockCode=" + stockCode + ", idx=" + idx
				+ ", chg=" + chg + ", chgRatio=" + chgRatio + ", prec=" + prec
				+ "]";
	}


}
