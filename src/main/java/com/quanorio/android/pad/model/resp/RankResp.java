/*
 * Decodes a ranked quote list. A 23-byte header gives the sub-market, the rank field, the
 * direction, the data field, the begin index, the count and the quote date and time. That many
 * 34-byte records follow, each parsed by RankData. The header fields are set even when the records
 * later fail to parse.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.RankData;

import java.util.Arrays;

/**
 *  排序上市数据(返回包)
 */
public class RankResp extends CommonResp {

	//short key word: 子市场类型
	public short ret_sh_subMarketType;
	//short key word: 指标域
	public short ret_sh_rankField;
	//byte key word: 排序方向（升序、降序）
	public byte ret_byt_isAsc;
	//short key word: 数据域
	public short ret_sh_field;
	//int key word: 开始索引
	public int ret_i_dataBeginId;
	//int key word: 数据个数
	public int ret_i_dataNum;
	//int key word: 日期
	public int ret_i_quoteDate;
	//int key word: 时间
	public int ret_i_quoteTime;
	//rank data array
	public RankData[] ret_rankDataArray;

	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset) {
		boolean bResult = false;
		// 23 = 2 + 2 + 1 + 2 + 4 + 4 + 4 + 4, the header read below.
		if (bBase == null || bBase.length - iOffset < 23) { // 15 + 4 + 4
			bResult = false;
		} else {
			//sub market type
			ret_sh_subMarketType = Utility.utilFuncByte2short(bBase, iOffset);
			iOffset += 2;

			// 排序field
			ret_sh_rankField = Utility.utilFuncByte2short(bBase, iOffset);
			iOffset += 2;

			// 排序方向(升序、降序)
			ret_byt_isAsc = bBase[iOffset];
			iOffset += 1;

			// 数据域
			ret_sh_field = Utility.utilFuncByte2short(bBase, iOffset);
			iOffset += 2;

			// 返回数据开始的索引
			ret_i_dataBeginId = Utility.utilFuncByte2int(bBase, iOffset);
			iOffset += 4;

			// 返回股票的个数
			ret_i_dataNum = Utility.utilFuncByte2int(bBase, iOffset);
			iOffset += 4;
			
			//quote date
			ret_i_quoteDate = Utility.utilFuncByte2int(bBase, iOffset);
			iOffset += 4;
			
			//quote time
			ret_i_quoteTime = Utility.utilFuncByte2int(bBase, iOffset);
			iOffset += 4;

			// 排序的数据
			if (ret_i_dataNum == 0) {
				bResult = true;
			} else if (ret_i_dataNum < 0 || bBase.length - iOffset < 34L * ret_i_dataNum) {
				bResult = false;
			} else {
				// The array and its RankData objects are reused when the array is strictly longer
				// than the count.
				if(ret_rankDataArray == null || ret_rankDataArray.length <= ret_i_dataNum){
					ret_rankDataArray = new RankData[ret_i_dataNum];
				}
				for (int i = 0; i < ret_i_dataNum; i++) {
					if(ret_rankDataArray[i] == null){
						ret_rankDataArray[i] = new RankData();
					}
					
					bResult = ret_rankDataArray[i].parse(bBase, iOffset);
					if (!bResult) {
						// A rejected record stops the loop with false; records before it remain
						// parsed.
						break;
					} else {
						iOffset += 34;
					}
				}
			}
		}
		return bResult;
	}

	@Override
	public String toString() {
		return "RankBody [ret_byt_isAsc=" + ret_byt_isAsc
				+ ", ret_i_dataBeginId=" + ret_i_dataBeginId
				+ ", ret_i_dataNum=" + ret_i_dataNum + ", ret_i_quoteDate="
				+ ret_i_quoteDate + ", ret_i_quoteTime=" + ret_i_quoteTime
				+ ", ret_rankDataArray=" + Arrays.toString(ret_rankDataArray)
				+ ", ret_sh_field=" + ret_sh_field + ", ret_sh_rankField="
				+ ret_sh_rankField + ", ret_sh_subMarketType="
				+ ret_sh_subMarketType + "]";
	}
	
	
}
