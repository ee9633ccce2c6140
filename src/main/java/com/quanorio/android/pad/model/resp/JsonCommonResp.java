/*
 * Base for responses whose body is JSON text: the three-argument parse decodes the byte range into
 * jsonString, which subclasses then parse after calling it.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

import org.json.JSONException;

/**
 * Json方式的基础类
 * 
 */
public abstract class JsonCommonResp extends CommonResp
{
    public String jsonString;
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos)
    {
        // The binary two-argument form always reports failure for JSON responses.
        return false;
    }
    
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        jsonString = Utility.utilFuncUnicodeByte2String(bBase, iStartPos, iBaseLen);
        // Two or fewer characters count as no content, so for example "{}" or "[]" is rejected.
        return (jsonString.length() > 2);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JsonCommonResp [jsonString=" + jsonString + "]";
    }
    
}
