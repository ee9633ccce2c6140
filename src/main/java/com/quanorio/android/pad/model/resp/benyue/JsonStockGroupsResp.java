/*
 * Decodes a stock-group query reply into three strings, the group ID, group name and PGRP, read
 * from the JSON text after the base class's parseRetBody succeeds.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import org.json.JSONException;

/**
 * 股票分组查询Response
 */
public class JsonStockGroupsResp extends JsonCommonResp {
	public String grpid; // 分组ID
	public String grpname; // 分组名称
	public String pgrp;

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				// Reads run in order; a throw on GRPID or GRPNAME leaves the later fields unset.
				grpid = json.getString("GRPID");
				grpname = json.getString("GRPNAME");
				pgrp = json.getString("PGRP");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonStockGroupsResp [grpid=" + grpid + ", grpname=" + grpname
				+ ", pgrp=" + pgrp + "]";
	}

}
