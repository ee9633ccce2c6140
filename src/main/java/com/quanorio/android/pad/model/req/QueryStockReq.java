/*
 * Packs a stock lookup into an 18-byte body: a market byte, the user input in a 9-byte zero-padded
 * slot, then the begin index and the count as 4-byte ints.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class QueryStockReq extends CommonReq {
    public byte byt_ReqMarket;                              //市场
    public String str_ReqUserInput;                         //用户输入

    public int i_ReqBeginId = 0;                            //请求开始位置
    public int i_ReqCount = 20;                             //请求数量

    public QueryStockReq() {
        priority = 10;
        length = 1 + 9 + 4 + 4;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        if (bBase != null) {
            // The market byte occupies iOffset, so the input slot starts at iOffset+1.
            bBase[iTempOff++] = byt_ReqMarket;

            Utility.utilFuncAsciiString2Bytes(bBase, iTempOff, str_ReqUserInput);

            // Zeroes the slot from the end of the input up to byte 9. Example: "600" leaves slot
            // bytes 3..8 zero, while a 9-character input fills the slot with no zero.
            // str_ReqUserInput must be non-null.
            for (int i = str_ReqUserInput.length(); i < 9; i++) {
                bBase[iTempOff + i] = 0;
            }
            // The offset advances by the full slot width whatever the input length, so the begin
            // index always lands at iOffset+10 and the count at iOffset+14.
            iTempOff += 9;

            Utility.utilFuncInt2byte(bBase, iTempOff, i_ReqBeginId);
            iTempOff += 4;

            Utility.utilFuncInt2byte(bBase, iTempOff, i_ReqCount);
            iTempOff += 4;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "QueryStockBody [byt_ReqMarket=" + byt_ReqMarket
               + ", i_ReqBeginId=" + i_ReqBeginId + ", i_ReqCount="
               + i_ReqCount + ", str_ReqUserInput=" + str_ReqUserInput + "]";
    }

}
