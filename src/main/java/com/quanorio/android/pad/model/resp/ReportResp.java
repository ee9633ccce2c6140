/*
 * Decodes a real-time quote reply body into public fields. Stock parses the security header, then
 * fixed-width ints and longs are read in sequence with the Utility helpers, and finally a counted
 * list of order-book levels is read into ReportPriceData objects. The index is advanced by hand
 * after every read, so the field order and widths must match the wire layout exactly.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.ReportPriceData;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

/**
 * 报价
 */
public class ReportResp extends CommonResp{
	/**
	 * Created on the first parse and reused afterwards; its parse result decides whether the rest
	 * of the body is read at all.
	 */
	public Stock retStock=null;
	public int i_retDate; //实时数据更新时间
	public int i_retTime; 
	public int i_retOpen; 
	public int i_retHigh;  
	public int i_retLow;   
	public int i_retClose;
	public int i_retYesterdayClose;
	public long l_retVolume; 
	public long l_retValue; 
	public int i_retWeibi;  
	public int i_retLiangbi; 
	public int i_retAveragePrice;
	public int i_retTurnover; 
	public long l_retInnerVolume;
	public long l_retOutterVolume;
	public int i_retPriceNum; //实时买卖盘口数据档数（int）
	public ReportPriceData[] retReportPriceData;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int index) {
		// Returns false for a null buffer, a Stock header that fails to parse, or a level count
		// outside 0..10; otherwise returns true.
		if(bBase != null){
			if(retStock == null)
				retStock = new Stock();
			if(retStock.parse(bBase, index)){
				// The Stock header takes 25 bytes. It is followed by seven ints (28 bytes), two
				// longs (16), four ints (16), two longs (16) and the 4-byte count, so the first
				// price level starts 105 bytes past the starting index.
				index += 25;
				i_retDate = Utility.utilFuncByte2int(bBase, index);//实时数据更新时间
				index += 4;
				i_retTime = Utility.utilFuncByte2int(bBase, index);
				index += 4;
				i_retOpen = Utility.utilFuncByte2int(bBase, index);//开盘价
				index += 4;
				i_retHigh = Utility.utilFuncByte2int(bBase, index);//最高价
				index += 4;
				i_retLow = Utility.utilFuncByte2int(bBase, index);//最低价
				index += 4;
				i_retClose = Utility.utilFuncByte2int(bBase, index);//收盘价,现价
				index += 4;
				i_retYesterdayClose = Utility.utilFuncByte2int(bBase, index);//昨收价
				index += 4;
				l_retVolume = Utility.utilFuncByte2long(bBase, index);//总成交量
				index += 8;
				l_retValue = Utility.utilFuncByte2long(bBase, index);//总成交额
				index += 8;
				i_retWeibi = Utility.utilFuncByte2int(bBase, index);//委比
				index += 4;
				i_retLiangbi = Utility.utilFuncByte2int(bBase, index);//量比
				index += 4;
				i_retAveragePrice = Utility.utilFuncByte2int(bBase, index);//平均价
				index += 4;
				i_retTurnover = Utility.utilFuncByte2int(bBase, index);//换手
				index += 4;
				l_retInnerVolume = Utility.utilFuncByte2long(bBase, index);//内盘成交量
				index += 8;
				l_retOutterVolume = Utility.utilFuncByte2long(bBase, index);//外盘成交量
				index += 8;
				i_retPriceNum = Utility.utilFuncByte2int(bBase, index);//实时买卖盘口数据档数（int）
				index+=4;
				// The count is bounded before it sizes the array; a count of 0 gives an empty
				// array and still succeeds.
				if(i_retPriceNum<0||i_retPriceNum>10)
					return false;	
				retReportPriceData = new ReportPriceData[i_retPriceNum];
				
				for(int i=0; i<i_retPriceNum; i++){
					retReportPriceData[i] = new ReportPriceData();
					retReportPriceData[i].parse(bBase, index);
					// Levels lie back to back, each LENGTH bytes wide.
					index += retReportPriceData[i].LENGTH;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "ReportBody [i_retAveragePrice=" + i_retAveragePrice
				+ ", i_retClose=" + i_retClose + ", i_retDate=" + i_retDate
				+ ", i_retHigh=" + i_retHigh + ", i_retLiangbi=" + i_retLiangbi
				+ ", i_retLow=" + i_retLow + ", i_retOpen=" + i_retOpen
				+ ", i_retPriceNum=" + i_retPriceNum + ", i_retTime="
				+ i_retTime + ", i_retTurnover=" + i_retTurnover
				+ ", i_retWeibi=" + i_retWeibi + ", i_retYesterdayClose="
				+ i_retYesterdayClose + ", l_retInnerVolume="
				+ l_retInnerVolume + ", l_retOutterVolume="
				+ l_retOutterVolume + ", l_retValue=" + l_retValue
				+ ", l_retVolume=" + l_retVolume + ", retReportPriceData="
				+ Arrays.toString(retReportPriceData) + ", retStock="
				+ retStock + "]";
	}
}
