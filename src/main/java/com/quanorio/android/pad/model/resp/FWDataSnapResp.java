/*
 * Decodes a snapshot of FWData records for one stock: an 8-byte StockCode, a 2-byte count, then
 * that many records of FWData.LENGTH bytes each. The stock code and count are logged, and
 * TradeDate is copied from the first record.
 */
package com.quanorio.android.pad.model.resp;

import android.util.Log;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.FWData;
import com.quanorio.android.pad.model.po.StockCode;

import java.util.Arrays;

public class FWDataSnapResp extends CommonResp {
 
	
	/** 股票代码 */
	public StockCode retStockCode;
	/** 返回数据条数 */
	public short        retNum;
	/** 交易日期，取自第一条数据 */
	public int	TradeDate;
	/** fw datas */
	public FWData[]        fwDatas;

 
	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		retStockCode = new StockCode();
		retStockCode.parse(bBase, offset);
		Log.d("FWDataSnapBody", retStockCode.code);
		
		offset += 8;
		
		retNum = Utility.utilFuncByte2short(bBase, offset);
		Log.d("SnapBody", "retNum=" + retNum);
		offset +=  2;
		
		// A count of zero or below returns true without touching fwDatas or TradeDate, so they
		// keep values from any earlier parse.
		if (retNum > 0) {
			// retNum is a short, at most 32,767, and the long cast keeps its product with
			// FWData.LENGTH exact.
			if ((long) retNum * FWData.LENGTH > bBase.length - offset) {
				return false;
			}
			fwDatas = new FWData[retNum];			
		} else {
			return true;
		}
		
		for (int ii = 0; ii < retNum; ii++) {
			fwDatas[ii] = new FWData();
			fwDatas[ii].parse(bBase, offset);
			if (ii==0) {
				TradeDate = fwDatas[ii].TradeDate;
			}
	

			offset += FWData.LENGTH;
		}

		return true;
	}
	
	
	@Override
	public String toString() {
		return "FWDataSnapBody [TradeDate=" + TradeDate + ", fwDatas="
				+ Arrays.toString(fwDatas) + ", retNum=" + retNum
				+ ", retStockCode=" + retStockCode + "]";
	}
	
 
	
 
	
}
