/*
 * Parses a versioned list of news types from JSON. It skips the icon root and the type list when
 * the version is not newer than the one held in DataMgr.newsType. Each type element becomes a
 * JsonNewsTypeListData filled by its own paserJson.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.po.JsonNewsTypeListData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonNewsTypeListResp extends JsonCommonResp
{
    public int ver = 0;
    public String iconRoot;
    public ArrayList<JsonNewsTypeListData> types;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            
            ver = jsonMain.getInt("VER");
            // With no cached list the baseline is 0. For a cached version 3, a reply with VER 3 is
            // skipped and VER 4 is parsed. ver itself is stored either way, so a skipped reply
            // still carries its version.
            if(ver > (DataMgr.newsType==null?0:DataMgr.newsType.ver))
            {
                iconRoot = jsonMain.getString("ICONROOT");
                
                JSONArray jsonTypes = jsonMain.getJSONArray("TYPES");
                int len = jsonTypes.length();
                
                // types keeps its previous value, null on a fresh object, when the array is empty.
                if (len > 0)
                {
                    types = new ArrayList<JsonNewsTypeListData>();
                    
                    for (int i = 0 ; i < len ; i++)
                    {
                        JSONObject jsonType = jsonTypes.optJSONObject(i);
                        
                        JsonNewsTypeListData temp = new JsonNewsTypeListData();
                        temp.paserJson(jsonType);
                        
                        types.add(temp);
                    }
                }
            }
        }
        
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
        return "JsonNewsTypeListResp [ver=" + ver + ", iconRoot=" + iconRoot + ", types=" + types + "]";
    }
    
    
}
