/*
 * Lightweight stock entry for lists; equality uses only code and market.
 */
package com.quanorio.android.pad.model.po;

/**
 * 简单股票数据封装类
 */
public class SimpleStockData {
    public String code;		//code
    public String name;		//stock name
    public byte market;	    //market
    public boolean b_delState;//删除按钮是否处于显示状态的标志(仅UI效果用)
    public int price;


    /**
     * Name, price and b_delState are ignored, and code must be non-null on the compared object
     * since its equals is called.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleStockData)) {
            return false;
        } else {
            SimpleStockData temp = (SimpleStockData) o;
            return (temp.code.equals(this.code) && this.market == temp.market);
        }
    }
}
