/*
 * Converts the Rows array of a JSON body into StockCommentData entries, each holding a comment and
 * a date string.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.StockCommentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockCommentResp extends JsonCommonResp
{
    public StockCommentData[] datas;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            
            // Rows, Comment and Date are required; a missing one throws JSONException.
            JSONArray jsonComments = jsonMain.getJSONArray("Rows");
            
            int len = jsonComments.length();
            if (len > 0)
            {
                // datas is replaced only for a non-empty array; zero rows keep its earlier value.
                datas = new StockCommentData[len];
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonType = jsonComments.optJSONObject(i);
                    datas[i] = new StockCommentData();
                    datas[i].comment = jsonType.getString("Comment");
                    datas[i].date = jsonType.getString("Date");
                }
            }
            
            // Both paths return true, so a body the base decode rejected also counts as success.
            return true;
        }
        
        return true;
    }
    
    
}
