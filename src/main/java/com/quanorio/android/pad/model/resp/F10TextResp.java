/*
 * Decodes one F10 text item: a 33-byte name field, a 4-byte length, then the text of that many
 * bytes. Both the name and the text are read as Unicode.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

public class F10TextResp extends CommonResp {
	/** 返回内容的项名称 */
	public String str_RetF10ItemName;
	/** 返回内容的字节长度(使用UNICODE模式) */
	public int i_retF10TextLen;
	/** 返回内容 */
	public String str_RetF10Text;
	
	
	
	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		
		/** 返回内容的项名称 */
		int lenghth = 33 +  
		/** 返回内容的字节长度(使用UNICODE模式) */
		4 ;
		
		if (bBase == null) {
			return false;
		} 
		
		// 37 bytes, the name field plus the length field, must be present before either is read.
		if (bBase.length - offset < lenghth) { 
			 
			return false; 
		} 
		
		// Only 32 of the name field's 33 bytes are decoded, but the offset still skips all 33.
		str_RetF10ItemName = Utility.utilFuncUnicodeByte2String(bBase, offset, 32);
		offset += 33;
		
		i_retF10TextLen = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;
		
		if (i_retF10TextLen < 0 || bBase.length - offset < i_retF10TextLen) {
			 
			return false; 
		} 
		str_RetF10Text = Utility.utilFuncUnicodeByte2String(bBase, offset, i_retF10TextLen);
		offset += i_retF10TextLen;

		return true;
	}
	
	@Override
	public String toString() {
		return "F10TextBody [i_retF10TextLen=" + i_retF10TextLen
				+ ", str_RetF10ItemName=" + str_RetF10ItemName
				+ ", str_RetF10Text=" + str_RetF10Text + "]";
	}
 
	

 


}
