/*
 * Decodes a binary K-line reply. It holds a 25-byte Stock record, then a header of cycle, count,
 * three moving-average parameters and two prices, then retNum records of 40 bytes each, parsed by
 * KLineData. After the records are read, the highest high, the lowest low and the largest volume
 * are gathered into maxPrice, minPrice and maxVol.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.KLineData;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

/**
 * k线面面的返回包
 * */
public class KlineResp extends CommonResp {
	//short key word: K线周期
    public short retCycle ;
	//int key word: 请求个数
	public int retNum ;
	//int key word: 均线计算参数
	public int retMaParam1 ;
	//int key word: 均线计算参数
	public int retMaParam2 ;
	//int key word: 均线计算参数
	public int retMaParam3 ;
	//int key word: 昨收
	public int yesterdayClose ;
	//int key word: 用于计算上下限
	public int close ;
	public int HK_append = 0;
	
	public Stock retStock = null;
	public KLineData[] kLineDataArray = null;
	
	/**
	 * These start at the opposite extremes and are reset on every successful parse, so with zero
	 * records they stay at MIN_VALUE and MAX_VALUE.
	 */
	public int maxPrice = Integer.MIN_VALUE;
	public int minPrice = Integer.MAX_VALUE;
	public long maxVol = Integer.MIN_VALUE;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset) {
		boolean bResult;
		if(bBase == null){
			bResult = false;
		} else {
			//Stock
			if(retStock == null){
				retStock = new Stock();
			}
			bResult = retStock.parse(bBase, iOffset);
			
			if(bResult){
				//key word: K线周期
				iOffset += 25;
				// The header begins 25 bytes after the Stock start and holds one 2-byte short and
				// six 4-byte ints, so the records begin 51 bytes past the original offset.
				retCycle = Utility.utilFuncByte2short(bBase, iOffset);
				//请求个数
				iOffset += 2;
				retNum = Utility.utilFuncByte2int(bBase, iOffset);
				//均线计算参数
				iOffset += 4;
				retMaParam1 = Utility.utilFuncByte2int(bBase, iOffset);
				iOffset += 4;
				retMaParam2 = Utility.utilFuncByte2int(bBase, iOffset);
				iOffset += 4;
				retMaParam3 = Utility.utilFuncByte2int(bBase, iOffset);
				//昨收
				iOffset += 4;
				yesterdayClose = Utility.utilFuncByte2int(bBase, iOffset);
				//用于计算上下限
				iOffset += 4;
				close = Utility.utilFuncByte2int(bBase, iOffset);
				
				iOffset += 4;
				
				// The product is taken in long so a huge count cannot overflow; e.g. retNum 10
				// needs at least 400 bytes left, and a negative count fails before any array is
				// made.
				if(retNum < 0 || bBase.length - iOffset < 40L * retNum){
					return false;
				}
				
				KLineData nKLineData = new KLineData();
				// The array is reused when it is long enough, so slots past retNum may hold
				// records from an earlier reply; loop to retNum, not to the array length.
				if(kLineDataArray == null || kLineDataArray.length < retNum){
					kLineDataArray = new KLineData[retNum];
				}
	
				for(int i=0;i<retNum;i++){
					kLineDataArray[i] = new KLineData();
					kLineDataArray[i].parse(bBase, iOffset);
					iOffset += 40;
				}
				
				if(bResult){
					//find the min max
					maxPrice = Integer.MIN_VALUE;
					minPrice = Integer.MAX_VALUE;
					maxVol = Integer.MIN_VALUE;
					
					for(int i=0;i<retNum;i++){
						if(kLineDataArray[i].high>maxPrice){
							maxPrice = kLineDataArray[i].high;
						}
						
						if(kLineDataArray[i].low<minPrice){
							minPrice = kLineDataArray[i].low;
						}
						
						if(kLineDataArray[i].volume>maxVol){
							maxVol = kLineDataArray[i].volume;
						}
					}
					
					// Only an all-zero volume set is lifted to 10; with no records maxVol stays at
					// Integer.MIN_VALUE and is left alone.
					if(maxVol==0) //if the volume = 0
						maxVol = 10;
		   		}
				
				return bResult;
				
			}else{
				return bResult;
			}
		}
		return bResult;
	}

	@Override
	public String toString() {
		return "KlineBody [HK_append=" + HK_append
				+ ", close=" + close + ", kLineDataArray="
				+ Arrays.toString(kLineDataArray) + ", maxPrice=" + maxPrice
				+ ", maxVol=" + maxVol + ", minPrice=" + minPrice
				+ ", retCycle=" + retCycle + ", retMaParam1=" + retMaParam1
				+ ", retMaParam2=" + retMaParam2 + ", retMaParam3="
				+ retMaParam3 + ", retNum=" + retNum + ", retStock=" + retStock
				+ ", yesterdayClose=" + yesterdayClose + "]";
	}
	
}
