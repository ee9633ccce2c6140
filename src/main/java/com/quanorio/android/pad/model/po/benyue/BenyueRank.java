/*
 * A holder for one ranking row filled by BenyueRanks. stkcode and name are strings, codeinfo is an
 * int array copied element by element, and every other field is an int set from the column with
 * the same upper-case name.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

/**
 * 功能描述：BenyueRank
 * 
 */
public class BenyueRank {
	public int mk;

	public int c;

	public int swpj;

	public int zdf;

	public int tov;

	public String name;

	public int prec;

	public int zdf5;

	public String stkcode;

	public int wb;

	public int o;

	public int val;

	public int vol;

	public int h;

	public int l;

	public int delta;

	public int ddx;

	public int jgpj;

	public int lb;

	public int outv;

	public int innv;

	public int zd;

	/**
	 * Stays null unless FIELDS contains CODEINFO; its length follows that row's nested array.
	 */
	public int[] codeinfo;
	@Override
	public String toString() {
		return "BenyueRank [c=" + c + ", codeinfo=" + Arrays.toString(codeinfo)
				+ ", ddx=" + ddx + ", delta=" + delta + ", h=" + h + ", innv="
				+ innv + ", jgpj=" + jgpj + ", l=" + l + ", lb=" + lb + ", mk="
				+ mk + ", name=" + name + ", o=" + o + ", outv=" + outv
				+ ", prec=" + prec + ", stkcode=" + stkcode + ", swpj=" + swpj
				+ ", tov=" + tov + ", val=" + val + ", vol=" + vol + ", wb="
				+ wb + ", zd=" + zd + ", zdf=" + zdf + ", zdf5=" + zdf5 + "]";
	}
	
	
}
