/*
 * Turns the Rows array of a JSON body into the po package's JrjJokeResp objects, reusing their
 * news fields to hold each row's id, title and date.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockWalkThroughResp extends JsonCommonResp
{
    public com.quanorio.android.pad.model.po.JrjJokeResp[] datas;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            
            JSONArray jsonComments = jsonMain.getJSONArray("Rows");
            
            int len = jsonComments.length();
            if (len > 0)
            {
                // datas is rebuilt only for a non-empty array; with zero rows it keeps its earlier
                // value.
                datas = new com.quanorio.android.pad.model.po.JrjJokeResp[len];
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonType = jsonComments.optJSONObject(i);
                    datas[i] = new com.quanorio.android.pad.model.po.JrjJokeResp();
                    // ID maps to newsId and Date to time; the other fields of each object stay
                    // unset.
                    datas[i].newsId = jsonType.getString("ID");;
                    datas[i].title = jsonType.getString("Title");
                    datas[i].time = jsonType.getString("Date");
                }
            }
            
            // Both branches return true.
            return true;
        }
        
        return true;
    }
    
    
}
