/*
 * Decodes a 156-byte quote snapshot from a byte buffer: day-level prices, totals, ratios and a
 * five-level bid and ask book. parse reads the fields in wire order, which differs from the
 * declaration order, moving a local offset forward by each field's width, and returns true unless
 * the buffer is null.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class ReportData {

	/**
	 * Declared first but read eighth, right after i_yesterdayClose; the wire order is the one in
	 * parse.
	 */
	public long l_volume;// 此变量为成交量
	public long l_value;
	public int i_date;
	public int i_time;
	public int i_open;
	public int i_high;
	public int i_low;
	public int i_close;
	public int i_yesterdayClose;
	public int i_weibi; // 委比
	public int i_liangbi; // 量比
	public int i_averagePrice;
	public int i_turnover;
	public long l_innerVolume;// 此变量是内盘成交量
	public long l_outterVolume;// 此变量是外盘成交量

	public int i_buyPrice1;// 买价1
	public int i_buyVolume1;// 买量1
	public int i_buyPrice2;
	public int i_buyVolume2;
	public int i_buyPrice3;
	public int i_buyVolume3;
	public int i_buyPrice4;
	public int i_buyVolume4;
	public int i_buyPrice5;
	public int i_buyVolume5;
	public int i_sellPrice1;// 卖价1
	public int i_sellVolume1;// 卖量1
	public int i_sellPrice2;
	public int i_sellVolume2;
	public int i_sellPrice3;
	public int i_sellVolume3;
	public int i_sellPrice4;
	public int i_sellVolume4;
	public int i_sellPrice5;
	public int i_sellVolume5;

	/**
	 * Sum of the widths parse reads, field for field: 31 four-byte ints and 4 eight-byte longs,
	 * 124 + 32 = 156; adding or reordering a field in parse means changing this sum too.
	 */
	public static final int LENGTH = 4 + 4 + 4 + 4 + 4 + 4 + 4 + 8 + 8 + 4
			+ 4 + 4 + 4 + 8 + 8 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4
			+ 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4;

	/**
	 * 解析数据
	 *
	 * @param bBase
	 * @param offset
	 * @return
	 */
	public boolean parse(byte[] bBase, int offset) {
		if (bBase == null) {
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
		// volume and value are the first 8-byte fields, at offsets 28 and 36 from the record
		// start.
		this.l_volume = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		this.l_value = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		this.i_weibi = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_liangbi = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_averagePrice = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_turnover = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		// Inner and outer volume sit at 60 and 68: weibi at 44 plus four ints gives 60.
		this.l_innerVolume = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		this.l_outterVolume = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		// The book starts at 76: five buy levels as price/volume pairs, then five sell levels the
		// same way, 80 bytes ending at 156.
		this.i_buyPrice1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyVolume1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyPrice2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyVolume2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyPrice3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyVolume3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyPrice4 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyVolume4 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyPrice5 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_buyVolume5 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellPrice1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellVolume1 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellPrice2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellVolume2 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellPrice3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellVolume3 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellPrice4 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellVolume4 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellPrice5 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		this.i_sellVolume5 = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;

		// Only the local copy of offset has moved; the caller's position does not change, so
		// records in a row are LENGTH apart.
		return true;
	}
}
