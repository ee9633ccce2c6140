/*
 * Packs an 8-byte stock code and a 4-byte news count into a 12-byte body. Buffers with fewer than
 * 12 bytes left after the offset are refused.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

public class NewsListByStockReq extends CommonReq {
    public StockCode stockCode;                                     //产品代码
    public int i_reqNewsNum;

    public NewsListByStockReq() {
        priority = 10;
        length = 12;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        // Example: a 20-byte buffer at offset 10 leaves only 10 bytes, so the method returns false
        // and writes nothing.
        if (bBase == null || bBase.length - iOffset < length) {
            return false;
        }

        // stockCode must be non-null here. The count follows it at iOffset+8.
        stockCode.copyBytes(bBase, iTempOff);
        iTempOff += 8;

        Utility.utilFuncInt2byte(bBase, iTempOff, i_reqNewsNum);
        iTempOff += 4;
        return true;
    }

    @Override
    public String toString() {
        return "NewsListByStockBody [i_reqNewsNum=" + i_reqNewsNum
               + ", stockCode=" + stockCode + "]";
    }

}
