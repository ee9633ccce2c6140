/*
 * Decodes one technical-indicator series: a 16-byte header of four ints (line type, default
 * colour, invalid value, point count), followed by the data ints. While reading the data, it
 * tracks the largest and smallest values.
 */
package com.quanorio.android.pad.model.po;

import com.quanorio.android.pad.common.Utility;

/**
 * @Description 技术数据实例
 * 
 */
public class TechData {
    /* 解析的数据长度 */
    public int i_length;
    /* 数据个数 */
    public int mDataNum;
    /* 数据 */
    public int[] mDatas;
    /* 默认颜色 */
    public int mDefaultColor;
    /* 无效时的值 */
    public int mInvalidValue;
    public int mMaxValume;   // 最大
    public int mMinValume;   // 最小
    public int mLineType; // 8时每个数据点含4个值
    /**
     * 根据byte数据创建类实例
     * @param bBase
     *            byte[] 数据流
     * @param offset
     *            int 偏移量
     * @return boolean 是否创建成功
     */
    public boolean parse(byte[] bBase, int offset) {
        boolean bResult = false;
        if (bBase != null && offset >= 0 && bBase.length - offset >= 16) {
            mLineType = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
            mDefaultColor = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
            mInvalidValue = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;
            mDataNum = Utility.utilFuncByte2int(bBase, offset);
            offset += 4;

            // The count is widened to long before shifting so that a huge count cannot overflow.
            // For example, 3 points of type 8 need 12 ints, which is 48 bytes.
            long count = (mLineType == 8) ? ((long) mDataNum << 2) : mDataNum;
            // Rejects a negative count, or one that the remaining bytes cannot hold. The header
            // fields stay overwritten when this returns false.
            if (mDataNum < 0 || count > (bBase.length - offset) / 4) {
                return bResult;
            }

            if (mLineType==8) {
            	mDatas = new int[(mDataNum << 2)];
            } else {
            	mDatas = new int[mDataNum];
            }
            for (int ii = 0; ii < mDatas.length; ii++) {
                mDatas[ii] = Utility.utilFuncByte2int(bBase, offset);
                // The extremes start from the fields' current values, which are 0 on a new
                // instance, so all-positive data leaves mMinValume at 0.
                if (mMaxValume < mDatas[ii])
                    mMaxValume = mDatas[ii];
                if (mMinValume > mDatas[ii]) mMinValume = mDatas[ii];
                offset += 4;
            }
            // Bytes consumed: for example, 12 ints give 16 + 48 = 64.
            i_length = (4 + 4 + 4 + 4 + mDatas.length * 4);
            bResult = true;
        }
        return bResult;
    }
}
