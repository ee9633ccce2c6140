/*
 * Decodes a list of stocks: a 4-byte count followed by that many 25-byte Stock records. The array
 * and its Stock objects are reused between calls when the array is large enough, and parsing stops
 * at the first record Stock.parse rejects. A count of 0 returns true.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

/**
 * 股票列表信息(返回包)
 */
public class QueryStockResp extends CommonResp {

	// int key word: 返回股票个数
	public int i_RetStockRetNum;
	public Stock[] retStockArray = null;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset) {
		boolean bResult = false;
		if(bBase == null || bBase.length - iOffset < 4) {
			bResult = false;
		} else {
			// 前4个字节是总的个数
			i_RetStockRetNum = Utility.utilFuncByte2int(bBase, iOffset);
			iOffset += 4;

			// The check runs in long to avoid overflow; e.g. 4 stocks need 100 bytes after the
			// count.
			if (i_RetStockRetNum < 0 || bBase.length - iOffset < 25L * i_RetStockRetNum) {
				bResult = false;
			} else {
				// The array is reused only when strictly longer than the count, so slots past the
				// count may hold older stocks.
				if(retStockArray == null || retStockArray.length <= i_RetStockRetNum){
					retStockArray = new Stock[i_RetStockRetNum];
				}
				for(int i = 0; i<i_RetStockRetNum; i++) {
					if(retStockArray[i] == null){
						retStockArray[i] = new Stock();
					}
					bResult = retStockArray[i].parse(bBase, iOffset);
					if(!bResult) {
						// Records parsed earlier in this call stay filled when a later one fails.
						return bResult;
					} else {
						iOffset += 25;
					}
				}
				bResult = true;
			}
		}
		return bResult;
	}

	@Override
	public String toString() {
		return "QueryStockBody [i_RetStockRetNum=" + i_RetStockRetNum
				+ ", retStockArray=" + Arrays.toString(retStockArray) + "]";
	}
	
}
