/*
 * Packs a technical-indicator request into a 26-byte body. After the 8-byte stock code come the
 * cycle, date, count and function ID as 4-byte ints, then a 2-byte adjustment value.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class TechReq extends CommonReq {
    public StockCode reqStockCode;
    public int reqCycle;
    public int reqDate;
    /**
     * The default count is 0x78, which is 120.
     */
    public int reqNum = 0x78;
    public int reqFuncId;
    public short reqFuQuan;

    public TechReq() {
        length = 8 + 4 + 4 + 4 + 4 + 2;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;
        // Only a null buffer is rejected. reqStockCode must be assigned, and 26 bytes of room are
        // needed from iOffset.
        if (bBase == null) {
            return false;
        }
        reqStockCode.copyBytes(bBase, iTempOff);
        iTempOff += 8;

        // The cycle here is a full 4-byte int, so the fields land at cycle +8, date +12, count
        // +16, function ID +20 and adjustment +24.
        Utility.utilFuncInt2byte(bBase, iTempOff, reqCycle);
        iTempOff += 4;

        Utility.utilFuncInt2byte(bBase, iTempOff, reqDate);
        iTempOff += 4;
        Utility.utilFuncInt2byte(bBase, iTempOff, reqNum);
        iTempOff += 4;
        Utility.utilFuncInt2byte(bBase, iTempOff, reqFuncId);
        iTempOff += 4;
        Utility.utilFuncShort2byte(bBase, iTempOff, reqFuQuan);
        iTempOff += 2;
        return true;
    }

    @Override
    public String toString() {
        return "TechBody [reqStockCode=" + reqStockCode + ", reqCycle=" + reqCycle + ", reqDate=" + reqDate + ", reqNum="
               + reqNum + ", reqFuncId=" + reqFuncId + ", reqFuQuan=" + reqFuQuan + "]";
    }

}
