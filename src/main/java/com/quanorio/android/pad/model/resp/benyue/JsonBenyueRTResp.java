/*
 * Decodes an intraday query reply. After the base class accepts the body, the JSON text supplies
 * stock identity, CODEINFO, date and time, open, high, low and previous close with their
 * precision, volume and value, and the UED list. It also supplies order ratio, volume ratio,
 * average price, trade count and inner and outer volumes, then an optional RTS object for
 * BenyueRTS.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueRTS;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的分时数据查询Response
 */
public class JsonBenyueRTResp extends JsonCommonResp {
	public String stkcode;
	public int mk;
	public String name;
	public int[] codeinfo;
	public BenyueRTS datas;
	public int date; // 日期
	public int time; // 时间
	public int o; // 开盘
	public int h; // 最高
	public int l; // 最低
	public int c; // 昨收
	public int prec; // 价格精度
	public long vol; // 总量
	public long val; // 总额
	public int[] ued;
	public int wb; // 委比
	public int lb; // 量比
	public int avgp; // 均价
	public int tov; // 成交笔数
	public long innv; // 内盘量
	public long outv; // 外盘量

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				stkcode = json.getString("STKCODE");
				mk = json.getInt("MK");
				name = json.getString("NAME");
				JSONArray ja = json.getJSONArray("CODEINFO");
				// Unlike UED below, CODEINFO needs at least two entries before it is copied.
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				date = json.getInt("DATE");
				time = json.getInt("TIME");
				o = json.getInt("O");
				h = json.getInt("H");
				l = json.getInt("L");
				c = json.getInt("C");
				prec = json.getInt("PREC");
				// VOL and VAL are read as longs, as are INNV and OUTV, while the price fields stay
				// int.
				vol = json.getLong("VOL");
				val = json.getLong("VAL");
				ja = json.getJSONArray("UED");
				// UED is copied whenever the array object exists, so an empty UED gives a
				// zero-length ued rather than null.
				if (ja != null) {
					ued = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						ued[i] = ja.getInt(i);
					}
				}
				wb = json.getInt("WB");
				lb = json.getInt("LB");
				avgp = json.getInt("AVGP");
				tov = json.getInt("TOV");
				innv = json.getLong("INNV");
				outv = json.getLong("OUTV");
				// Reached only if every earlier read succeeded; a throw anywhere above skips the
				// RTS section.
				if (json.has("RTS")) {
					datas = new BenyueRTS();
					datas.paserJson(json.getJSONObject("RTS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueRTResp [avgp=" + avgp + ", c=" + c + ", codeinfo="
				+ Arrays.toString(codeinfo) + ", datas=" + datas + ", date="
				+ date + ", h=" + h + ", innv=" + innv + ", l=" + l + ", lb="
				+ lb + ", mk=" + mk + ", name=" + name + ", o=" + o + ", outv="
				+ outv + ", prec=" + prec + ", stkcode=" + stkcode + ", time="
				+ time + ", tov=" + tov + ", ued=" + Arrays.toString(ued)
				+ ", val=" + val + ", vol=" + vol + ", wb=" + wb + "]";
	}

}
