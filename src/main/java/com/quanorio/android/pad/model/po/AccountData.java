/*
 * Decodes one 35-byte account record from a byte buffer into market type, account string and a
 * main flag byte.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class AccountData {
	/**
	 * 账户资料
	 * 35位长度
	 * */
	public String str_marketType;
	public String str_gdh;
	public byte byt_mainFlag; 
	public final static int LENGTH = 3 +31 +1;
	public boolean parse( byte[] bBase , int offset ) {
		if (bBase == null || bBase.length -offset < LENGTH) {
			return false;
		}
		// The market type occupies 3 bytes but only the first 2 are converted, and the account
		// field occupies 31 but 30 are converted. So for offset 10, the reads start at 10, 13 and
		// 44, and the record ends at 45.
		str_marketType = Utility.utilFuncBytes2AsciiString(bBase,offset,2);
		offset+=3;
		str_gdh = Utility.utilFuncBytes2AsciiString(bBase,offset,30);
		offset+=31;
		byt_mainFlag = bBase[offset];
		offset++;
		return true;
	}
}
