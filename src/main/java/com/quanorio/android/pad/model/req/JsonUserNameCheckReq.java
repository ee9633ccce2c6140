/*
 * Serializes a user-name check into a JSON body that is marked as Unicode, so its length counts
 * two bytes per character.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUserNameCheckReq extends JsonCommonReq {
    public int reqCorp;
    public String reqUserName;

    public JsonUserNameCheckReq(){
        bUnicode = true;
    }

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            // Corp is written only when nonzero; the default 0 leaves the key out of the body.
            if (reqCorp != 0) {
                json.put("Corp", reqCorp);
            }

            json.put("UserName", reqUserName);

            jsonString = json.toString();
            // Example: {"UserName":"ab"} has 17 characters, which gives 17*2+1 = 35.
            length = jsonString.length() * 2 + 1;   //UNICODE字符
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
