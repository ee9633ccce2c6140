/*
 * Represents one security as a six-character code plus a market byte, and converts it to and from
 * an 8-byte record. Static helpers classify a code. getStockMarket guesses the market from the
 * prefix. getStockSubMarket sends the code to the Shanghai or Shenzhen prefix table, and the
 * precision lookup maps the resulting sub-market byte to a count of decimals. The instance methods
 * chain these steps, so isZS and the per-instance precision depend on code and market being set
 * consistently.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

import java.io.Serializable;

/**
 * @description
 * StockCode类，存储股票代码。
 * 
 */
public class StockCode implements Serializable {
	private static final long serialVersionUID = 1L;
	public int flag; /* 股票增删字段，添加为0，删除为1 */
	public String code = ""; /* 股票代码 */
	public byte market = -57;
	/* 此项为1时表示为上证市场，2表示为深证市场，-57表示未知 */
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(byte addDeleteFlag) {
		this.flag = addDeleteFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public byte getMarket() {
		return market;
	}

	public void setMarket(byte market) {
		this.market = market;
	}

	public StockCode() {
	}

	public StockCode(String _code) {
		code = _code;
	}

	public StockCode(String _code, byte _market) {
		code = _code;
		market = _market;
	}

	/**
	 * Matches on the code when the markets agree or when either market is -57. Two known,
	 * different markets never match. For example, "600000"/1 equals "600000"/-57 but not
	 * "600000"/2.
	 */
	public boolean equals(Object o) {
		boolean bResult = false;
		StockCode src = (StockCode) o;
		if (src != null) {
			if ((code).equals(src.code) && (market) == (src.market)) {
				bResult = true;
			} else if ((market != -57) && (src.market != -57)) {
				bResult = false;
			} else {
				bResult = code.equals(src.code);
			}
		}
		return bResult;
	}

	/**
	 * Rests on the code alone, since an unknown market equals any market.
	 */
	public int hashCode() {
		return code.hashCode();
	}

	/**
	 * Needs 8 bytes from offset: bytes 0 to 5 become the code (default charset), byte 6 is skipped
	 * and byte 7 is the market. If the buffer is short or null, nothing changes and the method
	 * returns false.
	 */
	public boolean parse(byte[] bBase, int offset) {
		boolean bResult = false;
		if (bBase != null && offset >= 0 && (bBase.length - offset) >= (6 + 2)) {			
			code = new String(bBase, offset,6);
			market = bBase[offset + 6 + 1];
			bResult = true;
		}
		return bResult;
	}

	/**
	 * Writes the layout that parse reads: the code bytes, a zero separator at byte 6, then the
	 * market.
	 */
	public boolean copyBytes(byte[] bBase, int offset) {
		boolean bResult = false;
		if (bBase != null && (bBase.length - offset) >= (6 + 2)) {
			Utility.utilFuncByteCopyByte(bBase, offset, code.getBytes(), 0, 6);
			bBase[offset + 6] = 0;
			bBase[offset + 6 + 1] = market;
			bResult = true;
		}
		return bResult;
	}

	public byte[] getBytes() {
		byte[] ret = new byte[8];
		byte[] codeBytes = code.getBytes();

		for (int ii = 0; ii < codeBytes.length; ii++) {
			ret[ii] = codeBytes[ii];
		}
		ret[6] = 0;
		ret[7] = market;

		codeBytes = null;
		return ret;
	}

	/**
	 * 获取股票的市场标识
	 * @param strCode 股票代码
	 * @return byte:1上证；2深证；-57未知
	 */
	public static byte getStockMarket(String strCode) {
		byte ret = -57;
		if (null == strCode) {
			return ret;
		}

		// Shanghai indices (0000, 0003, 0009) are told apart before the Shenzhen prefixes 0, 1, 2, 3.
		if (strCode.startsWith("0000") || strCode.startsWith("0003") || strCode.startsWith("0009")) {
			ret = 1;
		} else if (strCode.startsWith("0") || strCode.startsWith("1") || strCode.startsWith("2") || strCode.startsWith("3")) {
			// "000001" was already taken as Shanghai above, while "000651" and "399001" land here
			// as Shenzhen. Any other non-null code, such as "600000", becomes 1.
			ret = 2;
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * 获取上证股票的数据标识
	 * 0-指数；1-A股；2-B股；3-债券；4-基金；5-权证；6-板块；-1-未知;
	 * @param strCode 股票代码
	 * @return byte
	 */
	public static byte getShStockSubMarket(String strCode) {
		// Codes that are not exactly six characters return 0, and strCode must not be null. Order
		// matters: "0009..." becomes 1 before the "009" test, while "000601" misses the index
		// prefixes and gets 6.
		byte ret = 0;
		if (strCode.length()==6){
			if (strCode.startsWith("60")) {
				ret = 2;//A股
			} else if (strCode.startsWith("900")) {
				ret = 3;//债券
			}else if (strCode.startsWith("0000") || strCode.startsWith("0003") || strCode.startsWith("0009")) {
				ret = 1;//指数
			}else if (strCode.startsWith("58")) {
				ret = 4;//基金
			}else if (strCode.startsWith("500") || strCode.startsWith("510")) {
				ret = 5;//权证
			}else if (strCode.startsWith("009") 
					  || strCode.startsWith("010") 
					  || strCode.startsWith("0006") //添加6开头的板块指数
					  ) {
				ret = 6;//板块
			}
		}
		return (byte)ret;
	}

	/**
	 * 获取深证股票的数据标识
	 * 0-A股；1-中小板；2-创业板；3-B股；4-基金；5-权证；6-债券；7-板块；8-理财；9-回购；10-其他；50-指数-50；51-深圳指数；52-深量表；53-深综指；57-港股指数；-1-未知；
	 * @param strCode 股票代码
	 * @return byte 深证的数据标识
	 */
	public static byte getSzStockSubMarket(String strCode) {
		// Codes that are not six characters long, or that match no prefix, give 30, and strCode
		// must not be null. The "00" test runs first, so "000001" gives 32.
		byte ret = 30;
		if (strCode.length()==6){
			if (strCode.startsWith("00")) {
				ret = 32;//中小板
			}else if (strCode.startsWith("20")) {
				ret = 33;//B股
			}else if (strCode.startsWith("399")) {
				ret = 31;//指数
			}else if (strCode.startsWith("03")) {
				ret = 34;//创业板
			}else if (strCode.startsWith("18") 
					|| strCode.startsWith("17") 
					|| strCode.startsWith("16") 
					|| strCode.startsWith("15")
					) {
				ret = 35;//基金
			}else if (strCode.startsWith("002")) {
				ret = 36;//A股
			}else if (strCode.startsWith("10") 
					|| strCode.startsWith("11") 
					|| strCode.startsWith("12") 
					|| strCode.startsWith("13") 
					) {
				ret = 36;//债券应该是36，不是37
			}else if (strCode.startsWith("300")) {
				ret = 38;//创业板
			}else{
				ret = 30; 
			}
		}
		return (byte)ret;
	}
	
	
	/**
	 * 根据数据标识获取价格小数位数
	 * 0-指数；1-A股；2-B股；3-债券；4-基金；5-权证；6-板块；-1-未知; 
	 * 
	 * 0-A股；1-中小板；2-创业板；3-B股；4-基金；5-权证；6-债券；7-板块；8-理财；9-回购；10-其他；50-指数-50；51-深圳指数；52-深量表；53-深综指；57-港股指数；-1-未知；
	 */
	public static int getDecimalFractionNumOfStockPrice( byte subStockCode ){
		// Only 3, 4, 5, 34 and 35 give three decimals. Every other byte, including 30 and 127,
		// gives two.
		if ( subStockCode==3  //债券
				|| subStockCode==4  //基金
				|| subStockCode==5  //权证
				|| subStockCode==34 //创业板 等同于6
				|| subStockCode==35 //基金 等同于4
				){
			return 3;
		}else{
			return 2;
		}
	}
	
	public static byte getStockSubMarket(String strCode, byte marketCode){
		if (marketCode == 1) {//上证
			return getShStockSubMarket(strCode);
		} else if (marketCode == 2) {//深证
			return getSzStockSubMarket(strCode);
		} else { //港股没处理，默认127
			return 127;
		}
	}
	
	/**
	 * 获取股票代码的价格小数位数
	 * 上证：所有证券保留三位小数，但是债券保留两位小数
	 * 深市：所有证券保留两位小数
	 * 港股：保留三位
	 */
	public int getDecimalFractionNumOfStockPrice(){
		// Market 0, and any market for which Utility.isHKMarket holds, skip the code lookup.
		// Otherwise, "159915" in market 2 maps to 35 and gets three decimals, while "600000" in
		// market 1 maps to 2 and gets two.
		if (Utility.isHKMarket(market) || market==0){
			return 3;
		}else{
			byte subStockCode = getStockSubMarket( this.code, this.market);
			return getDecimalFractionNumOfStockPrice(subStockCode);
		}
	}

	/**
	 * 从字符串解析StockCode
	 * @param symbol
	 * @return StockCode
	 */
	public static StockCode parseFromString(String symbol) {
		try{
			StockCode stockCodeImpl = new StockCode();
			// The first two characters are the decimal market and the next six are the code, so
			// "01600000" gives market 1 and code "600000". Characters past the eighth are ignored.
			// A null, short or non-numeric input returns null.
			stockCodeImpl.market = Byte.parseByte(symbol.substring(0, 2));//前两位为market
			stockCodeImpl.code = symbol.substring(2, 8);
			return stockCodeImpl;
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 是否为指数
	 */
	public boolean isZS(){
		byte subStockCode = getStockSubMarket( this.code, this.market);
		// Sub-market 31 comes from Shenzhen "399" codes and 1 from Shanghai index prefixes. Market
		// 20 maps to 127, so that case is caught only by the market test.
		return ( subStockCode == 31 || subStockCode ==1 || 20==market ); 
	}

	@Override
	public String toString() {
		return "StockCode [AddDeleteFlag=" + flag + ", code=" + code + ", market=" + market + "]";
	}

}
