/*
 * Decodes a bulletin list from a binary buffer: a 4-byte record count, then that many fixed
 * 89-byte records. Each record fills a BulletinListData and is mirrored into the parallel
 * bulletinIDs and titles arrays at the same index. A buffer too short for the declared count is
 * rejected before anything is allocated.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.BulletinListData;

import java.util.Arrays;

public class BulletinListResp extends CommonResp {
	
	/** 返回数据个数 */
	public int i_retNum;
	/** 列表数据 */
	public BulletinListData[] i_data; 
	
 
	
	
	public String[] bulletinIDs;
	public String[] titles;

	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		if (bBase == null) {
			return false;
		}
		
		if (bBase.length - offset < 4) {
			 
				return false; 
		}  
		
		i_retNum = Utility.utilFuncByte2int(bBase,offset);
		offset += 4;
	 
		// Each record is 4 + 20 + 65 = 89 bytes. The long cast keeps the product from overflowing;
		// e.g. a count of 30,000,000 gives 2,670,000,000, which is past int range.
		if (i_retNum < 0 || bBase.length -offset < (long) i_retNum * 89) {
			return false;
		}
 
		i_data = new BulletinListData[i_retNum];
		
	 
		bulletinIDs = new String[i_retNum];
		titles = new String[i_retNum];
		
		// The time slot is 20 bytes of which 19 are decoded, and the title slot 65 bytes of which
		// 64, so the offset always moves by the full slot.
		for(int ii=0;ii< i_retNum;ii++){
			
			i_data[ii]= new BulletinListData();
			
			//ID
			int i_Id= Utility.utilFuncByte2int(bBase, offset); offset+=4;
			  //时间
			String i_time= Utility.utilFuncBytes2AsciiString(bBase,offset,19); offset+=20;
			 //标题
			String i_title= Utility.utilFuncUnicodeByte2String(bBase,offset,64); offset+=65;
			
			i_data[ii].i_Id = i_Id;
			i_data[ii].i_time = i_time;
			i_data[ii].i_title = i_title;
			
			bulletinIDs[ii] = ""+i_data[ii].i_Id;
			titles[ii] =i_data[ii].i_title;
			
		}

		return true;
	}
	@Override
	public String toString() {
		return "BulletinListResp [i_retNum=" + i_retNum + ", i_data="
				+ Arrays.toString(i_data) + ", bulletinIDs="
				+ Arrays.toString(bulletinIDs) + ", titles="
				+ Arrays.toString(titles) + "]";
	}

	 

 


}
