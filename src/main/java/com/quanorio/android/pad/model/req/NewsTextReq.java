/*
 * Writes a news ID as ASCII followed by one zero byte, inside a body whose length is fixed at 33.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class NewsTextReq extends CommonReq {
    public String reqNewsId;    //新闻ID

    public NewsTextReq() {
        priority = 100;
        length = 33;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {

        // The 33-byte room check covers an ID of up to 32 characters plus its terminator.
        // reqNewsId must be non-null.
        if (bBase == null || bBase.length - iOffset < length) {
            return false;
        }

        Utility.utilFuncAsciiString2Bytes(bBase, iOffset, reqNewsId);
        // The zero byte goes directly after the last ID character, not at the end of the 33-byte
        // span.
        bBase[iOffset + reqNewsId.length()] = 0;

        return true;
    }

    @Override
    public String toString() {
        return "NewsTextBody [reqNewsId=" + reqNewsId + "]";
    }
}
