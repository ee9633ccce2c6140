/*
 * Base for request and response bodies, holding the id, body length and client object id. BodyList
 * sets these when parsing and reads the length when sending.
 */
package com.quanorio.android.pad.model;

public abstract class CommonBody {
	protected int id = 0; // 包类型
	protected int length = 0;
	protected int clientObjId = 0; // 请求对象的标志

	public int getId() {
		return id;
	}

	public int getBodyLength() {
		return length;
	}
	public void setBodyLength(int length) {
		this.length = length;
	}
	/**
	 * 返回客户端请求ID
	 * 
	 * @return
	 */
	public int getClientObjId() {
		return clientObjId;
	}

	public void setClientObjId(int clientObjId) {
		this.clientObjId = clientObjId;
	}
}
