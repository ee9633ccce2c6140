/*
 * Decodes an error body: a 4-byte error id, a 1-byte format flag, a 4-byte message length, then
 * the message bytes, read as ASCII or Unicode depending on the flag.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;

public class ErrorResp extends CommonResp {
	/** [12]错误编号 */
	public int i_errorId;
	/** [16]错误信息格式，0x30为ANSI，其他为UNICODE */
	public byte byt_errorMsgFormat;
	/** [17]错误信息字节长度 */
	public int i_errorMsgLength;
	/** [21]错误信息 */
	public String str_errorMsg;
	
	@Override
	public boolean parseRetBody(byte[] bBase, int offset) {
		// 9 is the fixed header (4 + 1 + 4 bytes), which must be present before the message length
		// can be read.
		if (bBase == null || bBase.length - offset < 9) {
			return false;
		}

		i_errorId = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;

		byt_errorMsgFormat = bBase[offset];
		offset += 1;

		i_errorMsgLength = Utility.utilFuncByte2int(bBase, offset);
		offset += 4;

		if (i_errorMsgLength < 0 || bBase.length - offset < i_errorMsgLength) {
			return false;
		}

		// Either decoder receives i_errorMsgLength unchanged as a byte count; any flag other than
		// 0x30 selects Unicode.
		if (byt_errorMsgFormat == 0x30) {
			str_errorMsg = Utility.utilFuncBytes2AsciiString(bBase, offset, i_errorMsgLength);
		} else {
			str_errorMsg = Utility.utilFuncUnicodeByte2String(bBase, offset, i_errorMsgLength);
		}
		return true;
	}

	@Override
	public String toString() {
		return "ErrorResp [i_errorId=" + i_errorId + ", byt_errorMsgFormat="
				+ byt_errorMsgFormat + ", i_errorMsgLength=" + i_errorMsgLength
				+ ", str_errorMsg=" + str_errorMsg + "]";
	}
	 
	
 
	
}
