/*
 * Serializes a user ID and a verification code into a JSON request body, storing the text and its
 * length.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUserRightReq extends JsonCommonReq {
    public String mUserId;
    public String mVerifyCode;

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            // If either value is null, org.json removes that key instead of writing it.
            json.put("VerifyCode", mVerifyCode);
            json.put("UserId", mUserId);

            jsonString = json.toString();
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
