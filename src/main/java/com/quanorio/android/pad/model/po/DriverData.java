/*
 * Decodes a 33-byte record made of a 25-byte Stock followed by two ints, impact and upDownRatio.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class DriverData {
	/**
	 * 动力系统
	 * 33位长度
	 * */
	public Stock stock;
	public int impact;
	public int upDownRatio;
	/**
	 * 25 bytes of Stock plus two 4-byte ints gives 33. The bounds check uses this total, so the
	 * ints at offset+25 and offset+29 are within the buffer.
	 */
	public final static int LENGTH = 25 + 2 * 4;
	public boolean parse( byte[] bBase , int offset ) {
		if (bBase == null || bBase.length -offset < LENGTH) {
			return false;
		}
		stock = new Stock();
		if ( !stock.parse( bBase  , offset ) ){
			return false;
		}
		// The offset advances by a fixed 25 bytes whatever stock.parse consumes, so the Stock
		// record layout must stay 25 bytes long.
		offset += 25;
		impact = Utility.utilFuncByte2int(bBase ,offset );
		offset+=4;
		upDownRatio = Utility.utilFuncByte2int(bBase ,offset );
		offset+=4;
		return true;
	}
	@Override
	public String toString() {
		return "DriverData [impact=" + impact + ", stock=" + stock
				+ ", upDownRatio=" + upDownRatio + "]";
	}
}
