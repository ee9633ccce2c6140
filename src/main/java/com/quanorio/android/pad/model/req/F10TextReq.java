/*
 * Binary request pairing an 8-byte reqStockCode with reqF10ItemId written as ASCII into the 32
 * bytes after it, under a declared body length of 41.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class F10TextReq extends CommonReq {

	/**
	 * 相关股票
	 */
	public StockCode reqStockCode;
	/**
	 * F10资料id
	 */
	public String reqF10ItemId;

	public F10TextReq() {
		priority = 10;
		// 8 for the stock code, 32 for the item id and 1 more byte; the space check needs all 41
		// free from bIndex.
		length = 8 + 32 + 1;
	}

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		if (bBase == null || bBase.length - bIndex < length) {
			return false;
		}
		int currIndex = bIndex;

		this.reqStockCode.copyBytes(bBase, currIndex);
		currIndex += 8;
		// The offset then advances a fixed 32 bytes whatever the id's length, giving the id a
		// 32-byte slot.
		Utility.utilFuncAsciiString2Bytes(bBase, currIndex, this.reqF10ItemId);
		currIndex += 32;
		return true;
	}

	@Override
	public String toString() {
		return "F10TextBody [reqF10ItemId=" + reqF10ItemId + ", reqStockCode="
				+ reqStockCode + "]";
	}

}
