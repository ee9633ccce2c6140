/*
 * Decodes a list of F10 items: a 4-byte count followed by fixed 66-byte entries, each handed to
 * NewsData.parseF10 at its own offset.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.NewsData;

import java.util.Arrays;

public class F10ListResp extends CommonResp {
	/** 返回列数 */
	public int i_retColumnNum;
        /** 文章列表数据 */
	public NewsData[] retF10ItemListData;
	
  
	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		if (bBase == null) return false;
		
		if (bBase.length - offset < 4) { 
			 
			return false; 
		}  
		
		i_retColumnNum = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		
		// A negative count, or one whose 66-byte entries overrun the buffer, is rejected before
		// allocation. The long cast avoids overflow, e.g. 40,000,000 × 66 = 2,640,000,000.
		if (i_retColumnNum < 0 || bBase.length -offset < (long) i_retColumnNum * 66) return false;
 
		retF10ItemListData = new NewsData[i_retColumnNum];
		 
		
		for (int ii = 0; ii < i_retColumnNum; ii++) {
			
			retF10ItemListData[ii] = new NewsData();
			
			retF10ItemListData[ii].parseF10(bBase, offset);
			
			offset += 66;
		}

		return true;
	}
	@Override
	public String toString() {
		return "F10ListBody [i_retColumnNum=" + i_retColumnNum
				+ ", retF10ItemListData=" + Arrays.toString(retF10ItemListData)
				+ "]";
	}
	

 


}
