/*
 * Reads a JSON body holding a market, a stock code, an item id and an F10Items array, which is
 * kept as a raw JSONArray for callers to walk. Every key is fetched with a get method, so a
 * missing one throws JSONException.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonStockCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonF10Resp extends JsonCommonResp
{
    public JSONArray f10Items;
    public String itemId;
    public JsonStockCode stockCode;
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JsonF10Resp [f10Items=" + f10Items + ", itemId=" + itemId + ", stockCode=" + stockCode + "]";
    }
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            stockCode = new JsonStockCode();
            
            // The cast keeps only the low 8 bits, so a Market of 300 becomes 44.
            stockCode.market = (byte)jsonMain.getInt("Market");
            stockCode.setCode(jsonMain.getString("StockCode"));
            
            itemId = jsonMain.getString("ItemId");
            
            f10Items = jsonMain.getJSONArray("F10Items");
            
            
        }
        
        // Returns true even when the base decode found no content and the fields stay unset.
        return true;
    }
}
