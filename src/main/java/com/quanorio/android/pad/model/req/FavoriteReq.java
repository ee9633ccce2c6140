/*
 * Binary request listing stocks. AddStockCode and clearStockCode keep reqStockNum and length in
 * step with reqStockCodeList. copyBytesReqBody writes the count as a 4-byte int followed by the
 * list's own bytes.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.po.StockCodeList;

public class FavoriteReq extends CommonReq {

	/**
	 * 请求自选股票数
	 */
	public int reqStockNum = 0;

	/**
	 * 请求股票集合
	 */
	StockCodeList reqStockCodeList;

	public FavoriteReq() {
		priority = 10;
		// length is not set here, so it keeps its inherited value until AddStockCode or
		// clearStockCode runs.
		reqStockCodeList = new StockCodeList();
	}

	public void AddStockCode(StockCode stockCode) {
		this.reqStockCodeList.addStockCode(stockCode);
		this.reqStockNum = this.reqStockCodeList.getStockNum();
		// Recomputed from the list after each add, at 8 bytes per code plus the 4-byte count:
		// three codes give 28.
		this.length = reqStockNum * 8 + 4;
	}

	public void clearStockCode() {
		this.reqStockCodeList.removeAll();
		this.reqStockNum = 0;
		// An empty list leaves only the 4-byte count in the body.
		this.length = 4;
	}

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		// The space check is a fixed 12 bytes, the size of one code plus the count.
		if (bBase == null || bBase.length - bIndex < 8 + 4) {
			return false;
		}
		int currIndex = bIndex;
		Utility.utilFuncInt2byte(bBase, currIndex, this.reqStockNum);
		currIndex += 4;
		this.reqStockCodeList.copyBytes(bBase, currIndex);
		currIndex += reqStockCodeList.length();
		return true;
	}

	@Override
	public String toString() {
		return "FavoriteBody [reqStockCodeList=" + reqStockCodeList
				+ ", reqStockNum=" + reqStockNum + "]";
	}

}
