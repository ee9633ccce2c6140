/*
 * Decodes a per-stock detail response: a 25-byte stock header, 4 skipped bytes, a start index, a
 * record count, then variable-length DetailData records, each stepped over by its own i_length.
 * retStock and the record array are kept between calls and reused, so one instance can parse
 * repeated updates.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.DetailData;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

public class DetailResp extends CommonResp {
	 
	
	/** 股票信息 */
	public Stock retStock;
	/** 日期类型，0：日，1：周，2：月，3：年 */
	public int ret_i_date;
	/** 交易起始日期index，默认0表示无，100等表示今天 */
	public int ret_i_index;
	/** 记录数 */
	public int ret_i_recordNum;
	/** List详细数据（个股） */
	public DetailData[] ret_recordArray;
	public int min_length = -1;

	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		if (bBase == null) {
			return false;
		}
		
		
		if(retStock==null){
			retStock = new Stock();
		}
		
		//股票信息
		if (!retStock.parse(bBase, offset)){
			return false;
		}
		// The header is stepped over only after Stock.parse succeeds; a failed header ends parsing
		// with false.
		offset += 25;

		   //日期类型，0：日，1：周，2：月，3：年
		   ret_i_date = 0;
		   // ret_i_date is set to 0 regardless of the data, and the two 2-byte fields after the
		   // stock are skipped unread.
		   offset+=2;
		   offset+=2;
		   
		   //交易起始日期index，默认0表示无，100等表示今天
		   ret_i_index = Utility.utilFuncByte2int(bBase,offset); offset+=4;
		   //记录数
		   ret_i_recordNum = Utility.utilFuncByte2int(bBase,offset); offset+=4;
		   
		   // The count is capped by the bytes remaining, which limits the allocation; the size of
		   // each record is left to DetailData.parse.
		   if (ret_i_recordNum < 0 || ret_i_recordNum > bBase.length - offset)
		   {
			   return false;
		   }
		   
		   // An existing array strictly longer than the count is reused, e.g. 10 slots for 6
		   // records. Slots past the count keep records from an earlier parse, so readers must
		   // stop at ret_i_recordNum.
		   if (ret_recordArray==null || ret_recordArray.length<=ret_i_recordNum)
		   {
		      ret_recordArray = new DetailData[(int)ret_i_recordNum];
		   }

		   for (int ii = 0;ii<ret_i_recordNum;ii++)
		   {				
			   if (ret_recordArray[ii] == null)
			   {
				   ret_recordArray[ii] = new DetailData();
			   }
			   if(!ret_recordArray[ii].parse(bBase, offset)){
					return false;
			   }
			
			   offset+=ret_recordArray[ii].i_length;

		   } 
		 
		return true;
	}
	 
	@Override
	public String toString() {
		return "DetailBody [min_length=" + min_length + ", retStock="
				+ retStock + ", ret_i_date=" + ret_i_date + ", ret_i_index="
				+ ret_i_index + ", ret_i_recordNum=" + ret_i_recordNum
				+ ", ret_recordArray=" + Arrays.toString(ret_recordArray) + "]";
	}
}
