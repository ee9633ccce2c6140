/*
 * Base for outgoing binary requests. copyBytes writes a 12-byte header of the inherited id, the
 * total length and clientObjId, then passes the rest of the buffer to the subclass's
 * copyBytesReqBody. Subclasses set length to their body size before this runs. priority orders
 * requests through compareTo.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.CommonBody;

public abstract class CommonReq extends CommonBody implements
		Comparable<CommonReq> {

	public byte reqIdType = 2;

	public long inQueueTime;

	protected byte priority = 10;
	public boolean needRealTime = true;
	public byte getPriority() {
		return priority;
	}

	public void setPriority(byte priority) {
		this.priority = priority;
	}

	/**
	 * Returns 1 only when this priority is strictly greater and -1 otherwise, including for equal
	 * priorities; a request with priority 10 sorts before one with 100.
	 */
	public int compareTo(CommonReq another) {
		if (this.priority > another.priority) {
			return 1;
		} else {
			return -1;
		}
	}

	public boolean copyBytes(byte[] bBase, int bIndex) {
		// Only a null buffer is rejected before the header is written; any size check is left to
		// copyBytesReqBody.
		if (bBase == null) {
			return false;
		}
		Utility.utilFuncInt2byte(bBase, bIndex, id);
		bIndex += 4;
		// Counts the 12 header bytes plus the body, e.g. a BulletinListReq with its 8-byte body
		// writes 20.
		Utility.utilFuncInt2byte(bBase, bIndex, 12 + length);
		bIndex += 4;
		Utility.utilFuncInt2byte(bBase, bIndex, this.clientObjId);
		bIndex += 4;
		return copyBytesReqBody(bBase, bIndex);
	}

	public abstract boolean copyBytesReqBody(byte[] bBase, int bIndex);

	public boolean needCache;
}
