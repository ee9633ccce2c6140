/*
 * Builds a technical-indicator request: initReqLength puts stkcode, mk, cycle, date, num, funcid,
 * fq and refresh into one JSON object and stores its text and length in inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**技术指标请求*/
public class JsonBenyueTechReq extends JsonCommonReq
{
	public int			cycle		= 1;
	public String		stkcode;
	public int			mk;
	public int			funcid;
	/**
	 * 日期 默认0，最新日期
	 */
	public int			date		= 0;
	/**
	 * By default 50 records of cycle 1 are asked for, counted from date 0; funcid stays 0 unless
	 * set.
	 */
	public int			num			= 50;
	/**
	 * 默认0无复权,1前复权
	 */
	public int			fq			= 0;
	/**
	 * 是否不实时刷新数据，该字段默认是1
	 */
	public  byte	refresh	= 1;
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();


		try {
			object.put("STKCODE", stkcode);
			object.put("MK", mk);
			object.put("CYCLE", cycle);
			object.put("DATE", date);
			object.put("NUM", num);
			object.put("FUNCID", funcid);
			object.put("FQ", fq);
			object.put("REFRESH", refresh);

			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
