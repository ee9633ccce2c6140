/*
 * Decodes a technical-indicator reply: a Stock header, five int fields, then retLineNum
 * variable-length TechData records. While reading, it tracks the largest mMaxValume, the smallest
 * mMinValume and their difference in dif.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.Stock;
import com.quanorio.android.pad.model.po.TechData;

import java.util.Arrays;

public class TechResp extends CommonResp{
	public Stock retStock;
	public int retCycle;//周期（int）
	public int retFuncId;//公式ID（int）
	public int retDate;//数据包时间(yyyymmdd)
	public int retNum;
	public int retLineNum;//数据个数（int）
	public TechData[] retTechDatas;//数据细目
	public int maxValume;
	public int minValume;
	public int dif;
	@Override
	public boolean parseRetBody(byte[] bBase, int index) {
		if(retStock == null)
			retStock = new Stock();
		if(retStock.parse(bBase, index)){
			// The 25-byte header plus five 4-byte ints puts the first record 45 bytes past the
			// starting index.
			index += 25;
			retCycle = Utility.utilFuncByte2int(bBase, index);
			index +=4;
			retFuncId = Utility.utilFuncByte2int(bBase, index);
			index +=4;
			retDate = Utility.utilFuncByte2int(bBase, index);
			index +=4;
			retNum = Utility.utilFuncByte2int(bBase, index);
			index +=4;

			retLineNum = Utility.utilFuncByte2int(bBase, index);
			index +=4;
			// Rejects a negative count or one larger than the bytes left before the array is
			// allocated.
			if(retLineNum < 0 || retLineNum > bBase.length - index)
				return false;
			retTechDatas = new TechData[retLineNum];
			for(int i=0; i<retLineNum; i++){
				retTechDatas[i] = new TechData();
				retTechDatas[i].parse(bBase, index);
				// The extremes start from the fields' current values, 0 on a new object. For
				// example, maxima 80 and 120 with minima -30 and 10 give dif 150.
				if(maxValume<retTechDatas[i].mMaxValume)
					maxValume = retTechDatas[i].mMaxValume ;
				if(minValume>retTechDatas[i].mMinValume)
					minValume = retTechDatas[i].mMinValume ;
				// Each record reports its own byte length, so the next offset depends on this
				// record's parse.
				index+=retTechDatas[i].i_length;
			}
			this.dif = maxValume-minValume;
			return true;
		}
		return false;
	}
	@Override
	public String toString() {
		return "TechBody [retStock=" + retStock + ", retCycle=" + retCycle
				+ ", retFuncId=" + retFuncId + ", retDate=" + retDate
				+ ", retNum=" + retNum + ", retLineNum=" + retLineNum
				+ ", retTechDatas=" + Arrays.toString(retTechDatas)
				+ ", maxValume=" + maxValume + ", minValume=" + minValume
				+ ", dif=" + dif + "]";
	}
}
