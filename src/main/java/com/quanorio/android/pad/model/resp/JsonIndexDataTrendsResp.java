/*
 * Reads a price summary and a series of rows from a JSON body: a stock code, start and end dates
 * as strings, seven long price figures, and a Rows array converted to JsonStockIndexTrends
 * objects. All keys are fetched with get methods, so a missing one throws JSONException partway
 * through, leaving the fields set before it in place.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonStockCode;
import com.quanorio.android.pad.model.po.JsonStockIndexTrends;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndexDataTrendsResp extends JsonCommonResp
{
    public JsonStockCode stockCode;
    public String startDate;
    public String endDate;
    
    /**
     * Values are stored exactly as the longs in the JSON; no scaling is applied here.
     */
    public long preClose;
    public long open;
    public long high;
    public long low;
    public long close;
    public long chg;
    public long chgRatio;
    
    public ArrayList<JsonStockIndexTrends> rows;
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JsonIndexDataDetailResp [stockCode=" + stockCode + ", startDate=" + startDate + ", endDate=" + endDate + ", preClose=" + preClose + ", open="
                + open + ", high=" + high + ", low=" + low + ", close=" + close + ", chg=" + chg + ", chgRatio=" + chgRatio + ", rows=" + rows + "]";
    }
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            stockCode = new JsonStockCode();
            // The code is read from the top-level object itself, so its keys sit beside StartDate
            // and the price fields.
            stockCode.paserJson(jsonMain);
            
            startDate = jsonMain.getString("StartDate");
            endDate = jsonMain.getString("EndDate");
            
            preClose = jsonMain.getLong("PreClose");
            open = jsonMain.getLong("Open");
            high = jsonMain.getLong("High");
            low = jsonMain.getLong("Low");
            close = jsonMain.getLong("Close");
            chg = jsonMain.getLong("Chg");
            chgRatio = jsonMain.getLong("ChgRatio");
            
            JSONArray jsonRows = jsonMain.getJSONArray("Rows");
            int len = jsonRows.length();
            if (len > 0)
            {
                // rows is replaced only for a non-empty array. With zero rows it keeps its
                // previous value, which is null on a fresh object.
                rows = new ArrayList<JsonStockIndexTrends>();
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonStock = jsonRows.optJSONObject(i);
                    
                    JsonStockIndexTrends temp = new JsonStockIndexTrends();
                    temp.paserJson(jsonStock);
                    
                    rows.add(temp);
                }
                
            }
        }
        
        // Returns true even when the base decode rejected the text.
        return true;
    }
    
}
