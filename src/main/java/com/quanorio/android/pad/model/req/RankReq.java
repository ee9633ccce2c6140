/*
 * Packs a ranking query into a 15-byte body, written in this order: a sub-market short, a
 * rank-field short, an ascending flag byte, a field short, then the begin index and count as ints.
 */
package com.quanorio.android.pad.model.req;

import com.quanorio.android.pad.common.Utility;

public class RankReq extends CommonReq {
    public short req_sh_subMarketType;          //子市场类型
    public short req_sh_rankField;
    public byte req_byt_isAsc;
    public short req_sh_field;
    public int req_i_dataBeginId;
    public int req_i_dataNum;

    public RankReq() {
        priority = 10;
        length = 2 + 2 + 1 + 2 + 4 + 4;
    }

    @Override
    public boolean copyBytesReqBody(byte[] bBase, int iOffset) {
        int iTempOff = iOffset;

        // Only a null buffer is rejected; the caller must provide 15 bytes of room from iOffset.
        if (bBase == null) {
            return false;
        }

        Utility.utilFuncShort2byte(bBase, iTempOff, req_sh_subMarketType);
        iTempOff += 2;

        Utility.utilFuncShort2byte(bBase, iTempOff, req_sh_rankField);
        iTempOff += 2;

        // This single byte shifts every later field to an odd position relative to iOffset: the
        // field short at +5, the begin index at +7 and the count at +11, ending at +15.
        bBase[iTempOff++] = req_byt_isAsc;

        Utility.utilFuncShort2byte(bBase, iTempOff, req_sh_field);
        iTempOff += 2;

        Utility.utilFuncInt2byte(bBase, iTempOff, req_i_dataBeginId);
        iTempOff += 4;

        Utility.utilFuncInt2byte(bBase, iTempOff, req_i_dataNum);
        iTempOff += 4;
        return true;
    }

    @Override
    public String toString() {
        return "RankBody [req_byt_isAsc=" + req_byt_isAsc
               + ", req_i_dataBeginId=" + req_i_dataBeginId
               + ", req_i_dataNum=" + req_i_dataNum + ", req_sh_field="
               + req_sh_field + ", req_sh_rankField=" + req_sh_rankField
               + ", req_sh_subMarketType=" + req_sh_subMarketType + "]";
    }

}
