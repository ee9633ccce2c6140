/*
 * Sends only an 8-byte stock code as its body, with priority 100. The method refuses a null buffer
 * or one with fewer than 8 bytes left after the offset.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.model.po.StockCode;

public class ReportReq extends CommonReq {
    public StockCode reqStockCode = null;                               //股票代码

    public ReportReq() {
        priority = 100;
        length = 8;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        if (bBase == null || bBase.length - iOffset < 8) {
            return false;
        }
        // reqStockCode starts out null and must be set before this call, because it is used
        // without a check.
        reqStockCode.copyBytes(bBase, iTempOff);
        iTempOff += 8;
        return true;
    }

    @Override
    public String toString() {
        return "ReportReq [reqStockCode=" + reqStockCode + "]";
    }

}
