/*
 * Serializes a single ID into a JSON request body and records its length.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWalkThroughTextReq extends JsonCommonReq {
    public String reqId;

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            // A null reqId leaves the body as {}, which gives a length of 2+1 = 3.
            json.put("ID", reqId);

            jsonString = json.toString();
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
