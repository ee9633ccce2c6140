/*
 * Binary request with a 20-byte body: reqStockCode in 8 bytes, then reqCycle, reqDate and reqNum
 * as 4-byte ints in that order.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class FWDataSnapReq extends CommonReq {
	/**
	 * 请求股票代码
	 */
	public StockCode reqStockCode;
	/**
	 * 请求周期
	 */
	public int reqCycle;
	/**
	 * 请求时间
	 */
	public int reqDate;
	/**
	 * 请求记录数
	 */
	public int reqNum;

	public FWDataSnapReq() {
		priority = 10;
		// 8 + 4 + 4 + 4 = 20, matching the four writes below; CommonReq.copyBytes reports 32 in
		// total.
		length = 8 + 4 + 4 + 4;
	}

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		// No null or space check is made here, so the caller must supply a buffer with 20 bytes
		// free from bIndex and a set reqStockCode.
		int currIndex = bIndex;

		this.reqStockCode.copyBytes(bBase, currIndex);
		currIndex += 8;

		Utility.utilFuncInt2byte(bBase, currIndex, reqCycle);
		currIndex += 4;

		Utility.utilFuncInt2byte(bBase, currIndex, reqDate);
		currIndex += 4;

		Utility.utilFuncInt2byte(bBase, currIndex, reqNum);
		currIndex += 4;
		return true;
	}

	@Override
	public String toString() {
		return "FWDataSnapBody [reqCycle=" + reqCycle + ", reqDate=" + reqDate
				+ ", reqNum=" + reqNum + ", reqStockCode=" + reqStockCode + "]";
	}

}
