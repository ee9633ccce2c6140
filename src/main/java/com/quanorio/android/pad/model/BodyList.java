/*
 * Represents one packet, made of a 22-byte fixed header, an ASCII session string and a sequence of
 * bodies, and converts it to and from bytes. To send, callers add request bodies and call
 * prepareReqData to set packageNum, sessionLen and length. They then call copyBytes, which writes
 * everything and DES-encrypts the body area when encrypt is 2. To receive, parseHead reads the
 * header into this object, and parseBody must follow it, because it relies on the sessionLen,
 * encrypt and packageNum just read.
 */
package com.quanorio.android.pad.model;

import android.util.Log;

import com.quanorio.android.pad.common.Constants;
import com.quanorio.android.pad.common.DesEncrypt;
import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.resp.CommonResp;
import com.quanorio.android.pad.model.resp.ErrorResp;

import java.util.Vector;

public class BodyList {
	/**
	 * headTag is written first in every header and is overwritten by parseHead with the received
	 * value.
	 */
	public int headTag = 52417;
	public int errorTimes = 0;

	/**
	 * dataLen is the plain body-area size and dataLenEncrypt is that size rounded up to a multiple
	 * of 8. prepareReqData sets both, and copyBytes reuses dataLen.
	 */
	int dataLen = 0;
	int dataLenEncrypt = 0;

	Vector<CommonBody> bodyVector = new Vector<CommonBody>();

	// header
	public int length = 0;
	public byte push = 0;
	public byte compress = 0;
	public byte encrypt = 0;
	public byte platformType = 6;
	public int productId = 1005025;
	public byte packageNum = 0;
	public int newBulletinId = Constants.systemAlertId;
	public int sessionLen = 0;
	/**
	 * Sent as ASCII after the header. It must be shorter than 256 characters, because its length
	 * is written as a single byte.
	 */
	public String session = "";

	public void addBody(CommonBody body) {
		bodyVector.addElement(body);
	}

	public int getBodyNum() {
		return bodyVector.size();
	}
	
	public Vector<CommonBody> getBodyVector() {
		return bodyVector;
	}

	public CommonBody getBody(int i) {
		// Returns null rather than throwing when i is out of range.
		if (i < 0 || i >= getBodyNum()) {
			return null;
		}
		return bodyVector.elementAt(i);
	}

	public void removeAllBody() {
		bodyVector.removeAllElements();
	}

	/**
	 * 解析PackageList中的头
	 * 
	 * @param bBase
	 * @param base
	 * @return
	 */
	public boolean parseHead(byte[] bBase, int base) {
		// 长度小于Package的固定头长度22
		if (bBase == null || bBase.length - base < 22) {
			return false;
		}
		// Fields are read in this order: tag (4 bytes), length (4), push, compress, encrypt and
		// platformType (1 each), productId (4), packageNum (1), newBulletinId (4) and sessionLen
		// (1), which totals 22 bytes.
		int iBase = base;
		headTag = Utility.utilFuncByte2int(bBase, iBase);
		iBase += 4;

		length = Utility.utilFuncByte2int(bBase, iBase);
		iBase += 4;

		push = bBase[iBase++];

		compress = bBase[iBase++];

		encrypt = bBase[iBase++];

		platformType = bBase[iBase++];

		productId = Utility.utilFuncByte2int(bBase, iBase);
		iBase += 4;

		packageNum = bBase[iBase++];

		newBulletinId = Utility.utilFuncByte2int(bBase, iBase);
		iBase += 4;

		// Masked with 0xFF so that a session length from 128 to 255 is read correctly instead of
		// as a negative number.
		sessionLen = bBase[iBase++] & 0xFF;

		return true;
	}

	/**
	 * 根据packageHeader的长度，解析packageBody
	 * 
	 * @param bBase
	 *            要解析的缓冲区
	 * @param base
	 *            bBase中的偏移量
	 * @param dataLen
	 *            解析的内容的长度
	 * @return
	 */
	public byte parseBody(byte[] bBase, int base, int dataLen) {
		// dataLen is used only as the length to decrypt.
		if (bBase == null || bBase.length - base < sessionLen) {
			return Constants.PACKAGE_LIST_OP_ERROR_1;
		}
		int iBase = base;
		session = Utility.utilFuncBytes2AsciiString(bBase, iBase, sessionLen);
		// iBase now points just past the session, at the first body.
		iBase = base + sessionLen;
		
		byte[] bBaseData = bBase;
		// When encrypt is 2, the body area is decrypted into a new buffer, so reading restarts at
		// offset 0 of that buffer.
		if (encrypt == 2) {
			// 解密
			bBaseData = DesEncrypt.Des(
					Utility.GetInstance().systemOptionDesKey, bBase, iBase,
					dataLen, false);
			iBase = 0;
			if (bBaseData == null) {
				return Constants.PACKAGE_LIST_OP_ERROR_UNENCRYPT;
			}
		}
		
		// Each body begins with a 13-byte prefix: id, total length and clientObjId as 4-byte ints,
		// then a 1-byte flag. The total length includes the prefix. For example, a bodyLength of
		// 113 gives 100 bytes of data, and the next body starts 100 bytes after this prefix.
		for (int i = 0; i < packageNum; i++) {
			int id = Utility
					.utilFuncByte2int(bBaseData, iBase);
			iBase += 4;
			int bodyLength = Utility.utilFuncByte2int(bBaseData, iBase);
			iBase += 4;
			int clientObjId = Utility
					.utilFuncByte2int(bBaseData, iBase);
			iBase += 4;
			byte retSucc = bBaseData[iBase];
			iBase += 1;

			// A nonzero flag on ids 40023 to 40026 ends parsing at once with success. This body is
			// not added, and any later bodies are left unread.
			if (retSucc != 0) {
				if (id == 40023
						|| id == 40024
						|| id == 40025
						|| id == 40026) {
					return Constants.PACKAGE_LIST_OP_SUCC;
				}
			}
			
			
			CommonResp body = null;
			// A nonzero flag selects the typed response from BodyFactory. A zero flag always
			// decodes the body as ErrorResp.
			if (retSucc != 0) {
				body = BodyFactory.createRespBodyById(id);
			} else {
				body = new ErrorResp();
			}
			
			if (body != null) {
				body.id = id;
				body.length = bodyLength - 13;
				body.clientObjId = clientObjId;
				body.retSucc = retSucc;
				// A failed parse abandons the rest of the packet, but bodies already added stay in
				// the vector.
				if (!body.parse(bBaseData, iBase)) {
					return Constants.PACKAGE_LIST_OP_ERROR_2;
				}
				addBody(body);
			} else {
				Log.d("Error", "CommonResp is null");
				// 跳过无法识别的包
				iBase = iBase + bodyLength - 13;
				continue;
			}
			// Advances by the length set above, not by the number of bytes parse actually
			// consumed.
			iBase = iBase + body.length;
		}
		
		return Constants.PACKAGE_LIST_OP_SUCC;
	}

	/**
	 * 提前准备，主要是计算包的长度
	 * 
	 * @return
	 */
	public boolean prepareReqData() {
		// Must run before copyBytes, which relies on the sessionLen, dataLen and length set here.
		packageNum = (byte) bodyVector.size();
		if(session.length()>=256){
			return false;
		}
		sessionLen = session.length();
		
		length = 22+sessionLen;

		dataLen = 0;
		for (int i = 0; i < packageNum; i++) {
			CommonBody body = bodyVector.elementAt(i);
			if (body == null || body.length < 0) {
				return false;
			}

			// Each request body adds a 12-byte prefix plus its own length. Responses use a 13-byte
			// prefix instead.
			dataLen += 12;
			dataLen += body.length;
		}

		if (encrypt == 2) {
			dataLenEncrypt = dataLen;
			// 如果是8的倍数，就不用加，否则填充空余字节
			if (dataLen % 8 != 0) {
				// For example, a dataLen of 30 gives (30 / 8) * 8 + 8 = 24 + 8 = 32.
				dataLenEncrypt = (dataLen / 8) * 8 + 8;
			}
			length += dataLenEncrypt;
		} else {
			length += dataLen;
		}
		return true;
	}

	/**
	 * 把packageList的数据写入缓冲区
	 * 
	 * @param bBase
	 * @param base
	 * @return
	 */
	public boolean copyBytes(byte[] bBase, int base) {
		// 长度小于固定头长度22加session长度
		if (bBase == null || bBase.length - base < sessionLen+22) {
			return false;
		}
		// Writes the header in the same order that parseHead reads it.
		int iBase = base;
		Utility.utilFuncInt2byte(bBase, iBase, headTag);
		iBase += 4;

		Utility.utilFuncInt2byte(bBase, iBase, length);
		iBase += 4;

		bBase[iBase++] = push;
		bBase[iBase++] = compress;
		bBase[iBase++] = encrypt;
		bBase[iBase++] = platformType;

		Utility.utilFuncInt2byte(bBase, iBase, productId);
		iBase += 4;

		bBase[iBase++] = packageNum;

		Utility.utilFuncInt2byte(bBase, iBase, newBulletinId);
		iBase += 4;

		// This cast keeps the value intact because prepareReqData rejects sessions of 256 or more
		// characters.
		bBase[iBase++] = (byte)sessionLen;
		Utility.utilFuncAsciiString2Bytes(bBase, iBase, session);
		iBase += sessionLen;
		
		byte[] bBaseData = bBase;
		// 如果需要加密，那么只加密body部分。
		int iPosTemp = iBase;
		// When encrypt is 2, the bodies are first written into a separate dataLen-sized buffer
		// starting at 0. The encrypted result is then copied in after the session.
		if (encrypt == 2) {
			bBaseData = new byte[dataLen];
			iPosTemp = 0;

		}

		for (int i = 0; i < bodyVector.size(); i++) {
			// Every element is cast to CommonReq, so when sending, the vector must hold only
			// request bodies.
			CommonReq body = (CommonReq) bodyVector.elementAt(i);
			body.copyBytes(bBaseData, iPosTemp);
			// Offsets advance by the same 12 bytes plus length that prepareReqData summed.
			iPosTemp += 12;
			iPosTemp += body.length;
		}
		
		if (encrypt == 2) {
			byte[] desEncryptResult = DesEncrypt.Des(
					Utility.GetInstance().systemOptionDesKey, bBaseData, 0,
					bBaseData.length, true);
			Utility.utilFuncByteCopyByte(bBase, iBase, desEncryptResult, 0,
					desEncryptResult.length);
		}

		return true;
	}

	/**
	 * 创建一个错误的正文
	 * 
	 * @param representInt
	 * @param representStr
	 * @return
	 */
	public BodyList CreateErrorPackageList(int representInt,
			String representStr) {
		// Returns a new list with one ErrorResp per body in this list, each keeping the original
		// id and carrying representInt. The message is set only when representStr is non-null, and
		// this list is left unchanged.
		BodyList retPackageList = new BodyList();
		for (int i = 0; i < this.getBodyNum(); i++) {
			CommonBody elem = this.getBody(i);
			ErrorResp errorBody = new ErrorResp();
			errorBody.id = elem.id;
			errorBody.i_errorId = representInt;
			if (representStr != null) {
				errorBody.str_errorMsg = representStr;
			}

			retPackageList.addBody(errorBody);
		}
		return retPackageList;
	}

}
