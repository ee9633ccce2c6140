/*
 * Holds a stock's identity (a StockCode plus display name), its price fields and a decimal-place
 * count, and converts it to and from a byte record. parse and parseGlobal read an 8-byte code
 * followed by a name of 16 or 32 length, then derive mDecimalFractionNum from the parsed code;
 * copyBytes writes the 16-length form back. Equality, clone and the market-suffix helpers look
 * only at code and market, while copyValue moves the price fields between objects.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

import java.io.Serializable;

/**
 * 股票信息数据结构.
 */
public class Stock implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 数据的长度 */
    public final static int LENGTH = 25;
    /**
     * Name width used by parse and copyBytes; with the 8-byte code it covers 24 of the 25-byte
     * LENGTH.
     */
    public final static int NAME_LENGTH = 16;

    /**
     * 股票代码
     */
    public StockCode stockCode;
    /**
     * 股票名称
     */
    public String name = "";
    /**
     * 昨收
     */
    public int yesterday;
    public int close;//收盘
    /**
     * 开盘
     */
    public int open;
    public int low;//最低
    public int high;//最高
    /**
     * 成交量
     */
    public long volume;
    /**
     * 成交额
     */
    public long value;
    /**
     * 股票价格的小数位数
     */
    public int mDecimalFractionNum = 2;

    public Stock() {
        stockCode = new StockCode();
    }

    /**
     * Leaves mDecimalFractionNum at its default of 2 instead of deriving it from the code.
     */
    public Stock(String name_, StockCode code_) {
        name = name_;
        stockCode = code_;
    }

    /**
     * Unlike the other constructors, sets the decimal count from the new StockCode.
     */
    public Stock(String code, String n, byte market) {
        stockCode = new StockCode(code, market);
        this.mDecimalFractionNum = this.stockCode.getDecimalFractionNumOfStockPrice();
        this.name = n;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public int getYesterday() {
        return yesterday;
    }

    public void setYesterday(int yesterday) {
        this.yesterday = yesterday;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public long getVolume() {
        return volume;
    }

    /**
     * Takes an int, widened to the long field, so values beyond int range cannot be set here;
     * setValue below works the same way.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * @return the stockCode
     */
    public StockCode getStockCode() {
        return stockCode;
    }

    /**
     * @param stockCode the stockCode to set
     */
    public void setStockCode(StockCode stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the mDecimalFractionNum
     */
    public int getmDecimalFractionNum() {
        return mDecimalFractionNum;
    }

    /**
     * @param mDecimalFractionNum the mDecimalFractionNum to set
     */
    public void setmDecimalFractionNum(int mDecimalFractionNum) {
        this.mDecimalFractionNum = mDecimalFractionNum;
    }

    public boolean parse(byte[] bBase, int offset) {
        // Needs a full 25 bytes from offset, though only 24 are read.
        if (bBase == null || bBase.length - offset < LENGTH) {
            return false;
        }
        if (this.stockCode == null) {
            this.stockCode = new StockCode();
        }
        if (!this.stockCode.parse(bBase, offset)) {
            return false;
        }
        // 8 is the code's width inside the record; the name follows at offset+8.
        offset += 8;

        this.name = Utility.utilFuncUnicodeByte2String(bBase, offset, NAME_LENGTH);
        offset += NAME_LENGTH;
        // Derived only after the code is parsed, since it depends on it.
        this.mDecimalFractionNum = this.stockCode.getDecimalFractionNumOfStockPrice();

        return true;

    }

    /**
     * Reads the wider international layout: an 8-byte code then a 32-length name, trimmed; it
     * requires 9 + 32 = 41 bytes from offset and reports no width for the record.
     */
    public boolean parseGlobal(byte[] bBase, int offset) {

        int HK_memberLength = 32;// 国际股票名字长度

        if (bBase == null || bBase.length - offset < (9 + HK_memberLength)) {
            return false;
        }
        if (this.stockCode == null) {
            this.stockCode = new StockCode();
        }
        if (!this.stockCode.parse(bBase, offset)) {
            return false;
        }

        offset += 8;

        this.name = Utility.utilFuncUnicodeByte2String(bBase, offset, HK_memberLength).trim();
        this.mDecimalFractionNum = this.stockCode.getDecimalFractionNumOfStockPrice();

        return true;

    }

    /**
     * Reverse of parse: writes the code at offset and the 16-length name at offset+8; bBase and
     * stockCode must be non-null, and the result is false only when fewer than 25 bytes remain.
     */
    public boolean copyBytes(byte[] bBase, int offset) {
        if ((bBase.length - offset) < Stock.LENGTH) {
            return false;
        }
        int iTmpOffset = offset;

        this.stockCode.copyBytes(bBase, offset);
        offset += 8;

        Utility.utilFuncString2UnicodeByte(bBase, offset, this.name, NAME_LENGTH);

        offset = iTmpOffset + Stock.LENGTH;

        return true;
    }

    /**
     * Copies only name, code and market into a fresh Stock; prices are not carried over and the
     * decimal count stays at 2 in the copy.
     */
    public Stock clone() {
        Stock cloneStock = new Stock();
        cloneStock.name = this.name;
        cloneStock.stockCode = new StockCode();
        cloneStock.stockCode.code = this.stockCode.code;
        cloneStock.stockCode.market = this.stockCode.market;

        return cloneStock;
    }

    /**
     * 获取缺省的股票
     *
     * @return Stock
     */
    public static Stock getStockDefault() {
        // Market 1 renders as SH in the suffix helpers, so getCodeAndMarket gives (000001.SH) for
        // this default.
        Stock stock = new Stock();
        stock.stockCode = new StockCode();
        stock.stockCode.market = 1;
        stock.stockCode.code = "000001";
        stock.name = "上证指数";
        return stock;
    }


    @Override
    public boolean equals(Object o) {
        // Casts without checking, so o must be a non-null Stock; equality is delegated to
        // StockCode.equals, ignoring name and prices.
        Stock src = (Stock) o;

        return stockCode.equals(src.stockCode);
    }

    /**
     * Copies six price fields but not close, name, code or decimal count.
     */
    public void copyValue(Stock temp) {
        this.yesterday = temp.yesterday;
        this.open = temp.open;
        this.low = temp.low;
        this.high = temp.high;
        this.volume = temp.volume;
        this.value = temp.value;
    }

    public void copyValue(JsonStock temp) {
        this.yesterday = temp.yesterday;
        this.open = temp.open;
        this.low = temp.low;
        this.high = temp.high;
        this.volume = temp.volume;
        this.value = temp.value;
        // Also carries the JSON status into the code's flag, so stockCode must be non-null.
        this.stockCode.flag = temp.status;
    }


    public String getCodeAndMarket() {
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        sb.append(this.stockCode.code);
        sb.append('.');
        // Only markets 1 and 2 have suffixes; any other value prints UN, e.g. code 600000 with
        // market 5 gives (600000.UN).
        switch (stockCode.market) {
            case 1:
                sb.append("SH");
                break;
            case 2:
                sb.append("SZ");
                break;
            default:
                sb.append("UN");
                break;
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Same mapping as the instance helpers, for a bare market byte.
     */
    public static String getMarket(byte market) {
        StringBuffer sb = new StringBuffer();

        switch (market) {
            case 1:
                sb.append("SH");
                break;
            case 2:
                sb.append("SZ");
                break;
            default:
                sb.append("UN");
                break;
        }
        return sb.toString();
    }

    /**
     * Same as getCodeAndMarket without the parentheses, e.g. 000001.SH.
     */
    public String getCodeAndMarket2() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.stockCode.code);
        sb.append('.');
        switch (stockCode.market) {
            case 1:
                sb.append("SH");
                break;
            case 2:
                sb.append("SZ");
                break;
            default:
                sb.append("UN");
                break;
        }
        return sb.toString();
    }


    @Override
    public String toString() {
        return "Stock [close=" + close + ", high=" + high + ", low=" + low
                + ", mDecimalFractionNum=" + mDecimalFractionNum + ", name="
                + name + ", open=" + open + ", stockCode=" + stockCode
                + ", value=" + value + ", volume=" + volume + ", yesterday="
                + yesterday + "]";
    }


}
