/*
 * Packs a column ID and a news count as two 4-byte ints into an 8-byte body. The column ID is kept
 * private behind a getter and setter, while the count is set directly.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class NewsListReq extends CommonReq {
    private int i_reqColumnId;                                      //数据分类
    public int i_reqNewsNum;

    public int getI_reqColumnId() {
        return i_reqColumnId;
    }

    public void setI_reqColumnId(int i_reqColumnId) {
        this.i_reqColumnId = i_reqColumnId;
    }

    public NewsListReq() {
        priority = 10;
        length = 8;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;
        // The room check uses the fixed length of 8. Example: at offset 4 the buffer must be at
        // least 12 bytes long, otherwise false is returned before anything is written.
        if (bBase == null || bBase.length - iOffset < length) {
            return false;
        }

        // Column ID goes first at iOffset, and the count at iOffset+4.
        Utility.utilFuncInt2byte(bBase, iTempOff, i_reqColumnId);
        iTempOff += 4;

        Utility.utilFuncInt2byte(bBase, iTempOff, i_reqNewsNum);
        iTempOff += 4;

        return true;
    }

    @Override
    public String toString() {
        return "NewsListBody [i_reqColumnId=" + i_reqColumnId + ", i_reqNewsNum=" + i_reqNewsNum + "]";
    }

}
