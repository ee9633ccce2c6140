/*
 * Reads one news article from a JSON body whose fields sit inside a nested News object: id, title,
 * content, time and source.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取新闻正文
 *
 * 
 */
public class JsonNewsTextResp extends JsonCommonResp
{
    public String retNewsId;
    public String retNewsTitle;
    public String retNewsContent;
    public String retNewsDate;
    public String infoSource;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if(super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            // A missing News object or any missing field throws JSONException.
            JSONObject jsonNews = jsonMain.getJSONObject("News");
            
            retNewsId = jsonNews.getString("NewsId");
            retNewsTitle = jsonNews.getString("Title");
            retNewsContent = jsonNews.getString("Content");
            // The Time key is stored in retNewsDate.
            retNewsDate = jsonNews.getString("Time");
            infoSource = jsonNews.getString("InfoSource");
        }
        
        return true;
    }
    
    
}
