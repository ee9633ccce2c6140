/*
 * Binary request that sends one bulletin id: copyBytesReqBody writes i_reqId as a 4-byte int into
 * the body after the CommonReq header.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class BulletinTextReq extends CommonReq {

    /**
     * 公告id
     */
    public int i_reqId;

    public BulletinTextReq() {
        priority = 10;
        // With length 8 the header reports 20 bytes and the space check demands 8 free bytes, of
        // which the body write fills the first 4.
        length = 4 + 4;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int bIndex) {
        if (bBase == null || bBase.length - bIndex < length) {
            return false;
        }
        Utility.utilFuncInt2byte(bBase, bIndex, i_reqId);
        bIndex += 4;
        return true;
    }

    @Override
    public String toString() {
        return "BulletinTextReq [i_reqId=" + i_reqId + "]";
    }

}
