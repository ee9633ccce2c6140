/*
 * Packs a K-line request into a binary body written in this order: an 8-byte stock code, a 2-byte
 * cycle, 4-byte date and count, three 4-byte MA parameters, then a 2-byte adjustment value. The
 * cycle and adjustment setters reshape their input, so the getters return the stored, transformed
 * values. The constructor fixes priority and length before serialization.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.StockCode;

/**
 * K线请求消息体
 */

public class KlineReq extends CommonReq {
    /**
     * This must be assigned before copyBytesReqBody runs, because it is dereferenced without a
     * null check.
     */
    public StockCode reqStockCode = null;                           //证券代码
    private short reqCycle;                                         //周期
    private short fuquan = 0;                                       //复权[前复权、后复权]

    public int reqDate = 0;                                         //日期
    public int reqNum;                                              //数量

    public int reqMaParam1 = 0;                                     //MA参数1
    public int reqMaParam2 = 0;                                     //MA参数2
    public int reqMaParam3 = 0;                                     //MA参数3

    public short getReqCycle() {
        return reqCycle;
    }

    public void setReqCycle(short reqCycleParam) {
        // Only the low 8 bits are kept: 0x0105 is stored as 5, so the value always lies in 0..255.
        reqCycle = (short) (reqCycleParam & 0xff);
    }

    public short getFuquan() {
        return fuquan;
    }

    public void setFuquan(short fuquanParam) {
        // Stores the input shifted right by 8: 0x0200 is stored as 2, and any input below 256 is
        // stored as 0. Because of this, getFuquan does not return the value that was passed in.
        fuquan = (short) (fuquanParam >> 8);
    }

    public KlineReq() {
        priority = 10;
        length = 34;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;
        int iTempData = 0;

        // Only a null buffer is rejected; the caller must supply enough room after iOffset for
        // every field written below.
        if (bBase == null) {
            return false;
        }

        reqStockCode.copyBytes(bBase, iTempOff);
        iTempOff += 8;

        // The int temporary is narrowed back to short. The cycle always fits, because setReqCycle
        // limits it to 0..255.
        iTempData = reqCycle;
        Utility.utilFuncShort2byte(bBase, iTempOff, (short) iTempData);
        iTempOff += 2;

        iTempData = reqDate;
        Utility.utilFuncInt2byte(bBase, iTempOff, iTempData);
        iTempOff += 4;

        iTempData = reqNum;
        Utility.utilFuncInt2byte(bBase, iTempOff, iTempData);
        iTempOff += 4;

        iTempData = reqMaParam1;
        Utility.utilFuncInt2byte(bBase, iTempOff, iTempData);
        iTempOff += 4;

        iTempData = reqMaParam2;
        Utility.utilFuncInt2byte(bBase, iTempOff, iTempData);
        iTempOff += 4;

        iTempData = reqMaParam3;
        Utility.utilFuncInt2byte(bBase, iTempOff, iTempData);
        iTempOff += 4;

        // The adjustment value sits at iOffset+30 and is the final field, so the offset is not
        // advanced afterwards.
        Utility.utilFuncShort2byte(bBase, iTempOff, fuquan);
        return true;
    }

    @Override
    public String toString() {
        return "KlineBody [fuquan=" + fuquan + ", reqCycle=" + reqCycle
               + ", reqDate=" + reqDate + ", reqMaParam1=" + reqMaParam1
               + ", reqMaParam2=" + reqMaParam2 + ", reqMaParam3="
               + reqMaParam3 + ", reqNum=" + reqNum + ", reqStockCode="
               + reqStockCode + "]";
    }

}
