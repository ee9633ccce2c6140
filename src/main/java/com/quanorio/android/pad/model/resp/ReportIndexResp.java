/*
 * Decodes a real-time index quote from a binary reply whose layout depends on isHK, which is set
 * only through the constructor. Both layouts hold a 25-byte Stock record, a date and a time, five
 * 4-byte prices, and an 8-byte volume and value. The HK layout puts the date and time before the
 * Stock. It ends with change, percent change and up, down and equal counts as 4-byte ints. The
 * other layout puts the date and time after the Stock and ends with up, equal and down counts as
 * 2-byte shorts.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.Stock;

/**
 *  A股大盘指数（上证综合指数、深证综合指数、深证成指）实时行
 *  返回包
 */
public class ReportIndexResp extends CommonResp{

	/**
	 * Chooses the byte layout in parseRetBody; the no-argument constructor leaves it false.
	 */
	public boolean isHK = false;

	//full stock info
	public Stock retStock = null;

	//key word: 报价日期(YYYYMMDD)
	public int i_retDate;
	//key word: 报价时间(HHmmss)
	public int i_retTime ;
	//key word: 开盘报价
	public int i_retOpen;
	//key word: 最高报价
	public int i_retHigh;
	//key word: 最低报价
	public int i_retLow;
	//key word: 最新报价
	public int i_retClose;
	//key word: 昨日收盘（参考）价
	public int i_retYesterdayClose;
	//key word: 总成交量
	public long l_retVolume;
	//key word: 总成交额
	public long l_retValue;
	//key word: 上涨家数
	public short sh_retUpNum;
	//key word: 平家数
	public short sh_retEqualNum;
	//key word: 下跌家数
	public short sh_retDownNum;
	
	//only hongkong data
	//updown
	public int updown_HK;
	//percentChanged
	public int percentChanged_HK;
	//retUpNum_HK
	public int retUpNum_HK;
	//retDownNum_HK 
	public int retDownNum_HK;
	//retEqualNum_HK
	public int retEqualNum_HK;
	
	public ReportIndexResp(){
		
	}
	
	public ReportIndexResp(boolean bIshk){
		isHK = bIshk;
	}
	
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset) {
		
		boolean bResult = false;
		// Only a null buffer is rejected here; otherwise the result is whatever Stock.parse
		// returns.
		if(bBase == null){
			bResult = false;
		}else{
			
			// HK packets carry the date and time before the stock
			if(isHK){
				//报价日期
				i_retDate = Utility.utilFuncByte2int(bBase, iOffset);
				//报价时间
				iOffset += 4;
				i_retTime = Utility.utilFuncByte2int(bBase, iOffset);
				iOffset += 4;
			}

			// The Stock object is kept across calls and refilled by parse.
			if(retStock == null){
				retStock = new Stock();
			}
			
			bResult = retStock.parse(bBase, iOffset);
			
			// When Stock.parse fails, nothing after the Stock is read and the quote fields keep
			// their earlier values; for HK the date and time were already overwritten.
			if(bResult){
				//Qstock结束的偏移量
				iOffset +=25;
				
				if(!isHK){
					//报价日期
					i_retDate = Utility.utilFuncByte2int(bBase, iOffset);
					//报价时间
					iOffset += 4;
					i_retTime = Utility.utilFuncByte2int(bBase, iOffset);
					iOffset += 4;
				}
				
				//今日开盘报价
				i_retOpen = Utility.utilFuncByte2int(bBase, iOffset);
				//本日最高报价
				iOffset += 4;
				i_retHigh = Utility.utilFuncByte2int(bBase, iOffset);
				//本日最低报价
				iOffset += 4;
				i_retLow = Utility.utilFuncByte2int(bBase, iOffset);
				//最新报价
				iOffset += 4;
				i_retClose = Utility.utilFuncByte2int(bBase, iOffset);
				//昨日收盘报价
				iOffset += 4;
				i_retYesterdayClose = Utility.utilFuncByte2int(bBase, iOffset);

                //本日成交量
				iOffset += 4;
				l_retVolume = Utility.utilFuncByte2long(bBase, iOffset);
				//本日交易成交额
				iOffset += 8;
				l_retValue = Utility.utilFuncByte2long(bBase, iOffset);
				iOffset += 8;
				
				// HK counts arrive as 4-byte ints in up, down, equal order and are narrowed to
				// short, so only their low 16 bits are kept; the HK layout totals 8 + 25 + 20 + 16
				// + 20 = 89 bytes.
				if(isHK){
					//updown
					updown_HK = Utility.utilFuncByte2int(bBase, iOffset);
					iOffset += 4;
					//percentChanged
					percentChanged_HK = Utility.utilFuncByte2int(bBase, iOffset);
					iOffset += 4;
					//up count
					sh_retUpNum = (short)Utility.utilFuncByte2int(bBase, iOffset);
					iOffset += 4;
					//down count
					sh_retDownNum = (short)Utility.utilFuncByte2int(bBase, iOffset);
					//equal count
					iOffset += 4;
					sh_retEqualNum = (short)Utility.utilFuncByte2int(bBase, iOffset);
					iOffset += 4;
				}else{
					//上涨家数
					sh_retUpNum = Utility.utilFuncByte2short(bBase, iOffset);
					//平家数
					iOffset += 2;
					// This branch reads 2-byte counts in up, equal, down order, so the non-HK
					// layout totals 25 + 8 + 20 + 16 + 6 = 75 bytes.
					sh_retEqualNum = Utility.utilFuncByte2short(bBase, iOffset);	
					//下跌家数
					iOffset += 2;
					sh_retDownNum = Utility.utilFuncByte2short(bBase, iOffset);
					iOffset += 2;
				}

			}
		}
		return bResult;
	}
	
	@Override
	public String toString() {
		return "ReportIndexBody [i_retClose=" + i_retClose
				+ ", i_retDate=" + i_retDate + ", i_retHigh=" + i_retHigh
				+ ", i_retLow=" + i_retLow + ", i_retOpen=" + i_retOpen
				+ ", i_retTime=" + i_retTime + ", i_retYesterdayClose="
				+ i_retYesterdayClose + ", isHK=" + isHK + ", l_retValue="
				+ l_retValue + ", l_retVolume=" + l_retVolume
				+ ", percentChanged_HK=" + percentChanged_HK
				+ ", retDownNum_HK=" + retDownNum_HK + ", retEqualNum_HK="
				+ retEqualNum_HK + ", retStock=" + retStock + ", retUpNum_HK="
				+ retUpNum_HK + ", sh_retDownNum=" + sh_retDownNum
				+ ", sh_retEqualNum=" + sh_retEqualNum + ", sh_retUpNum="
				+ sh_retUpNum + ", updown_HK=" + updown_HK + "]";
	}
	
}
