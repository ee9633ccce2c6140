/*
 * Decodes an intraday time-share reply body: a Stock header and fixed fields, then a run of
 * RtLineData points stored in a 251-slot array from a base slot given in the body. The array is
 * kept across calls, so a later parse overwrites only the slots it covers and leaves the others as
 * they were. retMaxPrice, retMinPrice, maxVol, retLastValidIndex and delta are never set here;
 * they keep their initial values unless other code assigns them.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.RtLineData;
import com.quanorio.android.pad.model.po.Stock;
import com.quanorio.android.pad.model.po.StockCode;

import java.util.Arrays;

/**
 * 分时
 */
public class RtResp extends CommonResp{
	public Stock retStock=null;
	public int retDate = 0; //行情数据包时间(yyyymmdd)
	public int retYesterdayClose = 0; //昨收
	public int retOpen = 0;
	public int retHigh = 0;
	public int retMaxPrice = Integer.MIN_VALUE;
	public int retLow = 0;
	public int retMinPrice = Integer.MAX_VALUE;
	public int retClose = 0;
	public long retVol = 0;
	public long maxVol = Integer.MIN_VALUE;
	public long retValue = 0;
	public int retWeibi = 0;
	public int retLiangbi = 0;
	public int retAveragePrice = 0;
	public int retTurnOver = 0;
	public short retIndex = 0; 
	public short retDataNum = 0;
	public RtLineData[] retRtLineDataArray = null;
	public int retLastValidIndex = -1;
	
	public int delta; //间距
	
	/**
	 * Pre-creates the Stock and its StockCode so that both are non-null before any parse.
	 */
	public RtResp(){
		retStock = new Stock();
		retStock.stockCode = new StockCode();
	}
	
	@Override
	public boolean parseRetBody(byte[] bBase, int index) {
		if(bBase != null){
			if(retStock == null)
				retStock = new Stock();
			if(retStock.parse(bBase, index)){
				// After the 25-byte Stock header come six ints, two longs, four ints and two
				// shorts, so the first point starts 85 bytes past the starting index.
				index += 25;
				retDate = Utility.utilFuncByte2int(bBase, index);//行情数据包时间
				index += 4;
				retYesterdayClose = Utility.utilFuncByte2int(bBase, index);//昨日收盘价
				index += 4;
				retOpen = Utility.utilFuncByte2int(bBase, index);//开盘价
				index += 4;
				retHigh = Utility.utilFuncByte2int(bBase, index);//最高价
				index += 4;
				retLow = Utility.utilFuncByte2int(bBase, index);//最低价
				index += 4;
				retClose = Utility.utilFuncByte2int(bBase, index);;//收盘价,现价
				index += 4;
				retVol = Utility.utilFuncByte2long(bBase, index);//总成交量
				index += 8;
				retValue = Utility.utilFuncByte2long(bBase, index);//总成交额
				index += 8;
				retWeibi = Utility.utilFuncByte2int(bBase, index);//委比
				index += 4;
				retLiangbi = Utility.utilFuncByte2int(bBase, index);//量比
				index += 4;
				retAveragePrice = Utility.utilFuncByte2int(bBase, index);//平均价
				index += 4;
				retTurnOver = Utility.utilFuncByte2int(bBase, index);//换手
				index += 4;
				// Slot in retRtLineDataArray where the first point of this body is stored; the
				// points that follow fill the slots after it.
				retIndex = Utility.utilFuncByte2short(bBase, index);//时间基准
				index += 2;
				retDataNum = Utility.utilFuncByte2short(bBase, index);//分时数据个数
				index += 2;
				int id = 0;
				new RtLineData();
				
				//保证数据一致性，不应该直接new数组
				if(retRtLineDataArray == null)
					retRtLineDataArray = new RtLineData[251];
				// A base slot outside 0..250 rejects the body before anything is written.
				if(retIndex < 0 || retIndex >= retRtLineDataArray.length)
					return false;
				// Stops after retDataNum points, when the read position reaches the end of the
				// buffer, or when the array is full. For example, retIndex 249 with retDataNum 5
				// stores only slots 249 and 250 and still returns true.
				for(int i=0; i<retDataNum && index < bBase.length && retIndex + id < retRtLineDataArray.length; i++, id++){
					retRtLineDataArray[retIndex + id] = new RtLineData();
					retRtLineDataArray[retIndex + id].parse(bBase, index);
					
					// Points have a fixed width of RtLineData.LENGTH bytes each.
					index += RtLineData.LENGTH;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "RtBody [delta=" + delta + ", maxVol=" + maxVol
				+ ", retAveragePrice=" + retAveragePrice + ", retClose="
				+ retClose + ", retDataNum=" + retDataNum + ", retDate="
				+ retDate + ", retHigh=" + retHigh + ", retIndex=" + retIndex
				+ ", retLastValidIndex=" + retLastValidIndex + ", retLiangbi="
				+ retLiangbi + ", retLow=" + retLow + ", retMaxPrice="
				+ retMaxPrice + ", retMinPrice=" + retMinPrice + ", retOpen="
				+ retOpen + ", retRtLineDataArray="
				+ Arrays.toString(retRtLineDataArray) + ", retStock="
				+ retStock + ", retTurnOver=" + retTurnOver + ", retValue="
				+ retValue + ", retVol=" + retVol + ", retWeibi=" + retWeibi
				+ ", retYesterdayClose=" + retYesterdayClose + "]";
	}
}
