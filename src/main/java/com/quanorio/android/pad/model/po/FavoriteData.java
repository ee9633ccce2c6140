/*
 * Wraps a Stock for a watch-list entry and can decode a 61-byte record: a 25-byte Stock followed
 * by yesterday, open, high, low and close as ints, then volume and value as longs.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class FavoriteData {
	/**
	 * 自选
	 * 61位长度 股票代码 25 +5*4+2*8
	 * */
	public Stock stock;
	public FavoriteData( String code , String name , byte marketType ){
		stock = new Stock( code , name ,marketType);
	}
	public FavoriteData( String code   , byte marketType ){
		stock = new Stock( code , "test" ,marketType);
	}
	public FavoriteData(){
		stock = new Stock();
	}
	
	/**
	 * 25 + 5×4 + 2×8 = 61 bytes, checked before any read.
	 */
	public final static int LENGTH = 25+5*4+2*8;
	
	public boolean parse( byte[] bBase , int offset ) {
		if (bBase == null || bBase.length - offset < LENGTH) {
			return false;
		}
		// Parsing replaces the stock built by the constructor, so a code or name passed in earlier
		// is lost once parse is called.
		stock = new Stock();
		if ( !stock.parse( bBase  , offset ) ){
			return false;
		}
		// For offset 0: yesterday 25, open 29, high 33, low 37, close 41, volume 45, value 53, end
		// 61. The fixed step of 25 assumes the Stock record size.
		offset += 25;
		stock.yesterday = Utility.utilFuncByte2int(bBase , offset);
		offset+=4;
		stock.open = Utility.utilFuncByte2int(bBase , offset);
		offset+=4;
		stock.high = Utility.utilFuncByte2int(bBase , offset);
		offset+=4;
		stock.low = Utility.utilFuncByte2int(bBase , offset);
		offset+=4;
		stock.close = Utility.utilFuncByte2int(bBase , offset);
		offset+=4;
		stock.volume = Utility.utilFuncByte2long(bBase , offset);
		offset+=8;
		stock.value = Utility.utilFuncByte2long(bBase , offset);
		offset+=8;
		return true;
	}
	
}
