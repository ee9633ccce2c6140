/*
 * Decodes a binary favourite-stock list. The body starts with a 12-byte header of three ints
 * (count, quote date, quote time), followed by that many fixed 61-byte stock records, all read in
 * order by advancing one offset through the buffer. Each record's first 25 bytes go to
 * Stock.parse, then five ints and two longs fill its price and volume fields. The stock array and
 * its Stock objects are reused across calls when the array is large enough.
 */
package com.quanorio.android.pad.model.resp;

import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.Stock;

import java.util.Arrays;

/**
 * 自选股列表对应的数据包体组织格式类
 * 
 * 
 */
public class FavoriteResp extends CommonResp
{
    
    public int quoteDate;
    public int quoteTime;
    public Stock[] stockDataArray = null;
    public int stockRetNum;
    
    
    @Override
    public boolean parseRetBody(byte[] bBase, int iStartPos)
    {
        boolean bRet = false;
        int iCurOffset = iStartPos;
        // Header size: three 4-byte ints.
        int iBodyLength = 12;
        // Record size is 25 bytes for Stock.parse plus five 4-byte ints and two 8-byte longs, so
        // 25 + 20 + 16 = 61.
        int iStockItemLength = 61;
        
        if (bBase == null || bBase.length - iCurOffset < iBodyLength)
        {
            return bRet;
        }
        
        int iLen = bBase.length;
        
        stockRetNum = Utility.utilFuncByte2int(bBase, iCurOffset);
        iCurOffset += 4;
        quoteDate = Utility.utilFuncByte2int(bBase, iCurOffset);
        iCurOffset += 4;
        quoteTime = Utility.utilFuncByte2int(bBase, iCurOffset);
        iCurOffset += 4;
        
        // Rejects a negative count, or one that cannot fit in the bytes left. For example, 100
        // bytes left hold at most one record (100 / 61 = 1).
        if(stockRetNum < 0 || stockRetNum> (iLen - iCurOffset) / iStockItemLength) {
            return bRet;
        }
        
        // The array is reused only when it is strictly longer than the count, so an array of
        // exactly stockRetNum elements is replaced. Reused slots keep their Stock objects, which
        // are then parsed over in place.
        if((stockDataArray==null) ||( stockDataArray.length <= stockRetNum))
        {
            stockDataArray = new Stock[stockRetNum];
        }
        
        for (int i = 0 ; i < stockRetNum ; i++)
        {
            if (stockDataArray[i]==null) stockDataArray[i] = new Stock();
            
            // string 个股信息解析
            boolean bParseStock = stockDataArray[i].parse(bBase, iCurOffset);
            
            // A failed stock parse returns false at once, leaving earlier records filled and
            // stockRetNum already set.
            if (!bParseStock) return bRet;
            
            // Stock.parse takes the offset by value and does not move it, so the 25 bytes it read
            // are skipped here.
            iCurOffset += 25;

            // Int 昨日收盘
            stockDataArray[i].yesterday = Utility.utilFuncByte2int(bBase, iCurOffset);
            iCurOffset += 4;
            // Int 今日开盘
            stockDataArray[i].open = Utility.utilFuncByte2int(bBase, iCurOffset);
            iCurOffset += 4;
            // Int 最新最高
            stockDataArray[i].high = Utility.utilFuncByte2int(bBase, iCurOffset);
            iCurOffset += 4;
            // Int 最新最低
            stockDataArray[i].low = Utility.utilFuncByte2int(bBase, iCurOffset);
            iCurOffset += 4;
            // Int 最新收盘（实时现价）
            stockDataArray[i].close = Utility.utilFuncByte2int(bBase, iCurOffset);
            iCurOffset += 4;
            // Int64 成交量
            stockDataArray[i].volume = Utility.utilFuncByte2long(bBase, iCurOffset);
            iCurOffset += 8;
            // Int64 成交额
            stockDataArray[i].value = Utility.utilFuncByte2long(bBase, iCurOffset);
            iCurOffset += 8;
        }
        
        // Reached only after every record was read; a count of 0 also ends here with true.
        return true;
    }
    
    @Override
    public String toString()
    {
        return "FavoriteBody [quoteDate=" + quoteDate + ", quoteTime=" + quoteTime + ", stockDataArray=" + Arrays.toString(stockDataArray) + ", stockRetNum=" + stockRetNum + "]";
    }
    
}
