/*
 * Serializes a class code and a version number into a JSON request body. The version comes from
 * shared group-type state at the moment the request object is created.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.DataMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopGroupsReq extends JsonCommonReq {
    public int reqClass = 14;
    /**
     * This initializer runs once, at construction: a null DataMgr.groupType gives 0, and later
     * changes to groupType do not reach a request that already exists.
     */
    public int ver = (DataMgr.groupType == null) ? 0 : DataMgr.groupType.ver;

    public JsonTopGroupsReq() {
        priority = 1;
    }

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            json.put("CLASS", reqClass);
            json.put("VER", ver);
            jsonString = json.toString();
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
