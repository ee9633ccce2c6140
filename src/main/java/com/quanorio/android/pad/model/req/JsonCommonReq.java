/*
 * Base for requests whose body is a JSON string. A subclass's initReqLength fills jsonString and
 * length, then copyBytesReqBody writes the text as ASCII, or as Unicode bytes when bUnicode is
 * set, and ends it with a zero byte.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public abstract class JsonCommonReq extends CommonReq {

	public String jsonString;
	public boolean bUnicode;

	/**
	 * Must run before copyBytes; until it does, jsonString is null and the body write returns
	 * false.
	 */
	public abstract void initReqLength();

	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		if (this.jsonString == null || bBase == null
				|| bBase.length - bIndex < length) {
			return false;
		}
		if (bUnicode) {
			Utility.utilFuncString2UnicodeByte(bBase, bIndex, this.jsonString);
		} else {
			Utility.utilFuncAsciiString2Bytes(bBase, bIndex, this.jsonString);
		}
		// Zeroes the last counted byte, so length must be characters + 1 for ASCII or characters ×
		// 2 + 1 for Unicode, as JsonLoginReq computes.
		bBase[bIndex + length - 1] = 0;
		return true;
	}

	@Override
	public String toString() {
		return "JsonCommonReq [jsonString=" + jsonString + ", bUnicode="
				+ bUnicode + "]";
	}
}
