/*
 * Converts the IdxGroups array of a JSON body into JsonStockIndexDataGroup objects, each filled by
 * its own paserJson from one element.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonStockIndexDataGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndexDataGroupResp extends JsonCommonResp
{
    /**
     * Stays null until a parse sees a non-empty IdxGroups array; an empty array leaves the
     * previous value.
     */
    public ArrayList<JsonStockIndexDataGroup> idxGroups;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            // getJSONArray throws JSONException when IdxGroups is absent, unlike the opt lookups
            // used in JsonChangeGroupsResp.
            JSONArray jsonReports = jsonMain.getJSONArray("IdxGroups");
            int len = jsonReports.length();
            if (len > 0)
            {
                idxGroups = new ArrayList<JsonStockIndexDataGroup>();
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonStock = jsonReports.optJSONObject(i);
                    
                    JsonStockIndexDataGroup temp = new JsonStockIndexDataGroup();
                    temp.paserJson(jsonStock);
                    
                    idxGroups.add(temp);
                }
                
            }
        }
        
        // Returns true whether or not the base decode accepted the text.
        return true;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JsonIndexDataGroupResp [idxGroups=" + idxGroups + "]";
    }
    
    
}
