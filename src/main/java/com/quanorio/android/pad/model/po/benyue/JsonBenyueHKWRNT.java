/*
 * Holds one record decoded from a JSON object. paserJson copies twelve upper-case keys into the
 * public fields, and toString prints the fields back under those same key names for logging.
 */
package com.quanorio.android.pad.model.po.benyue;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBenyueHKWRNT {

	public int cabpr;
	/**
	 * 到期时间
	 */
	public String epydate;
	/**
	 * 发行日
	 */
	public String isdate;
	/**
	 * 发行机构
	 */
	public String isorg;
	public String lsfldate;
	public String ltrday;
	/**
	 * 兑换率
	 */
	public int refcclsxt;
	/**
	 * 行权比例
	 */
	public int refclsrty;
	/**
	 * 内涵价值
	 */
	public int refcwrtty;
	/**
	 * 换股比率
	 */
	public int rocvsstk;
	public int wrtptm;
	/**
	 * 行使价
	 */
	public int wrtxpr;

	public void paserJson(JSONObject jsonObject) {
		// Keys are read one after another with the throwing getters. The first missing or
		// unconvertible key stops the block, so it and every later field keep their earlier values
		// (0 or null on a fresh object).
		try {
			this.isorg = jsonObject.getString("ISORG");
			this.isdate = jsonObject.getString("ISDATE");
			this.lsfldate = jsonObject.getString("LSFLDATE");
			this.wrtxpr = jsonObject.getInt("WRTXPR");
			this.refcwrtty = jsonObject.getInt("REFCWRTTY");
			this.refclsrty = jsonObject.getInt("REFCLSRTY");
			this.refcclsxt = jsonObject.getInt("REFCCLSXT");
			this.rocvsstk = jsonObject.getInt("ROCVSSTK");
			this.cabpr = jsonObject.getInt("CABPR");
			this.ltrday = jsonObject.getString("LTRDAY");
			this.epydate = jsonObject.getString("EPYDATE");
			this.wrtptm = jsonObject.getInt("WRTPTM");
		} catch (JSONException e) {
			// The exception is only printed, so a caller cannot tell that parsing stopped part
			// way.
			e.printStackTrace();
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "JsonBenyueHKWRNT [CABPR=" + cabpr + ", EPYDATE=" + epydate
				+ ", ISDATE=" + isdate + ", ISORG=" + isorg + ", LSFLDATE="
				+ lsfldate + ", LTRDAY=" + ltrday + ", REFCCLSXT=" + refcclsxt
				+ ", REFCLSRTY=" + refclsrty + ", REFCWRTTY=" + refcwrtty
				+ ", ROCVSSTK=" + rocvsstk + ", WRTPTM=" + wrtptm + ", WRTXPR="
				+ wrtxpr + "]";
	}
}
