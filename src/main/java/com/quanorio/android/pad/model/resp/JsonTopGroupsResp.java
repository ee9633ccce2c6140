/*
 * Parses the top-level group list reply from the JSON text that JsonCommonResp.parseRetBody leaves
 * in jsonString. The VER value is compared with the version held in DataMgr.groupType. The icon
 * root and the group entries are read only when the reply is newer, so an unchanged catalogue
 * leaves iconRoot and datas as they were. Each GROUPS element is turned into a JsonTopGroupData by
 * its paserJson method.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.po.JsonTopGroupData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  - 顶层分组
 */
public class JsonTopGroupsResp extends JsonCommonResp {


    public String iconRoot;

    /**
     * Read from VER on every parse, even when the groups themselves are skipped.
     */
    public int ver ;

    //sub group list
    public ArrayList<JsonTopGroupData> datas;

    @Override
    public boolean parseRetBody(byte[] bBase, int iOffset, int iSize)
        throws JSONException {
        if (super.parseRetBody(bBase, iOffset, iSize)) {

            JSONObject root = new JSONObject(jsonString);

           ver = root.getInt("VER");//版本号

           // only parse the groups when the server version is newer than the cached one
           int oldVer = (DataMgr.groupType == null)?0:DataMgr.groupType.ver ;
           if( ver>oldVer ){

               iconRoot = root.getString("ICONROOT");

               JSONArray array = root.getJSONArray("GROUPS");
               if(array!=null){
                   int len = array.length() ;
                   // datas is replaced only when GROUPS has at least one entry; an empty array
                   // leaves the previous list.
                   if (len > 0) {
                       datas = new ArrayList<JsonTopGroupData >();
                       for (int i = 0; i < len; i++) {
                           JSONObject obj = array.optJSONObject(i);
                           JsonTopGroupData temp = new JsonTopGroupData();
                           temp.paserJson(obj);
                           datas.add( temp );
                       }

                       return true;
                   }
               }


           }
        }
        // Every path that does not throw returns true, so callers must look at datas rather than
        // the result to know whether groups were read.
        return true;
    }

    @Override
    public String toString() {
        return "JsonTopGroupsResp [datas=" +datas + ", iconRoot="
                + iconRoot + ", ver=" + ver + "]";
    }
}
