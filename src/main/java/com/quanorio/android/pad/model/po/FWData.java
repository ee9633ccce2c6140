/*
 * Decodes a fixed 164-byte record of intraday capital-flow statistics. These are ratios, values,
 * costs and totals for the ZL and YZ groups. parse first checks that 164 bytes remain, then reads
 * 7 ints and 17 longs in wire order. That order differs from the alphabetical order in which the
 * fields are declared.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class FWData {

	/**
	 * 分时数据信息
	 */

	public int AvgVolumePerTicker;// 度 每笔平均 成交量
	public long TotalInnerValue;// 内盘成交金额 (双方成交金额
	public long TotalOutterValue;// 外盘成交金额 (双方成交金额
	public int TotalTickerCount;// 成交笔数, 四次交易的成交笔数之和循环统计到的所有笔数
	public long TotalValue;// 成交总金额 (一方成交金额

	public int TradeDate;// 日期YYYYMMDD, (如: 20110512 表示 年-月-日
							// 2011-05-12) (网络字节序)
	public int YZBuyCost;
	public long YZBuyedRatio;
	public long YZBuyingRatio;
	public long YZBuyingValue;
	public int YZSellCost;
	public long YZSelledRatio;
	public long YZSellingRatio;
	public long YZSellingValue;
	public int ZLBuyCost;
	public long ZLBuyedRatio;
	public long ZLBuyingRatio;
	public long ZLBuyingValue;
	public long ZLNetValue;
	public int ZLSellCost;
	public long ZLSelledRatio;
	public long ZLSellingRatio;
	public long ZLSellingValue;
	public long ZZJNetIn;

	/**
	 * Offsets relative to the start: TradeDate 0, the eight ratios 4 to 60, ZL values 68 to 84, ZL
	 * costs 92 and 96, YZ values 100 and 108, YZ costs 116 and 120, ZZJNetIn 124, TotalValue 132,
	 * TotalTickerCount 140, AvgVolumePerTicker 144, outer and inner values 148 and 156, end 164.
	 * Adding, removing or reordering a read shifts every later field, so LENGTH and this sequence
	 * must change together.
	 */
	public boolean parse(byte[] bBase, int offset) {
		if (bBase == null || bBase.length - offset < LENGTH)
			return false;

		TradeDate = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		ZLBuyingRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLBuyedRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLSellingRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLSelledRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZBuyingRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZBuyedRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZSellingRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZSelledRatio = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLBuyingValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLSellingValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLNetValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		ZLBuyCost = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		ZLSellCost = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		YZBuyingValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZSellingValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		YZBuyCost = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		YZSellCost = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		ZZJNetIn = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		TotalValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		TotalTickerCount = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		AvgVolumePerTicker = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		TotalOutterValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		TotalInnerValue = Utility.utilFuncByte2long(bBase, offset);
		offset += 8;
		return true;
	}

	/**
	 * 7 ints × 4 plus 17 longs × 8 = 28 + 136 = 164. parse rejects buffers shorter than this
	 * before reading anything.
	 */
	public static int LENGTH = 164;

	@Override
	public String toString() {
		return "FWData [AvgVolumePerTicker=" + AvgVolumePerTicker
				+ ", TotalInnerValue=" + TotalInnerValue
				+ ", TotalOutterValue=" + TotalOutterValue
				+ ", TotalTickerCount=" + TotalTickerCount + ", TotalValue="
				+ TotalValue + ", TradeDate=" + TradeDate + ", YZBuyCost="
				+ YZBuyCost + ", YZBuyedRatio=" + YZBuyedRatio
				+ ", YZBuyingRatio=" + YZBuyingRatio + ", YZBuyingValue="
				+ YZBuyingValue + ", YZSellCost=" + YZSellCost
				+ ", YZSelledRatio=" + YZSelledRatio + ", YZSellingRatio="
				+ YZSellingRatio + ", YZSellingValue=" + YZSellingValue
				+ ", ZLBuyCost=" + ZLBuyCost + ", ZLBuyedRatio=" + ZLBuyedRatio
				+ ", ZLBuyingRatio=" + ZLBuyingRatio + ", ZLBuyingValue="
				+ ZLBuyingValue + ", ZLNetValue=" + ZLNetValue
				+ ", ZLSellCost=" + ZLSellCost + ", ZLSelledRatio="
				+ ZLSelledRatio + ", ZLSellingRatio=" + ZLSellingRatio
				+ ", ZLSellingValue=" + ZLSellingValue + ", ZZJNetIn="
				+ ZZJNetIn + "]";
	}

}
