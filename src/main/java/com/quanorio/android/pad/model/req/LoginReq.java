/*
 * Packs login data into a binary body. Name, password and phone each go into a fixed-width ASCII
 * slot followed by a forced zero byte; then come a 4-byte version, the 4-byte device-ID length and
 * the device ID with its own zero terminator. Every field except the device ID sits at a fixed
 * position.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

/**
 * 登录请求消息体
 */

public class LoginReq extends CommonReq {
    public String reqName = "";
    public String reqPassword = "";
    public String reqPhone = "";
    public int reqVersion = 0x10000;
    public String szDeviceId;

    public LoginReq() {
        priority = 1;
        length = 102;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        if (bBase != null) {
            // The name slot is 20 bytes. The zero byte is written after the slot, so even a
            // 20-character name is followed by a terminator at iOffset+20.
            Utility.utilFuncAsciiString2Bytes(bBase, iTempOff, reqName);
            iTempOff += 20;
            bBase[iTempOff] = 0;
            iTempOff += 1;

            // Password starts at iOffset+21 in a 16-byte slot, with its terminator at +37; phone
            // follows at +38 in an 11-byte slot, with its terminator at +49.
            Utility.utilFuncAsciiString2Bytes(bBase, iTempOff, reqPassword);
            iTempOff += 16;
            bBase[iTempOff] = 0;
            iTempOff += 1;

            Utility.utilFuncAsciiString2Bytes(bBase, iTempOff, reqPhone);
            iTempOff += 11;
            bBase[iTempOff] = 0;
            iTempOff += 1;

            Utility.utilFuncInt2byte(bBase, iTempOff, reqVersion);
            iTempOff += 4;

            // szDeviceId has no default and must be set first. Its length is written at +54, and
            // the ID starts at +58. Example: a 16-character ID occupies +58..+73, and the zero
            // byte lands at +74.
            int device_Id_Len = szDeviceId.length();
            Utility.utilFuncInt2byte(bBase, iTempOff, device_Id_Len);
            iTempOff += 4;

            Utility.utilFuncAsciiString2Bytes(bBase, iTempOff, szDeviceId);
            iTempOff += device_Id_Len;

            bBase[iTempOff] = 0;
            iTempOff++;

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "LoginBody [reqName=" + reqName + ", reqPassword=" + reqPassword + ", reqPhone=" + reqPhone
               + ", reqVersion=" + reqVersion + ", szDeviceId=" + szDeviceId + "]";
    }

}
