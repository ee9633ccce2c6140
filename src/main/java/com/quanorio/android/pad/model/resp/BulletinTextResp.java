/*
 * Decodes one bulletin's text from a binary buffer: fixed id, time and title fields, then a 4-byte
 * content length and that many bytes of Unicode content.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

public class BulletinTextResp extends CommonResp {

	//文本信息

    /** ID */
	public int i_retId; 
    /** 时间 */
	public String i_retTime; 
    /** 标题 */
	public String i_retTitle; 
    /** 文章内容长度 */
	public int i_retConLen; 
    /** 文章内容 */
	public String i_retContent; 


	
	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		
		if (bBase == null) {
			return false;
		} 
		
		// The buffer must hold at least the inherited length bytes past offset before any field is
		// read.
		if (bBase.length - offset < length){
			return false;
		} 

		
		//ID
		i_retId= Utility.utilFuncByte2int(bBase, offset); offset+=4;
		  //时间
		i_retTime= Utility.utilFuncBytes2AsciiString(bBase,offset,19); offset+=20;
		 //标题
		i_retTitle= Utility.utilFuncUnicodeByte2String(bBase,offset,64); offset+=65;
		
		//真实数据长度
		i_retConLen= Utility.utilFuncByte2int(bBase, offset); offset+=4;	
		
		// The fixed part before the content is 4 + 20 + 65 + 4 = 93 bytes. The declared content
		// length must be non-negative and fit in what remains, e.g. 200 bytes left allows up to
		// 200.
		if (i_retConLen < 0 || bBase.length - offset < i_retConLen){
			return false;
		}
		
		//文章内容
		i_retContent = Utility.utilFuncUnicodeByte2String(bBase, offset, i_retConLen);offset+=i_retConLen;

		return true;
	}
	@Override
	public String toString() {
		return "BulletinTextResp [i_retId=" + i_retId + ", i_retTime="
				+ i_retTime + ", i_retTitle=" + i_retTitle + ", i_retConLen="
				+ i_retConLen + ", i_retContent=" + i_retContent + "]";
	}
 

 


}
