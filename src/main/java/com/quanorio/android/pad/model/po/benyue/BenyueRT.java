package com.quanorio.android.pad.model.po.benyue;

/**
 * 功能描述：BenyueRT
 * 
 */
public class BenyueRT {
	/**
	 * One row of BenyueRTS. A column absent from FIELDS leaves its field at 0.
	 */
	public int price;
	public int avgp;
	/**
	 * vol and val are long, and BenyueRTS reads them with getLong.
	 */
	public long vol;
	public long val;
	public int hlz;
	public int idx;
	public int minute;
	@Override
	public String toString() {
		return "BenyueRT [avgp=" + avgp + ", hlz=" + hlz + ", idx=" + idx
				+ ", minute=" + minute + ", price=" + price + ", val=" + val
				+ ", vol=" + vol + "]";
	}
	
}
