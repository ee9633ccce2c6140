/*
 * Decodes an index quote record: seven four-byte ints, two eight-byte longs and three two-byte
 * shorts (up, equal and down counts), read in declaration order by parse, which returns true
 * unless the buffer is null.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class ReportIndexData {
	public int i_date;
	public int i_time;
	public int i_open;
	public int i_high;
	public int i_low;
	public int i_close;
	public int i_yesterdayClose;
	public long l_volume;
	public long l_value;
	public short sh_upNum;
	public short sh_equalNum;
	public short sh_downNum;
	
	/**
	 * 28 + 16 + 6 = 50 bytes, matching the reads in parse field for field.
	 */
	public static final int LENGTH = 4 + 4 + 4 + 4 + 4 + 4 + 4 + 8 + 8 + 2 +2 +2;

	public boolean parse(byte[] bBase, int offset) {
		if(bBase == null){
			return false;
		}
		this.i_date = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_time = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_open = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_high = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_low = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_close = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_yesterdayClose = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.l_volume = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		this.l_value = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		// The three counts are 2-byte shorts at offsets 44, 46 and 48 from the record start.
		this.sh_upNum = Utility.utilFuncByte2short(bBase, offset);
		offset += 2;
		this.sh_equalNum = Utility.utilFuncByte2short(bBase, offset);
		offset += 2;
		this.sh_downNum = Utility.utilFuncByte2short(bBase, offset);
		offset += 2;
		
		return true;
	}


}
