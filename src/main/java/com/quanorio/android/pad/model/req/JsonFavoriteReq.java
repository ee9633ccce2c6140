/*
 * JSON request carrying a user id and a list of stocks. addToReqStocks and removeReqStocks edit
 * reqStocks, and initReqLength turns the list into a Stocks array of code, market and flag
 * objects. The static mUserId is shared by every instance and copied into reqMID each time the
 * text is built.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.po.StockCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFavoriteReq extends JsonCommonReq {

    /**
     * Shared by all instances; initReqLength overwrites reqMID with it, so a value assigned to
     * reqMID directly does not survive.
     */
    public static String mUserId;

    public String reqMID;
    public int reqCorp = 2;

    public ArrayList<StockCode> reqStocks = new ArrayList<StockCode>();

    @Override
	public void initReqLength() {
		JSONObject jsonObj = new JSONObject();
		try {
			this.reqMID = mUserId;
			jsonObj.put("Corp", this.reqCorp);
			jsonObj.put("MID", this.reqMID);
			// A null list leaves Stocks out entirely, while an empty list sends an empty array.
			if (reqStocks != null) {
				JSONArray jsonArr = new JSONArray();
				// This local shadows the inherited length field, which is set only after the loop,
				// from the finished string.
				int length = reqStocks.size();
				for (int i = 0; i < length; i++) {
					StockCode st = reqStocks.get(i);
					// Null entries are skipped, so the array can be shorter than the list.
					if (st != null) {
						JSONObject itemObj = new JSONObject();
						itemObj.put("Code", st.code);
						itemObj.put("Market", st.market);
						itemObj.put("AddDeleteFlag", st.flag);
						jsonArr.put(itemObj);
					}
				}
				jsonObj.put("Stocks", jsonArr);
			}
			this.jsonString = jsonObj.toString();
			this.length = this.jsonString.length() + 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * 添加股票到待请求股票中
     */
    public void addToReqStocks(StockCode code) {
        reqStocks.add(code);
    }

    /**
     * 从待请求股票中移除股票
     */
    public void removeReqStocks(StockCode code) {
        // remove(Object) matches with StockCode's equals and takes out only the first matching
        // entry.
        if (reqStocks != null)
            reqStocks.remove(code);
    }
}
