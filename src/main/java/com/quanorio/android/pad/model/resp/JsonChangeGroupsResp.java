/*
 * Turns a JSON payload into two lists of group records, one from DescGroups and one from
 * AscGroups, plus a class code, a date and a time. The base class first decodes the bytes into
 * jsonString, and the text is parsed here only when that succeeds. Lookups use opt methods, so
 * absent keys leave zeros or unchanged lists instead of throwing.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonChangeGroupData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 涨跌排名
 * 
 * 
 */
public class JsonChangeGroupsResp extends JsonCommonResp
{
    public int respClass;
    
    public int date;
    public int time;
    public ArrayList<JsonChangeGroupData> descGroups;
    public ArrayList<JsonChangeGroupData> ascGroups;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            
            // optInt returns 0 when the key is missing or not a number, so respClass, date and
            // time fall back to 0.
            respClass = jsonMain.optInt("CLASS");
            
            date = jsonMain.optInt("Date");
            time = jsonMain.optInt("Time");
            
            JSONArray jsonDescs = jsonMain.optJSONArray("DescGroups");
            // The list is created only when the array exists and has elements. Otherwise
            // descGroups keeps whatever it held before, which is null on a fresh object.
            if (jsonDescs != null)
            {
                int len = jsonDescs.length();
                if (len > 0)
                {
                    descGroups = new ArrayList<JsonChangeGroupData>();
                    
                    for (int i = 0 ; i < len ; i++)
                    {
                        JSONObject jsonStock = jsonDescs.optJSONObject(i);
                        
                        JsonChangeGroupData temp = new JsonChangeGroupData();
                        // optJSONObject yields null for an element that is not an object, and that
                        // null is passed on as is.
                        temp.paserJson(jsonStock);
                        
                        descGroups.add(temp);
                    }
                }
            }
            
            // Follows the same rules as DescGroups, filling ascGroups.
            JSONArray jsonAscs = jsonMain.optJSONArray("AscGroups");
            if (jsonAscs != null)
            {
                int len = jsonAscs.length();
                if (len > 0)
                {
                    ascGroups = new ArrayList<JsonChangeGroupData>();
                    
                    for (int i = 0 ; i < len ; i++)
                    {
                        JSONObject jsonStock = jsonAscs.optJSONObject(i);
                        
                        JsonChangeGroupData temp = new JsonChangeGroupData();
                        temp.paserJson(jsonStock);
                        
                        ascGroups.add(temp);
                    }
                }
            }
        }
        
        // Returns true in every case, including when the base decode rejected the text and no
        // field was touched.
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
        return "JsonChangeGroupsResp [ascGroups=" + ascGroups + ", date=" + date + ", descGroups=" + descGroups + ", respClass=" + respClass + ", time="
                + time + "]";
    }
    
    
}
