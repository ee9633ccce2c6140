/*
 * Decodes an index-list reply: a type byte, an entry count, and that many 98-byte StockIndexData
 * records. Consecutive records that share a GroupName are then grouped. For each group g,
 * groupMemberInfo[g] holds the member count, groupNames[g] the name, and groupIndexInfo[g] and
 * groupIndexInfo[g+1] the start and end positions, so groupIndexInfo works as running prefix sums.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockIndexData;

import java.util.Arrays;

/**
 * 获取大盘指数
 */
public class StockIndexResp extends CommonResp{
	
	public byte retIndexType;//大盘类型
	public int retRetNum;
	public StockIndexData[] retStockIndexData;
	
	public int[] groupIndexInfo;
	public int[] groupMemberInfo;
	public CharSequence[] groupNames; //组名
	public int groupSize;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int index) {
		retIndexType = bBase[index++];//大盘类型
		retRetNum = Utility.utilFuncByte2int(bBase, index);
		index += 4;
		// With a count of zero or less, no arrays are rebuilt and the fields keep what they held;
		// the method returns true in every case.
		if(retRetNum > 0){
			// one group per entry at most; groupIndexInfo[groupSize+1] is written
			groupMemberInfo = new int[retRetNum + 1];
			groupNames = new CharSequence [retRetNum + 1];
			groupIndexInfo = new int[retRetNum + 1];
			groupSize = 0;
			retStockIndexData = new StockIndexData[retRetNum];
			// temp counts the members of the group being built; GroupName holds the previous
			// record's name and is null before the first record.
			int temp = 1;
			CharSequence  GroupName = null;
			// 连续的同名条目归为一组
			for(int i=0; i<retRetNum; i++, index +=98){
				retStockIndexData[i] = new StockIndexData();
				retStockIndexData[i].parse(bBase, index);;
				// Example for the names A, A, B: the run of A reaches temp 2. B closes it as group
				// 0 (count 2, span 0..2), and B, being last, becomes group 1 (count 1, span 2..3),
				// so groupSize ends at 2.
				if(retStockIndexData[i].GroupName.equals(GroupName)){
					temp += 1;
					if(i==retRetNum-1){
						groupMemberInfo[groupSize] = temp;
						groupIndexInfo[groupSize+1] =groupIndexInfo[groupSize]+temp;
						groupNames[groupSize] = GroupName;
						groupSize += 1;
					}
				}
				else{
					// A lone entry has no earlier name to compare with, so it forms its own group
					// here.
					if(retRetNum == 1){
						groupMemberInfo[groupSize] = 1;
						groupIndexInfo[groupSize+1] =groupIndexInfo[groupSize]+1;
						groupNames[groupSize] = retStockIndexData[i].GroupName;
						groupSize += 1;
					}else{
						if(GroupName != null){
							groupMemberInfo[groupSize] = temp;
							groupIndexInfo[groupSize+1] =groupIndexInfo[groupSize]+temp;
							groupNames[groupSize] = GroupName;
							groupSize += 1;
							temp = 1;	
						}
						// 最后一条数据单独成组
						if(i==retRetNum-1){
							groupMemberInfo[groupSize] = temp;
							groupIndexInfo[groupSize+1] =groupIndexInfo[groupSize]+temp;
							groupNames[groupSize] = retStockIndexData[i].GroupName;
							groupSize += 1;
						}
					}
				}
				GroupName = retStockIndexData[i].GroupName;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "StockIndexBody [groupIndexInfo=" + Arrays.toString(groupIndexInfo) + ", groupMemberInfo=" + Arrays.toString(groupMemberInfo)
				+ ", groupNames=" + Arrays.toString(groupNames) + ", groupSize="
				+ groupSize + ", retIndexType=" + retIndexType + ", retRetNum="
				+ retRetNum + ", retStockIndexData="
				+ Arrays.toString(retStockIndexData) + "]";
	}
}
