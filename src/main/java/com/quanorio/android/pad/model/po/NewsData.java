/*
 * Decodes three kinds of fixed-size news records from a byte buffer into one mutable holder:
 * parseColumn fills columnId and columnName, parseTitle fills the date, time, title and id, and
 * parseF10 fills the two F10 fields. Each parse method checks that enough bytes remain from
 * offset, reads its fields in order and returns true, touching no fields of the other record
 * kinds. None of them reports how many bytes it consumed, so walking a run of records means
 * stepping by the matching *_LENGTH constant.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class NewsData {
	//newsdata字段
	public int columnId;
	public String columnName = null;
	//titledata字段
	public int newsDate;
	public int newsTime;
	public String newsTitle = null;
	public String newsId = null;
	//f10字段
	public String f10ItemId = null;
	public String f10ItemName = null;
	
	/**
	 * Each string field takes its named length plus one more byte that parsing skips, so a
	 * 32-length name occupies 33 bytes: column = 4 + 33 = 37, title = 4 + 4 + 65 + 33 = 106, F10 =
	 * 33 + 33 = 66.
	 */
	public static final int COLUMN_DATA_LENGTH = 4+33;
	public static final int TITLE_DATA_LENGH = 4+4+65+33;
	public static final int F10_DATA_LENGTH  = 33+33;	
	
	public static final int KJAVA_NEWS_COLUMN_NAME_LEN  = 32;
	public static final int KJAVA_NEWS_TITLE_NAME_LEN  = 64;
	public static final int KJAVA_NEWS_ID_LEN  = 32;	
	public static final int KJAVA_F10_ITEM_ID_LEN  = 32;
	public static final int KJAVA_F10_ITEM_NAME_LEN  = 32;	
	
	/**
	 * 解析资讯栏目结构
	 * Utility.utilFuncByte2int()	 
	 * Utility.utilFuncUnicodeByte2String(byte[] bBase, int offset, int length)
	 * @param bBase
	 * @param offset
	 * @return
	 */
	public boolean parseColumn(byte[] bBase, int offset){

		boolean ret = true;

		// Returning false here leaves every field as it was before the call.
		if(bBase == null || bBase.length - offset < COLUMN_DATA_LENGTH){
	      return false;  		
		}
		
    	    this.columnId = Utility.utilFuncByte2int(bBase, offset);
    	    offset += 4;
    	    
    	    this.columnName = Utility.utilFuncUnicodeByte2String(bBase, offset, KJAVA_NEWS_COLUMN_NAME_LEN);
    	    offset += (KJAVA_NEWS_COLUMN_NAME_LEN+1);
    	    
		return  ret;
		      
	}
	/**
	 * 解析资讯标题结构
	 * @param bBase
	 * @param offset
	 * @return
	 */
	public boolean parseTitle(byte[] bBase, int offset){

		boolean ret = true;

		if(bBase == null || bBase.length - offset < TITLE_DATA_LENGH){
	      return false;  		
		}
		
		this.newsDate  = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.newsTime  = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		
		// The title starts at offset+8; the id then starts at offset+8+65 = offset+73 and ends at
		// offset+106, matching TITLE_DATA_LENGH; title and id go through different Utility
		// decoders.
		this.newsTitle = Utility.utilFuncUnicodeByte2String(bBase,offset,KJAVA_NEWS_TITLE_NAME_LEN);
		offset += KJAVA_NEWS_TITLE_NAME_LEN+1;

		this.newsId    = Utility.utilFuncBytes2AsciiString(bBase, offset, KJAVA_NEWS_ID_LEN);
		offset += KJAVA_NEWS_ID_LEN+1;
		
		return  ret;   
	}	

	/**
	 * 解析资讯F10结构
	 * @param bBase
	 * @param offset
	 * @return
	 */
	public boolean parseF10(byte[] bBase, int offset){

		boolean ret = true;

		if(bBase == null || bBase.length - offset < F10_DATA_LENGTH){
	      return false;  		
		}
		
		this.f10ItemId =Utility.utilFuncBytes2AsciiString(bBase, offset, KJAVA_F10_ITEM_ID_LEN); 
		offset += (KJAVA_F10_ITEM_ID_LEN+1);

		this.f10ItemName =Utility.utilFuncUnicodeByte2String(bBase, offset, KJAVA_F10_ITEM_NAME_LEN); 
		offset += (KJAVA_F10_ITEM_NAME_LEN+1); 

		return  ret;
	}
	
	@Override
	public String toString() {
		return "NewsData [columnId=" + columnId + ", columnName=" + columnName
				+ ", f10ItemId=" + f10ItemId + ", f10ItemName=" + f10ItemName
				+ ", newsDate=" + newsDate + ", newsId=" + newsId
				+ ", newsTime=" + newsTime + ", newsTitle=" + newsTitle + "]";
	}

	
}
