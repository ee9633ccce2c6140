/*
 * Builds a one-key JSON request body with the requested count, storing the serialized text and its
 * length in the inherited fields.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockWalkThroughReq extends JsonCommonReq {
    public int reqNum = 10;

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            json.put("Num", reqNum);

            jsonString = json.toString();
            // The length is one more than the JSON character count: the default body {"Num":10}
            // has 10 characters, so length becomes 11.
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
