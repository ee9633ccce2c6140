/*
 * Builds a K-line chart request: initReqLength copies the ten public fields (stock, cycle, date
 * window, mp1 to mp3, fq and refresh) into one JSON object, then stores its text and length in
 * inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONException;
import org.json.JSONObject;

/**K线图请求*/
public class JsonBenyueKLineReq extends JsonCommonReq
{
	/**
	 * With the defaults the request asks for 50 records of cycle 1 from date 0, with fq 0 and
	 * refresh 1.
	 */
	public int			cycle		= 1;
	public String		stkcode;
	public int			mk;
	public int			mp1;
	public int			mp2;
	public int			mp3;

	/**
	 * 日期 默认0，最新日期
	 */
	public int			date		= 0;
	public int			num			= 50;
	/**
	 * 默认0无复权,1前复权
	 */
	public int			fq			= 0;
	/**
	 * 是否不实时刷新数据，该字段默认是1
	 */
	public byte	refresh	= 1;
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
			object.put("MP1", mp1);
			object.put("MP2", mp2);
			object.put("MP3", mp3);
			object.put("FQ", fq);
			// refresh is a byte, boxed by put(String, Object) and written as a plain number, so
			// the default gives "REFRESH":1.
			object.put("REFRESH", refresh);

			jsonString = object.toString();
			length = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
