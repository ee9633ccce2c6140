/*
 * Base for binary responses. parse rejects a null buffer or fewer than 13 bytes from offset, then
 * hands off to the subclass decoder and returns its success flag.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.model.CommonBody;

import org.json.JSONException;

public abstract class CommonResp extends CommonBody {
	/** [12]返回是否成功，0x01：成功，0x00：失败 */
	public byte retSucc;

	
	public abstract boolean parseRetBody(byte[] bBase, int offset);
	
	public boolean parse(byte[] bBase, int offset) {
		if (bBase == null || (bBase.length - offset) < 13) {
			return false;
		}
		
		boolean ret;
		
		// JsonCommonResp subclasses are decoded through their three-argument parseRetBody with the
		// inherited length, and a JSONException there is turned into false.
		if(this instanceof JsonCommonResp){
			try {
				ret = ((JsonCommonResp)this).parseRetBody(bBase, offset, length);
			} catch (JSONException e) {
				e.printStackTrace();
				ret = false;
			}
		}else{
			ret = parseRetBody(bBase, offset);
		}
		
		return ret;
	}
	
}
