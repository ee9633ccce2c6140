/*
 * Serializes a paged, sorted stock-group query into a JSON body and records its length. With the
 * defaults, the request asks for 50 entries at offset 0, sorted on field 18 with Asc false.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopGroupsStockReq extends JsonCommonReq {
    public String pgrp;
    public String parentID;
    public boolean asc = false;
    public int sortField = 18;
    public int num = 50;
    public int offset;

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            // A null pgrp or parentID leaves that key out entirely, because org.json removes keys
            // put with null values.
            json.put("PGRP", pgrp);
            json.put("ParentID", parentID);
            json.put("Asc", asc);
            json.put("SortField", sortField);
            json.put("Num", num);
            json.put("Offset", offset);

            jsonString = json.toString();
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
