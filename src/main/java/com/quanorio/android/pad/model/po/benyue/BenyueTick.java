/*
 * A holder for one row filled by BenyueTicks from the TIME, PRICE, VOL, BS and PTT columns; fields
 * with no matching column keep their defaults.
 */
package com.quanorio.android.pad.model.po.benyue;

/**
 * 功能描述：BenyueTick
 * 
 */
public class BenyueTick {
	public int price;
	public int time;
	public long vol;
	public int bs;
	public String ptt;
	@Override
	public String toString() {
		return "BenyueTick [bs=" + bs + ", prec=" + price + ", ptt=" + ptt
				+ ", time=" + time + ", vol=" + vol + "]";
	}
	
}
