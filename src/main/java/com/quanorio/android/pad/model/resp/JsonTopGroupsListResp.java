/*
 * Reads a top-groups reply from JSON: a PGRP string, a date, a time, and a Groups array converted
 * to JsonTopGroupsData entries. All lookups use opt methods, so missing keys fall back to defaults
 * instead of throwing.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonTopGroupsData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopGroupsListResp extends JsonCommonResp
{
    public String pgrp;
    
    public int date;
    public int time;
    public JsonTopGroupsData[] datas;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            // optString and optInt return defaults when a key is absent, so date and time become
            // 0.
            pgrp = jsonMain.optString("PGRP");
            date = jsonMain.optInt("Date");
            time = jsonMain.optInt("Time");
            
            JSONArray jsonItems = jsonMain.optJSONArray("Groups");
            // A missing or empty Groups array leaves datas at its previous value.
            if(jsonItems != null)
            {
                int len = jsonItems.length();
                
                if (len > 0)
                {
                    datas = new JsonTopGroupsData[len];
                    
                    for (int i = 0 ; i < len ; i++)
                    {
                        JSONObject jsonGroups = jsonItems.optJSONObject(i);
                        
                        JsonTopGroupsData temp = new JsonTopGroupsData();
                        // optJSONObject returns null for an element that is not an object, and
                        // that null goes straight to paserJson.
                        temp.paserJson(jsonGroups);
                        
                        datas[i] = temp;
                    }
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
        return "JsonTopGroupsListResp [PGRP=" + pgrp + ", datas=" + Arrays.toString(datas) + ", date=" + date + ", time=" + time + "]";
    }
    
    
}
