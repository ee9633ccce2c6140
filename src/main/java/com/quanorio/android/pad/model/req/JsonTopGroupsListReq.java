/*
 * Serializes a parent ID, a sort direction and a sort field into a JSON request body, then records
 * the text and its length for the inherited request handling.
 */
package com.quanorio.android.pad.model.req;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopGroupsListReq extends JsonCommonReq {
    public String parentID;
    public boolean asc = false;
    public int sortField = 1;

    @Override
    public void initReqLength() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a parentID left null produces a body
            // with only Asc and SortField.
            json.put("ParentID", parentID);
            json.put("Asc", asc);
            json.put("SortField", sortField);

            jsonString = json.toString();
            length = jsonString.length() + 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
