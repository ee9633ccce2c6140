/*
 * Holds one post read from a JSON array of objects, with every field kept as a string. parseData
 * builds one instance per array element. Equality and hashing both depend only on id, so instances
 * with the same id collapse in hash-based collections.
 */
package com.quanorio.android.pad.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JrjJokeResp implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    public String created_at;
    public String favorited;
    public String id;
    public String image_url;
    public String in_reply_to_screen_name;
    public String in_reply_to_status_id;
    public String in_reply_to_user_id;
    public String retweet_detail;
    public String source;
    public String text;
    public String truncated;
    
    /**
     * Parses the whole input as a JSON array. An element that is not an object, or that lacks any
     * of the eleven keys, makes the call throw JSONException, so no partial list is returned. An
     * empty array yields an empty list.
     */
    public static ArrayList<JrjJokeResp> parseData(String json) throws JSONException
    {
        ArrayList<JrjJokeResp> datas = new ArrayList<JrjJokeResp>();
        
        JSONArray array = new JSONArray(json);
        
        for(int i=0;i<array.length();i++){
            JrjJokeResp data = new JrjJokeResp();
            JSONObject jo = array.getJSONObject(i);
            
            data.created_at = jo.getString("created_at");
            data.id = jo.getString("id");
            data.text = jo.getString("text");
            data.source = jo.getString("source");
            data.truncated = jo.getString("truncated");
            data.in_reply_to_status_id = jo.getString("in_reply_to_status_id");
            data.in_reply_to_user_id = jo.getString("in_reply_to_user_id");
            data.favorited= jo.getString("favorited");
            data.in_reply_to_screen_name= jo.getString("in_reply_to_screen_name");
            
            data.image_url = jo.getString("image_url");
            data.retweet_detail = jo.getString("retweet_detail");
            
            datas.add(data);
        }
        
        
        return datas;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o)
    {
        // Compares id alone; all other fields are ignored.
        if (o != null && o instanceof JrjJokeResp)
        {
            return this.id.equals(((JrjJokeResp)o).id);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes id alone to match equals; Objects.hashCode gives 0 for a null id.
        return java.util.Objects.hashCode(id);
    }
    
    
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "JrjJokeResp [created_at=" + created_at + ", favorited=" + favorited + ", id=" + id + ", image_url=" + image_url + ", in_reply_to_screen_name="
                + in_reply_to_screen_name + ", in_reply_to_status_id=" + in_reply_to_status_id + ", in_reply_to_user_id=" + in_reply_to_user_id + ", retweet_detail="
                + retweet_detail + ", source=" + source + ", text=" + text + ", truncated=" + truncated + "]";
    }
    
}
