/*
 * Decodes one intraday-chart point whose layout depends on the market passed in: price, average
 * price and an 8-byte volume always, plus a leading minute int and a trailing 8-byte value for a
 * market Utility.isHKMarket accepts.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

public class RtLineData {

    public int minute = 0;// 分钟
    public int price = 0;// 分时价
    public int maPrice = 0;// 分时均价
    public long volume = 0;// 成交量
    public long value = 0;// 成交额
    /**
     * Static, so one value is shared by every instance; each parse overwrites it with its own
     * width, 16 or 28 bytes, so read it before another object parses.
     */
    public static int LENGTH = 0;
    private byte market;

    public RtLineData() {
    }

    public RtLineData(byte market) {
        this.market = market;
    }

    public boolean parse(byte[] bBase, int offset) {
        if (bBase == null) {
            return false;
        }
        LENGTH = offset;
        if (Utility.isHKMarket(this.market)) {
            this.minute = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
        }
        this.price = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;
        this.maPrice = Utility.utilFuncByte2int(bBase, offset);
        offset += 4;
        this.volume = Utility.utilFuncByte2long(bBase, offset);
        offset += 8;
        if (Utility.isHKMarket(this.market)) {
            this.value = Utility.utilFuncByte2long(bBase, offset);
            offset += 8;
        }
        LENGTH = offset - LENGTH;
        return true;
    }


	@Override
	public String toString() {
		return "RtLineData [maPrice=" + maPrice + ", market=" + market
				+ ", minute=" + minute + ", price=" + price + ", value="
				+ value + ", volume=" + volume + "]";
	}

}
