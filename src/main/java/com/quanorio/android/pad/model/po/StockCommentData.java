/*
 * Holds one comment or diagnosis text with its date string.
 */
package com.quanorio.android.pad.model.po;

/**
 * @description
 * 点评与诊股数据类型
 *
 */
public class StockCommentData {
	public String date;
	public String comment;
}
