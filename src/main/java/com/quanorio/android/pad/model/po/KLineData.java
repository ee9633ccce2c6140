/*
 * Decodes one 40-byte candlestick record: date, open, high, low and close as ints, volume as a
 * long, then three moving-average ints.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class KLineData {
	/**
	 * KLine 数据结构
	 * */
	public int date;
	public int open;
	public int high;
	public int low;
	public int close;
	public long volume;
	public int ma1;
	public int ma2;
	public int ma3;
	
	/**
	 * 5 ints × 4 + one 8-byte long + 3 ints × 4 = 40. For offset 0: date 0, open 4, high 8, low
	 * 12, close 16, volume 20, ma1 28, ma2 32, ma3 36.
	 */
	public final static int LENGTH = 5*4+8+3*4;
	
	public boolean parse(byte[] bBase, int offset) {
		if (bBase == null)
			return false;
		
		date = Utility.utilFuncByte2int(bBase, offset);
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
		ma1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		ma2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		ma3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		return true;
	}
	
}
