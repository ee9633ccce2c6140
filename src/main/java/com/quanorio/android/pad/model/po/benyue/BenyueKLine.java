/*
 * A holder for one row that BenyueKLines fills column by column. Every field is an int, and any
 * column missing from FIELDS leaves its field at 0.
 */
package com.quanorio.android.pad.model.po.benyue;

/**
 * 功能描述：BenyueKLine
 * 
 */
public class BenyueKLine {
	public int ma3;

	public int c;

	public int l;

	public int date;

	public int h;

	public int ma2;

	public int vol;

	public int o;

	public int ma1;

	public int minute;

	public int val;
	
	@Override
	public String toString() {
		return "BenyueKLine [c=" + c + ", date=" + date + ", h=" + h + ", l="
				+ l + ", ma1=" + ma1 + ", ma2=" + ma2 + ", ma3=" + ma3
				+ ", minute=" + minute + ", o=" + o + ", val=" + val + ", vol="
				+ vol + "]";
	}
}
