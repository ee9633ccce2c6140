/*
 * Serializes a registration request into a JSON body that is marked as Unicode. Its length counts
 * two bytes per serialized character plus one.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUserRegisterReq extends JsonCommonReq {
    public int reqCorp;
    public String reqUserName;
    public String reqPasswd1;
    public String reqEmail;
    public String reqNickName;
    public int reqQuizID;
    public String reqAnswer;
    public String reqMobile;

    public JsonUserRegisterReq() {
        bUnicode = true;
        // With this default, Corp is included in the body unless a caller sets it back to 0, which
        // the nonzero check below then skips.
        reqCorp = 2;
    }

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            if (reqCorp != 0) {
                json.put("Corp", reqCorp);
            }

            // Any of these strings left null is dropped from the JSON rather than sent as an empty
            // value.
            json.put("UserName", reqUserName);
            json.put("Passwd1", reqPasswd1);
            json.put("Email", reqEmail);

            jsonString = json.toString();
            // Example: a body of 40 characters gives 40*2+1 = 81.
            length = jsonString.length() * 2 + 1;   //UNICODE字符
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
