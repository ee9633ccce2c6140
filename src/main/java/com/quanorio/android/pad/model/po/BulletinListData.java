/*
 * Holds one bulletin list entry (id, time, title); DATA_LENGTH gives its record size as 89 bytes,
 * and since the class has no parse method, callers fill the fields.
 */
package com.quanorio.android.pad.model.po;

public class BulletinListData {
	public static final int DATA_LENGTH = 4 + 4 + 81;

	public int i_Id;

	public String i_time;
	
	public String i_title;

	@Override
	public String toString() {
		return "BulletinListData [i_Id=" + i_Id + ", i_time=" + i_time
				+ ", i_title=" + i_title + "]";
	}
}
