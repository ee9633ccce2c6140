/*
 * Parses a JSON stock list with a date, a time and a Reports array into JsonStock objects, and
 * lets callers append entries built from Stock objects. Date, Time and Reports are required keys;
 * a missing one throws JSONException.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.po.JsonStock;
import com.quanorio.android.pad.model.po.Stock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFavoriteResp extends JsonCommonResp
{
    
    public int retDate;
    public int retTime;
    /**
     * Starts as an empty list so that addToRetStocks works before any parse.
     */
    public ArrayList<JsonStock> retReports = new ArrayList<JsonStock>();
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            retDate = jsonMain.getInt("Date");
            retTime = jsonMain.getInt("Time");
            
            
            JSONArray jsonReports = jsonMain.getJSONArray("Reports");
            int len = jsonReports.length();
            if (len > 0)
            {
                // A non-empty Reports array replaces the list and drops anything added earlier. An
                // empty one leaves the current list, with its earlier entries, in place.
                retReports = new ArrayList<JsonStock>();
                
                for (int i = 0 ; i < len ; i++)
                {
                    JSONObject jsonStock = jsonReports.optJSONObject(i);
                    
                    JsonStock temp = new JsonStock();
                    temp.paserJson(jsonStock);
                    
                    retReports.add(temp);
                }
            }
        }
        return true;
    }
    
    /**
     * Appends the JsonStock made by JsonStock.cloneFromStock. A later parse with a non-empty
     * Reports array discards it.
     */
    public void addToRetStocks(Stock stock)
    {
        retReports.add(JsonStock.cloneFromStock(stock));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JsonFavoriteResp [retDate=" + retDate + ", retTime=" + retTime + ", retReports=" + retReports + "]";
    }
    
}
