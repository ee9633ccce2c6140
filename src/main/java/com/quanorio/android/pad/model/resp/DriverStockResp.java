/*
 * Decodes the driver factors for one stock: a 25-byte stock header, a 4-byte record count, then
 * fixed 33-byte DriverData records parsed in sequence.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.DriverData;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

public class DriverStockResp extends CommonResp {
	/** StockCode */
	public Stock retStock;
	/** 记录数 */
	public int retRecordNum;
	/** 驱动因素数据列表 */
	public DriverData[]  retDatas;

	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		// A fresh Stock is built on each call, and the offset moves 25 bytes past the header
		// whatever its parse returns.
		retStock = new Stock();
		
		//股票信息
		retStock.parse(bBase, offset);

		// StockCode
		offset += 25;

		// 记录数
		retRecordNum = Utility
				.utilFuncByte2int(bBase, offset);
		offset += 4;
		
		if (retRecordNum < 0 || (long) retRecordNum * 33 > bBase.length - offset) {
			return false;
		}
		
		// For example, 3 records need 99 bytes after the count. A count of zero leaves retDatas
		// unassigned, so it keeps any array from an earlier call.
		if (retRecordNum != 0) {
			retDatas = new DriverData[retRecordNum];
	 
			for (int i = 0; i < retDatas.length; i++) {
				retDatas[i] = new DriverData();
				retDatas[i].parse(bBase, offset);
				offset += 33;
			}
		} 
	 

		return true;
	}

	@Override
	public String toString() {
		return "DriverStockBody [retDatas=" + Arrays.toString(retDatas)
				+ ", retRecordNum=" + retRecordNum + ", retStock=" + retStock
				+ "]";
	}
	
	
	
	 
}
