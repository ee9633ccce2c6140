/*
 * Decodes a technical-indicator query reply. Once the base parse succeeds, the JSON text gives
 * stock identity, CODEINFO, cycle, count, FUNCID, adjustment mode and the data date, followed by
 * an optional TECHS object parsed by BenyueTechs.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.po.benyue.BenyueTechs;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本岳的技术指标查询Response
 */
public class JsonBenyueTechResp extends JsonCommonResp {
	public String stkcode; // 股票代码
	public int mk; // 市场
	public String name; // 股票简称
	public int[] codeinfo; // 代码变化信息(供个股使用)
	public BenyueTechs datas;
	public int cycle; // 周期
	public int num; // 当前数目
	public int funcid;
	public int fq; // 复权
	public int date = 0; // 当前选用数据的日期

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
				// Copied only for two or more entries; otherwise codeinfo keeps its prior value.
				if (ja != null && ja.length() > 1) {
					codeinfo = new int[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						codeinfo[i] = ja.getInt(i);
					}
				}
				cycle = json.getInt("CYCLE");
				num = json.getInt("NUM");
				funcid = json.getInt("FUNCID");
				fq = json.getInt("FQ");
				// date stays 0 on a new object if the base parse fails or any earlier read throws.
				date = json.getInt("DATE");
				// Skipped when any read above throws, since all reads share one try block.
				if (json.has("TECHS")) {
					datas = new BenyueTechs();
					datas.paserJson(json.getJSONObject("TECHS"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonBenyueTechResp [codeinfo=" + Arrays.toString(codeinfo)
				+ ", cycle=" + cycle + ", datas=" + datas + ", date=" + date
				+ ", fq=" + fq + ", funcid=" + funcid + ", mk=" + mk
				+ ", name=" + name + ", num=" + num + ", stkcode=" + stkcode
				+ "]";
	}

}
