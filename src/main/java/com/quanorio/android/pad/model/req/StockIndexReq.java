/*
 * Writes a single byte, the index type, as the whole request body.
 */
package com.quanorio.android.pad.model.req;

/**
 * 股指请求消息体
 */

public class StockIndexReq extends CommonReq {
    public byte reqIndexType;                                   //股指类型：0-上综,1-沪A,2-深A

    public StockIndexReq() {
        priority = 10;
        length = 1;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        // There is no null or bounds check, so the buffer must be non-null and hold a byte at
        // iOffset; the method has no path that returns false.
        bBase[iTempOff++] = reqIndexType;

        return true;
    }

    @Override
    public String toString() {
        return "StockIndexBody [reqIndexType=" + reqIndexType + "]";
    }

}
