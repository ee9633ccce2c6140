/*
 * Parses a paged news list from JSON: the current page, a total, and an Items array mapped into
 * the po package's JrjJokeResp objects with id, title, time, source, digest and column name. The
 * fully qualified name is needed because this package has its own JrjJokeResp class.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsListResp extends JsonCommonResp
{
    public int retCurPage;
    public int retTotal;
    /** 新闻列表内容 */
    public com.quanorio.android.pad.model.po.JrjJokeResp[] datas;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            retCurPage = jsonMain.getInt("CurrPage");
            
            retTotal = jsonMain.getInt("Total");
            
            JSONArray jsonItems = jsonMain.getJSONArray("Items");
            int len = jsonItems.length();
            
            if(len > 0)
            {
                // The array is sized to the item count and rebuilt only when there is at least one
                // item; an empty page keeps the previous datas.
                datas = new com.quanorio.android.pad.model.po.JrjJokeResp[len];
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonNews = jsonItems.optJSONObject(i);
                    // Every item must carry all six keys. Otherwise getString throws and the
                    // remaining slots of the new array stay null.
                    datas[i] = new com.quanorio.android.pad.model.po.JrjJokeResp();
                    datas[i].newsId = jsonNews.getString("NewsId");
                    datas[i].title = jsonNews.getString("Title");
                    datas[i].time = jsonNews.getString("Time");
                    datas[i].infoSource = jsonNews.getString("InfoSource");
                    datas[i].digest = jsonNews.getString("Digest");
                    datas[i].colName = jsonNews.getString("ColName");
                }
            }
            
        }
        
        // Returns true whether or not the base decode accepted the text.
        return true;
    }
}
