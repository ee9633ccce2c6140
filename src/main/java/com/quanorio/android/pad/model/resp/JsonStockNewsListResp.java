/*
 * Parses a stock-specific news page into the fields inherited from JsonNewsListResp, plus a corp
 * byte. It does its own byte decode and length check instead of calling the parent parse. For each
 * item it reads only the id, title, time and digest.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStockNewsListResp extends JsonNewsListResp
{
    public byte corp;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        // Decodes directly instead of calling JsonNewsListResp.parseRetBody, whose item loop
        // requires InfoSource and ColName keys that this method never reads.
        jsonString = Utility.utilFuncUnicodeByte2String(bBase, iStartPos, iBaseLen);
        
        if (jsonString.length() > 2)
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            retCurPage = jsonMain.getInt("CurrPage");
            
            // A page number of 0 or below skips Corp, Total and Items, leaving those fields as
            // they were.
            if (retCurPage> 0)
            {
                // The cast keeps only the low 8 bits of Corp.
                corp = (byte)jsonMain.getInt("Corp");
                retTotal = jsonMain.getInt("Total");
                
                JSONArray jsonItems = jsonMain.getJSONArray("Items");
                
                int len = jsonItems.length();
                
                if (len > 0)
                {
                    datas = new com.quanorio.android.pad.model.po.JrjJokeResp[len];
                    
                    for (int i = 0 ; i < len ; i++)
                    {
                        JSONObject jsonNews = jsonItems.optJSONObject(i);
                        datas[i] = new com.quanorio.android.pad.model.po.JrjJokeResp();
                        datas[i].newsId = jsonNews.getString("NewsId");
                        datas[i].title = jsonNews.getString("Title");
                        datas[i].time = jsonNews.getString("Time");
                        // infoSource and colName are left unset on these items.
                        datas[i].digest = jsonNews.getString("Digest");
                    }
                }
            }
        }
        
        return true;
    }
    
    
}
