/*
 * Decodes a stock-rating reply into one int read from RATING once the base parseRetBody has
 * accepted the body; a failed read is printed and rating keeps its prior value, while the method
 * still returns true.
 */
package com.quanorio.android.pad.model.resp.benyue;

import com.quanorio.android.pad.common.JSONObject;
import com.quanorio.android.pad.model.resp.JsonCommonResp;

import org.json.JSONException;

/**
 * 股票评级查询Response
 */
public class JsonStockRatingResp extends JsonCommonResp {
	public int rating; // 评级

	@Override
	public boolean parseRetBody(byte[] bBase, int off, int len)
			throws JSONException {
		if (super.parseRetBody(bBase, off, len)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				rating = json.getInt("RATING");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "JsonStockRatingResp [rating=" + rating + "]";
	}
}
