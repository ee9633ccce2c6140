/*
 * Holds a login reply read from JSON (status, expiry, version, session, user id and a memo string)
 * and pulls key-delimited values out of the memo.
 */
package com.quanorio.android.pad.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLoginResp extends JsonCommonResp
{
    public String retStatus;
    public int retExpire;
    public String retMemo;
    public int retVersion;
    
    public String retSession;
    public String retUserId;
        
    public boolean parseRetBody(byte[] bBase, int iStartPos, int iBaseLen) throws JSONException
    {
        if (super.parseRetBody(bBase, iStartPos, iBaseLen))
        {
            JSONObject jsonMain = new JSONObject(jsonString);
            retStatus = jsonMain.getString("Status");
            retExpire = jsonMain.getInt("Expire");
            retVersion = jsonMain.getInt("Version");
            retSession = jsonMain.getString("Session");
            retUserId = jsonMain.getString("UserId");
            retMemo = jsonMain.getString("Memo");
        }
        return true;
    }
    
    /**
     * Returns the text after key up to the next end, or to the end of the memo if end does not
     * follow. For memo "a=1;b=2;", key "b=" and end ";", indexOf gives 4, pos becomes 6, end is
     * found at 7, and the result is "2".
     */
    public String getMemoInfo( String key, String end) {
        String result = null;
        try {
            int keyLen = key.length();
            int pos = retMemo.indexOf(key);
            pos += keyLen;
            // indexOf returns -1 when key is absent, which makes pos keyLen - 1, below keyLen, so
            // null is returned.
            if(pos >= keyLen){
                int endPos = retMemo.indexOf(end, pos);
                if(endPos < 0){
                    result = retMemo.substring(pos);
                }else{
                    result = retMemo.substring(pos, endPos);
                }
            }
        }catch(Exception e) {
        }
        return result;
    }
    
    
}
