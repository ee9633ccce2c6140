/*
 * Plain holder of one stock's shareholder-count record, with every field kept as a CharSequence.
 */
package com.quanorio.android.pad.model.po;

public class StockHolderCountData {
	public CharSequence stock_code;
	public CharSequence stock_name;
	public CharSequence N_GDZS;
	public CharSequence N_RJCG ;
	public CharSequence N_RJCG_CHG_AORB;
	public CharSequence CHANGEDATE;
	public CharSequence MARKET_TYPE_ID;
}
