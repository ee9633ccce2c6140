/*
 * Holds one market-index snapshot, which parse decodes from a fixed 98-byte record. The record is
 * a 16-byte group name and one skipped byte, then a 41-byte Stock block, six 4-byte ints, and
 * finally two 8-byte longs for volume and turnover.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

/**
 * @description 大盘指数信息
 * 
 */
public class StockIndexData
{

	/**
	 * 98 = 17 + 41 + 6 × 4 + 2 × 8, matching the offsets that parse advances.
	 */
	public final static int LENGTH = 98;
	
	final static int Group_NAME_LENGTH =16; 
	/* 分组名称 */
	public CharSequence GroupName;
	/* 收盘价 */
	public int close;
	/* 最高价 */
	public int high;
	/* 最低价 */
	public int low;
	/* 股票信息 */
	public Stock mStock;
	/* 开盘价 */
	public int open;
	/* 涨跌幅比例，单位：2位 */
	public int upDownRatio;
	/* 成交金额 */
	public long value;
	/* 成交量 */
	public long volume;
	/* 昨收 */
	public int yesterdayClose;

	public StockIndexData(){
		
	}
	
	/**
	 * 解析指数的byte[] 
	 */
	public boolean parse( byte[] bBase, int offset){
		boolean bResult = false;
		if (null != bBase && bBase.length - offset >= LENGTH) {
			GroupName = Utility.utilFuncUnicodeByte2String(bBase, offset , Group_NAME_LENGTH);
			offset += (Group_NAME_LENGTH + 1);
			mStock = new Stock();
			// If parseGlobal fails, parse returns false with GroupName and mStock already replaced
			// and the numeric fields keeping their earlier values.
			if (mStock.parseGlobal(bBase, offset)) {
				offset += 41;
				// The ints follow in this order: ratio, yesterday close, open, high, low, close.
				upDownRatio = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				yesterdayClose = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				open = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				high = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				low = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				close = Utility.utilFuncByte2int(bBase, offset);
				offset += 4;
				volume = Utility.utilFuncByte2long(bBase, offset);
				offset += 8;
				value = Utility.utilFuncByte2long(bBase, offset);
				offset += 8;
				bResult = true;
			}
		}
		return bResult;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("StockIndexData [GroupName=");
		sb.append(GroupName);
		sb.append(", close=");
		sb.append(close);
		sb.append(", high=");
		sb.append(high);
		sb.append(", low=");
		sb.append(low);
		sb.append(", mStock=");
		sb.append(mStock);
		sb.append(", open=");
		sb.append(open);
		sb.append(", upDownRatio=");
		sb.append(upDownRatio);
		sb.append(", value=");
		sb.append(value);
		sb.append(", volume=");
		sb.append(volume);
		sb.append(", yesterdayClose=");
		sb.append(yesterdayClose);
		sb.append("]");
		return sb.toString();
	}
}
