/*
 * Decodes one news article. It reads a date and a time as 4-byte ints, a title field, a 4-byte
 * body length and then the body; both text parts go through Utility.utilFuncUnicodeByte2String.
 * The result is true only when the whole body is present.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

/**
 * 应答包，新闻正文
 */
public class NewsTextResp extends CommonResp {

	  //新闻日期
	  public int i_RetNewsDate;
	  //正文长度
	  public int i_RetNewsTextLen;
	  //新闻时间
	  public int i_nNewsTime ;
	  //新闻正文
	  public String strRetNewsText ;
	  //新闻标题
	  public String str_RetNewsTitle ;

	  
	  @Override
	  public boolean parseRetBody(byte[] bBase, int iOffset){
		  boolean bResult = false;
		  // 77 is the fixed part: 4 date + 4 time + 65 title + 4 length.
		  if(bBase == null || bBase.length - iOffset < 77) {
			  bResult = false;
		  } else {
			  //新闻时间戳 YYYYMMDD
			  i_RetNewsDate = Utility.utilFuncByte2int(bBase, iOffset);
			  //新闻时间戳 hhmmss
			  iOffset = iOffset + 4;
			  i_nNewsTime = Utility.utilFuncByte2int(bBase, iOffset);
			  //新闻标题
			  iOffset = iOffset + 4;
			  str_RetNewsTitle = Utility.utilFuncUnicodeByte2String(bBase, iOffset, 64);
			  //正文长度
			  iOffset = iOffset + 65;
			  // The title slot occupies 65 bytes though 64 are decoded, so the length field starts
			  // 73 bytes in.
			  i_RetNewsTextLen = Utility.utilFuncByte2int(bBase, iOffset);
			  iOffset = iOffset + 4;
			  // If the body length exceeds the bytes left, the header fields stay set but
			  // strRetNewsText keeps its old value and false is returned.
			  if(bBase.length - iOffset >= i_RetNewsTextLen){
	       		  strRetNewsText = Utility.utilFuncUnicodeByte2String(bBase, iOffset, i_RetNewsTextLen);
			      bResult = true;
			  }
		  }
		  return bResult;
	  }

	@Override
	public String toString() {
		return "NewsTextBody [i_RetNewsDate=" + i_RetNewsDate
				+ ", i_RetNewsTextLen=" + i_RetNewsTextLen + ", i_nNewsTime="
				+ i_nNewsTime + ", strRetNewsText=" + strRetNewsText
				+ ", str_RetNewsTitle=" + str_RetNewsTitle + "]";
	}
	
}
