/*
 * Builds a stock-name search request: the market list, query text and start/num page are put into
 * JSON, and its text and length go to inherited fields.
 */
package com.quanorio.android.pad.model.req.benyue;

import com.quanorio.android.pad.model.req.JsonCommonReq;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**股票名称查询*/
public class JsonBenyueStockReq extends JsonCommonReq 
{
	public int[] mks;
	public String query;
	public int start = 0;
	public int num = 50;
	
	@Override 
	public void initReqLength()
	{
		JSONObject object = new JSONObject();
		
		try {
			JSONArray mkArray = null;
			// mks is copied element by element into a JSON array. A null mks leaves mkArray null,
			// so MKS is dropped, while an empty array gives "MKS":[].
			if (mks != null) {
				mkArray = new JSONArray();
				for (int mk : mks) mkArray.put(mk);
			}
			object.put("MKS", mkArray);
			object.put("QUERY", query);
			object.put("START", start);
			object.put("NUM", num);
			jsonString = object.toString();
			length = jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
