/*
 * Decodes the binary login reply at fixed offsets. It reads a 1-byte status, a 4-byte expiry date,
 * a 4-byte current version, a 129-byte ASCII session field, a 4-byte memo length and then a memo
 * of that many bytes. The fixed part spans 142 bytes, so a memo of length 20 ends 162 bytes past
 * the start.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

/**
 * 11登录
 */
public class LoginResp extends CommonResp {
	//byte ByteRetStatus key word:认证状态
	public byte byt_RetStatus;
	//int i_RetExpireDate key word:  失效日期(格式:年月日)
	public int i_RetExpireDate;
	//int i_CurrentVersion
	public int i_RetCurrentVersion;
	//char[129]   i_RetUsermSession  
	public String str_RetUserSession;
	//int   i_RetMemoLength
	public int i_RetMemoLength;
	//char[]   i_strRetMemo 
	public String str_RetMemo;

	@Override
	public boolean parseRetBody(byte[] bBase, int iOffset) {
		// Only a null buffer is rejected; every other input returns true.
		if(bBase == null) {
			return false;
		}
		
		byt_RetStatus = bBase[iOffset];
	
		iOffset += 1;
		i_RetExpireDate = Utility.utilFuncByte2int(bBase, iOffset);
		
		iOffset += 4;
		i_RetCurrentVersion = Utility.utilFuncByte2int(bBase, iOffset);
		
		iOffset += 4;
		str_RetUserSession = Utility.utilFuncBytes2AsciiString(bBase,
				iOffset, 129);
		
		iOffset += 129;
		i_RetMemoLength = Utility.utilFuncByte2int(bBase, iOffset);
		
		iOffset += 4;
		str_RetMemo = Utility.utilFuncBytes2AsciiString(bBase,
				iOffset, i_RetMemoLength);
		
		return true;
	}

	@Override
	public String toString() {
		return "LoginResp [byt_RetStatus=" + byt_RetStatus
				+ ", i_RetExpireDate=" + i_RetExpireDate
				+ ", i_RetCurrentVersion=" + i_RetCurrentVersion
				+ ", str_RetUserSession=" + str_RetUserSession
				+ ", i_RetMemoLength=" + i_RetMemoLength + ", str_RetMemo="
				+ str_RetMemo + "]";
	}

}
