/*
 * Binary request carrying two ints. The constructor fixes an 8-byte body, and copyBytesReqBody
 * writes i_reqProId then i_reqNum after the header laid down by CommonReq.copyBytes.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class BulletinListReq extends CommonReq {

    public int i_reqProId;

    public int i_reqNum;

    public BulletinListReq() {
        priority = 10;
        // Two 4-byte ints; CommonReq.copyBytes adds 12 header bytes, so the header reports 20.
        length = 4 + 4;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
        // Needs 8 free bytes from bIndex: a 20-byte buffer with bIndex 14 leaves 6 and returns
        // false without writing.
        if (bBase == null || bBase.length - bIndex < length) {
            return false;
        }
        Utility.utilFuncInt2byte(bBase, bIndex, i_reqProId);
        bIndex += 4;
        Utility.utilFuncInt2byte(bBase, bIndex, i_reqNum);
        bIndex += 4;
        return true;
    }

    @Override
    public String toString() {
        return "BulletinListReq [i_reqProId=" + i_reqProId + ", i_reqNum="
                + i_reqNum + "]";
    }

}
