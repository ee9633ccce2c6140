/*
 * Holds body-list result codes, two mutable statics read across the app, and the seed watch list;
 * ReqIdToReqIdType and getDeviceId are fixed lookups with no state.
 */
package com.quanorio.android.pad.common;

import com.quanorio.android.pad.model.po.Stock;

/**
 * 常量
 */
public class Constants {

	/** BodyList 解析结果 */
	public static final byte PACKAGE_LIST_OP_SUCC = 0;
	public static final byte PACKAGE_LIST_OP_ERROR_1 = 1;
	public static final byte PACKAGE_LIST_OP_ERROR_2 = 2;
	public static final byte PACKAGE_LIST_OP_ERROR_UNENCRYPT = 3;

	/** 最新系统公告编号, sent in every package header */
	public static int systemAlertId = 0;

	/** 最后一次发送的时间 */
	public static long lastSend = 0;

	/** 默认自选股, which DataMgr.addDefaultStock inserts */
	public static final Stock[] MY_STOCK = {
			new Stock("600000", "浦发银行", (byte) 1),
			new Stock("600036", "招商银行", (byte) 1),
			new Stock("000002", "万科A", (byte) 2) };

	/**
	 * Every request id is of the ordinary request type, CommonReq's default 2.
	 */
	public static byte ReqIdToReqIdType(int reqId) {
		// The reqId is not consulted, so every id, new or old, maps to type 2.
		return 2;
	}

	public static String getDeviceId() {
		return android.os.Build.SERIAL;
	}
}
