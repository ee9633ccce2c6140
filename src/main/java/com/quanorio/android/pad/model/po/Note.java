/*
 * Plain holder for one stock memo with no parsing; price is a boxed Double, so unlike market it
 * can be null.
 */
package com.quanorio.android.pad.model.po;

import java.util.Date;

/**
 * 记事本数据
 *
 */
public class Note {
	public String code;  //股票代码
	public byte market;  //市场类型.1:上海,2:深圳
	public String memo;  //备忘录
	public Double price; //新增备忘录时对应的股票价格
	public Date time;    //新增备忘录的时间
	
	@Override
	public String toString() {
		return "Note [code=" + code + ", market=" + market + ", memo=" + memo
				+ ", price=" + price + ", time=" + time + "]";
	}
	
	
}
