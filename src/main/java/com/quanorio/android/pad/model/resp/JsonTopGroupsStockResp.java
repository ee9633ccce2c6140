/*
 * Parses the stock list under one top-level group from the JSON text that JsonCommonResp leaves in
 * jsonString. The group's summary fields are read first with opt getters. Each Reports entry is
 * then turned into a JsonTopGroupsStockData by its paserJson method and stored in datas in array
 * order. Every path that does not throw returns true.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonTopGroupsStockData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 
 * 顶层分组下个股列表
 * 
 **/
public class JsonTopGroupsStockResp extends JsonCommonResp{
	//{
	//"Date":"120113",
	//"Time":"160925",
	//"ParentID":"0",
	//"Name":"上证A股",
	//"PGRP":"10101",
	//"PGRPName":"上证指数",
	//"ChgRatio":0, 涨幅总和（分组）
	//"Price":200788,分组虚拟指数价格（合计涨跌之和/旧日计算）
	//"Code":"000001",
	//"Market":1,
	//"StkName":"上证指数",
	//"Total":831, 总数
	//"UpNum":585, 上涨数
	//"QRatio":603,量比（十分之一）
	//"Volume":4540936905,
	//"Value":19595957,
	//"Offset":0,
	//"Reports":[
	//{
	//"Code":"WUB",
	//"Market":0,
	//"StkName":"无锡市政",
	//"Price":635, 现价
	//"Change":0.00324936,涨幅
	//"Amount":900, 涨跌数值
	//},]
	//}
	
	
	public int                 date;
	public int                 time;
	public String              parentID;
	public String              name;
	public String              pgrp;
	public String              pgrpName;
	public long              chgRatio;
	public int                 price;
	public String              code;
	public byte                market;
	public String              stkName;
	public int                 total;
	public int                 upNum;
	public int                 qRatio;
	public long                volume;
	public int                 value;
	public int                 offset;

	public JsonTopGroupsStockData[] datas;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset, int iSize)
			throws JSONException {
		if (super.parseRetBody(bBase, iOffset, iSize)) {
		
			JSONObject root = new JSONObject( jsonString );
			
			// opt getters never throw for missing keys: absent numbers become 0 and absent strings
			// become the empty string, so a partial reply still fills every field.
			date        = root.optInt("Date");
			time        = root.optInt("Time");
			parentID    = root.optString("ParentID");
			name        = root.optString("Name");
			pgrp        = root.optString("PGRP");
			pgrpName    = root.optString("PGRPName");
			chgRatio    = root.optLong("ChgRatio");
			price       = root.optInt("Price");
			code        = root.optString("Code");
			// Market is narrowed to a byte, so only values from -128 to 127 survive unchanged.
			market      = (byte)root.optInt("Market");
			stkName     = root.optString("StkName");
			total       = root.optInt("Total");
			upNum       = root.optInt("UpNum");
			qRatio      = root.optInt("QRatio");
			volume      = root.optLong("Volume");
			value       = root.optInt("Value");
			offset      = root.optInt("Offset");
			
			// optJSONArray yields null when Reports is absent or is not an array; datas then keeps
			// whatever it held before.
			JSONArray array = root.optJSONArray("Reports");

			if(array!=null){
				 int len = array.length() ;
				 if (len > 0) {
					 // A fresh array sized to the report count is built on each call with reports,
					 // so entries never carry over from an earlier parse.
					 datas = new JsonTopGroupsStockData[len];
	                 for (int i = 0; i < len; i++) {
	                       // optJSONObject yields null for an element that is not an object, and
	                       // that null is passed straight to paserJson.
	                       JSONObject obj = array.optJSONObject(i);
	                       JsonTopGroupsStockData temp = new JsonTopGroupsStockData();
	                       temp.paserJson(obj);
	                       datas[i] = temp;
	                 }
	                
	                 return true;
				 }
			 }
		}
		
		return true;
	}

	@Override
	public String toString() {
		
		return "JsonTopGroupsListResp [PGRP=" + pgrp + ", datas="
				+ Arrays.toString(datas) + ", date=" + date + ", time=" + time
				+ "]";
	}
}
