/*
 * Request with no body fields: copyBytesReqBody writes nothing and always returns true, so only
 * the CommonReq header is sent.
 */
package com.quanorio.android.pad.model.req;

public class F10ListReq extends CommonReq {

	public F10ListReq() {
		priority = 10;
		length = 8;
	}

	/**
	 * 无任何多余字段 Nothing to copy.
	 */
	@Override
	public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
		return true;
	}

	@Override
	public String toString() {
		return "F10ListReq []";
	}
}
