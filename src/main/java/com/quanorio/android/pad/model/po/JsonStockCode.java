/*
 * Holds a stock's market, code, inner code and name. It keeps the inner code in step with the code
 * through setCode, or fills all four fields from JSON.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.model.DataMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockCode {
//	"Market":1,
//	"Code":"000001",
//	"InnerCode":"72566",
//	"Name":"宝安发展（已退市）"
	public byte market;
	protected String code;
	protected String innerCode;
	public String name;
	
	public String getCode() {
		return code;
	}
	/**
	 * Setting the code always recomputes innerCode through DataMgr, so a custom inner code must be
	 * set after this call, not before.
	 */
	public void setCode(String code) {
		this.code = code;
		innerCode = DataMgr.getInnerCode( code );
	}
	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}
	public String getInnerCode() {
		return innerCode;
	}

	/**
	 * Assigns code directly instead of through setCode, so innerCode comes from the JSON and is
	 * not recomputed. A missing key stops the reads at that point.
	 */
	public void paserJson( JSONObject json ){
		try {
			market = (byte) json.getInt("Market");
			code = json.getString("Code");
			innerCode = json.getString("InnerCode");
			name = json.getString("Name");
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String toString() {
		return "JsonStockCode [market=" + market + ", code=" + code
				+ ", innerCode=" + innerCode + ", name=" + name + "]";
	}
	
}
