/*
 * Decodes one trade-detail record of time, price, volume and a buy/sell byte from a byte buffer.
 * The record is 13 bytes, or 14 when b_HK is set and a trade-type byte follows.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

/**
 * 成交明细结构(13)
 * byte[4]  i_time  总数未知
 * byte[4]  i_price  价格
 * byte[4]  i_volume 量
 * byte[1]  byt_buySell 一般为 C 1 代表 买方是主动性成交
 * HK增量byte[1]   0x34 代表大单  0x31 代表普通单
 * */
public class DetailData {
	/**
	 * Must be set before parse, because it decides whether the extra trade-type byte is read and
	 * which length is recorded.
	 */
	public boolean b_HK;
	
	public DetailData() {
	}
	public int i_time;
	public int i_price;
	public int i_volume;
	public byte byt_buySell;
	/**
	 * Size in bytes that the last parse consumed: 13 or 14.
	 */
	public int i_length;
	public char ch_TradeType;
	public boolean parse( byte[] bBase , int offset ) {
		if ( bBase == null )
			return false;
		i_time = Utility.utilFuncByte2int(bBase, offset);
		offset+=4;
		i_price = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		i_volume = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		byt_buySell = bBase[offset];
		offset+=1;
		// Example: with b_HK true and offset 0, the trade type is read from byte 13 and i_length
		// becomes 14. Otherwise ch_TradeType keeps whatever value it had before.
		if (b_HK) {
			i_length = 14;
			ch_TradeType =(char) bBase[offset];
			offset+=1;
		}else {
			i_length = 13;
		}
		return true;
	}
	@Override
	public String toString() {
		return "DetailData [b_HK=" + b_HK + ", byt_buySell=" + byt_buySell
				+ ", ch_TradeType=" + ch_TradeType + ", i_length=" + i_length
				+ ", i_price=" + i_price + ", i_time=" + i_time + ", i_volume="
				+ i_volume + "]";
	}
}
