/*
 * Binary request with a 12-byte body: the 8-byte reqStockCode followed by reqRecordNum as a 4-byte
 * int, which defaults to 10.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class DriverStockReq extends CommonReq {

	/**
	 * 请求记录数
	 */
	public int reqRecordNum = 10;
	/**
	 * 请求股票代码
	 */
	public StockCode reqStockCode;

	public DriverStockReq() {
		priority = 10;
		length = 8 + 4;
	}

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		// Nothing is checked first, so the caller must pass a non-null buffer with 12 bytes free
		// from bIndex and a non-null reqStockCode.
		this.reqStockCode.copyBytes(bBase, bIndex);
		bIndex += 8;
		Utility.utilFuncInt2byte(bBase, bIndex, reqRecordNum);
		return true;
	}

	@Override
	public String toString() {
		return "DriverStockBody [reqRecordNum=" + reqRecordNum
				+ ", reqStockCode=" + reqStockCode + "]";
	}

}
