/*
 * Binary request for a stock's records. copyBytesReqBody writes the 8-byte reqStockCode, then
 * req_i_date, req_i_index and req_i_recordNum as 4-byte ints, filling the 20-byte body declared in
 * the constructor.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class DetailReq extends CommonReq {
	/**
	 * 请求股票代码
	 */
	public StockCode reqStockCode;
	/**
	 * 请求日时间
	 */
	public int req_i_date;
	/**
	 * 请求起点索引
	 */
	public int req_i_index;
	/**
	 * 请求记录数
	 */
	public int req_i_recordNum;

	public DetailReq() {
		// Priority 100 is above the 10 used by the other requests here, so compareTo sorts this
		// one after them.
		priority = 100;
		length = 8 + 4 + 4 + 4;
	}

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		if (bBase == null) {
			return false;
		}
		int currIndex = bIndex;

		// reqStockCode must be non-null, and the offset then steps a fixed 8 bytes, matching the 8
		// counted in length.
		this.reqStockCode.copyBytes(bBase, currIndex);
		currIndex += 8;

		Utility.utilFuncInt2byte(bBase, currIndex, req_i_date);
		currIndex += 4;

		Utility.utilFuncInt2byte(bBase, currIndex, req_i_index);
		currIndex += 4;

		Utility.utilFuncInt2byte(bBase, currIndex, req_i_recordNum);
		currIndex += 4;
		return true;
	}

	@Override
	public String toString() {
		return "DetailBody [reqStockCode=" + reqStockCode + ", req_i_date="
				+ req_i_date + ", req_i_index=" + req_i_index
				+ ", req_i_recordNum=" + req_i_recordNum + "]";
	}

}
