/*
 * Packs a time-series request into a 14-byte body: an 8-byte stock code, a 4-byte date and a
 * 2-byte index. Buffers with fewer than 14 bytes left after the offset are refused.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class RtReq extends CommonReq {
    public StockCode reqStockCode = null;                               //股票代码
    public int reqDate = 0;                                             //日期：0-今日，20120702-特定日期
    public short reqIndex = 0;

    public RtReq() {
        priority = 10;
        length = 14;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        // Example: at offset 6 the buffer must be at least 20 bytes long; a shorter one returns
        // false with nothing written.
        if (bBase == null || bBase.length - iOffset < 14) {
            return false;
        }
        reqStockCode.copyBytes(bBase, iTempOff);
        iTempOff += 8;

        // The date goes at iOffset+8 and the index at iOffset+12. reqStockCode must be set before
        // this point.
        Utility.utilFuncInt2byte(bBase, iTempOff, reqDate);
        iTempOff += 4;

        Utility.utilFuncShort2byte(bBase, iTempOff, reqIndex);
        iTempOff += 2;
        return true;
    }

    @Override
    public String toString() {
        return "RtBody [reqDate=" + reqDate + ", reqIndex=" + reqIndex
               + ", reqStockCode=" + reqStockCode + "]";
    }

}
