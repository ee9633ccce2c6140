/*
 * Decodes the news title list for one stock: a 4-byte count followed by that many 106-byte
 * records, each parsed by NewsData.parseTitle. The id and title of every record are also copied
 * into the parallel arrays newsIds and titles, so index i refers to the same news item in all
 * three arrays.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.NewsData;

import java.util.Arrays;

/**
 * 应答包，新闻列表
 */
public class NewsListByStockResp extends CommonResp {

	  //int 0    key word:    新闻条数
	  public int i_retNewsNum ;
	  public NewsData[] retNewsListData;
	  public String[] newsIds;
	  public String[] titles;
	 
	  @Override
	  public boolean parseRetBody(byte[] bBase, int iOffset){
		   boolean bResult = false;
		   // At least the 4-byte count must be present before anything is read.
		   if(bBase == null || bBase.length-iOffset < 4) {
			   bResult = false;
		   } else {
			   i_retNewsNum            = Utility.utilFuncByte2int(bBase, iOffset);
		       iOffset                += 4;
		       // The product is taken in long to avoid int overflow; e.g. a count of 3 needs 318
		       // bytes after the count, and a negative count returns false with the arrays
		       // untouched.
		       if(i_retNewsNum >= 0 && bBase.length-iOffset >= 106L*i_retNewsNum){
		    	   // New arrays are built on every successful call, so nothing remains from a
		    	   // previous list.
		    	   retNewsListData = new NewsData[i_retNewsNum];
		    	   newsIds    = new String[i_retNewsNum];
		    	   titles     = new String[i_retNewsNum];
				   for(int i=0; i<i_retNewsNum; i++){
					   retNewsListData[i] = new NewsData();
				       retNewsListData[i].parseTitle(bBase, iOffset);
				       newsIds[i] = retNewsListData[i].newsId;
				       titles[i]  = retNewsListData[i].newsTitle;
				       iOffset     = iOffset + 106;
				   }
				   bResult = true;
			   } else {
				   bResult = false;
			   }
		   }
		   return bResult;
	  }

	@Override
	public String toString() {
		return "NewsListByStockBody [i_retNewsNum=" + i_retNewsNum
				+ ", newsIds=" + Arrays.toString(newsIds) 
				+ ", retNewsListData="
				+ Arrays.toString(retNewsListData) + ", titles="
				+ Arrays.toString(titles) + "]";
	}
}
