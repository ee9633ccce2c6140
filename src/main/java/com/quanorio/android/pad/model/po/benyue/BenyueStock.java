/*
 * A holder for one row filled by BenyueStocks from the STKCODE, MK, NAME and CODEINFO columns;
 * columns that are missing leave nulls or 0.
 */
package com.quanorio.android.pad.model.po.benyue;

import java.util.Arrays;

/**
 * 功能描述：BenyueStock
 * 
 */
public class BenyueStock {
	public int [] codeinfo;
	public int mk;
	public String name;
	public String stkcode;
	@Override
	public String toString() {
		return "BenyueStock [codeinfo=" + Arrays.toString(codeinfo) + ", mk="
				+ mk + ", name=" + name + ", stkcode=" + stkcode + "]";
	}
	
}
