/*
 * Decodes one bid/ask level whose width depends on the market given at construction: for a market
 * Utility.isHKMarket accepts, an order-count int follows each side's price and volume. parse
 * records the bytes it consumed in the instance field LENGTH.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class ReportPriceData {

    public int i_buyPrice;
    public int i_buyVolume;
    public int i_sellPrice;
    public int i_sellVolume;
    /**
     * Zero until parse runs; afterwards the width of the last parsed level.
     */
    public int LENGTH = 0;
    public int HK_bidNum = 0;// 买方委托笔数
    public int HK_askNum = 0;// 卖方委托笔数
    public byte market = 0;

    public ReportPriceData() {
    }

    public ReportPriceData(byte market) {
        this.market = market;
    }

    public boolean parse(byte[] bBase, int offset) {
        if (bBase == null) {
            return false;
        }
        // LENGTH briefly holds the start offset so the difference can be taken at the end: from
        // offset 100 a non-HK level ends at 116, giving 16, and an HK level ends at 124, giving
        // 24.
        LENGTH = offset;
        this.i_buyPrice = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;
        this.i_buyVolume = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;

        if (Utility.isHKMarket(this.market)) {
            this.HK_bidNum = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
        }
        this.i_sellPrice = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;
        this.i_sellVolume = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;

        if (Utility.isHKMarket(this.market)) {
            this.HK_askNum = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
        }
        LENGTH = offset - LENGTH;
        return true;
    }


	@Override
	public String toString() {
		return "ReportPriceData [HK_askNum=" + HK_askNum + ", HK_bidNum="
				+ HK_bidNum + ", LENGTH=" + LENGTH + ", i_buyPrice="
				+ i_buyPrice + ", i_buyVolume=" + i_buyVolume
				+ ", i_sellPrice=" + i_sellPrice + ", i_sellVolume="
				+ i_sellVolume + ", market=" + market + "]";
	}

}
