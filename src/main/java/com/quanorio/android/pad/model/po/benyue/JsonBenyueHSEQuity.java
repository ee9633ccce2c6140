/*
 * Holds one per-stock record decoded from a JSON object. paserJson reads fourteen upper-case keys,
 * taking share counts and values through getLong and ratios, per-share figures, the report period
 * and holder count through getInt. toString lists the fields for logging.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBenyueHSEQuity {
	/**
	 * 每股资产
	 */
	public int avps;
	/**
	 * 每股收益
	 */
	public int eps;
	/**
	 * 最小买卖单位
	 */
	public long minc;
	public int mpratio;
	/**
	 * 净利润
	 */
	public long np;
	/**
	 * 市盈率
	 */
	public int peratio;
	/**
	 * 预期流通股
	 */
	public long pfsqty;
	/**
	 * 预期流通市值
	 */
	public long pfval;
	/**
	 * 净资产收益率
	 */
	public int roe;
	/**
	 * 报告期
	 */
	public int rptdate;
	/**
	 * 股东总数
	 */
	public int tholders;
	public long tprty;
	/**
	 * 流通股本
	 */
	public long tsqty;
	public long tval;

	public void paserJson(JSONObject jsonObject) {
		// Keys are read in this fixed order, and the first missing or non-numeric one throws. For
		// example, a record without PERATIO still fills rptdate through pfval but leaves peratio,
		// avps, eps and the rest at their previous values.
		try {
			this.rptdate = jsonObject.getInt("RPTDATE");
			// Share counts and market values are read as long, so they may exceed the int range of
			// about 2.1 billion.
			this.tsqty = jsonObject.getLong("TSQTY");
			this.pfsqty = jsonObject.getLong("PFSQTY");
			this.tval = jsonObject.getLong("TVAL");
			this.pfval = jsonObject.getLong("PFVAL");
			this.peratio = jsonObject.getInt("PERATIO");
			this.avps = jsonObject.getInt("AVPS");
			this.eps = jsonObject.getInt("EPS");
			this.mpratio = jsonObject.getInt("MPRATIO");
			this.roe = jsonObject.getInt("ROE");
			this.minc = jsonObject.getLong("MINC");
			this.tprty = jsonObject.getLong("TPRTY");
			this.tholders = jsonObject.getInt("THOLDERS");
			this.np = jsonObject.getLong("NP");
		} catch (JSONException e) {
			// The exception is only printed, so a partly filled object gives no sign of the
			// failure.
			e.printStackTrace();
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "JsonBenyueHSEQuity [avps=" + avps + ", eps=" + eps + ", minc="
				+ minc + ", mpratio=" + mpratio + ", np=" + np + ", peratio="
				+ peratio + ", pfsqty=" + pfsqty + ", pfval=" + pfval + ", roe="
				+ roe + ", rptdate=" + rptdate + ", tholders=" + tholders
				+ ", tprty=" + tprty + ", tsqty=" + tsqty + ", tval=" + tval
				+ "]";
	}

}
