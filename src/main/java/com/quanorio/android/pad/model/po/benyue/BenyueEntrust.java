/*
 * One bid or ask row that JsonBenyueEntrust fills by matching PRICE, VOL and BISHU column names.
 */
package com.quanorio.android.pad.model.po.benyue;

/**
 * 功能描述：五档盘口Entrust
 * 
 */
public class BenyueEntrust {

	public int price;

	public long bishu;

	public long vol;

	@Override
	public String toString() {
		return "BenyueEntrust [bishu=" + bishu + ", price=" + price + ", vol="
				+ vol + "]";
	}
}
