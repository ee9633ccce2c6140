/*
 * Decodes one ranking row: an embedded Stock record, two four-byte ints and a one-byte rise/fall
 * flag, LENGTH = 25 + 9 = 34 bytes, read in that order by parse.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class RankData {

    /** 数据长度 */
    public static final int LENGTH = Stock.LENGTH + 4 + 4 + 1;

    /** 具体的股票数据 */
    public Stock ret_stock;
    /** 排行数据数值 */
    public int ret_i_rankData;
    /** 根据排行类型不同而意义不同的参考值 */
    public int ret_i_data;
    /** 排行数据涨跌类型 */
    public byte ret_byt_zhangDie;

    public boolean parse(byte[] bBase, int offset) {

        if (bBase == null) {
            return false;
        }

        // Reuses the existing Stock, so repeated parse calls on one RankData overwrite it in
        // place.
        if (ret_stock == null) {
            ret_stock = new Stock();
        }

        if (!ret_stock.parse(bBase, offset)) {
            return false;
        }

        // Steps over the full 25-byte Stock.LENGTH, one byte past the 8 + 16 that Stock.parse
        // reads.
        offset += Stock.LENGTH;

        ret_i_rankData = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;

        ret_i_data = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;


        ret_byt_zhangDie = bBase[offset];
        offset += 1;


        return true;
    }

	@Override
	public String toString() {
		return "RankData [ret_byt_zhangDie=" + ret_byt_zhangDie
				+ ", ret_i_data=" + ret_i_data + ", ret_i_rankData="
				+ ret_i_rankData + ", ret_stock=" + ret_stock + "]";
	}
    
}
