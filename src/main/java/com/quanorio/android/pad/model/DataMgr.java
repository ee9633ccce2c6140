/*
 * Keeps one shared object that caches market data, favourite stocks, memos and index groups in a
 * local database through msdm, plus static in-memory maps that every caller shares. getInstance
 * builds the object once: it opens the database, loads news types and top groups into the static
 * fields, and rebuilds the minute-line resume indexes for today. Each insert method first removes
 * the stored rows for a code and market and then writes new ones. Each load method reads cursors
 * back into response objects. insertRT writes a fragment of the minute line and then reloads the
 * whole day through loadRT, so callers get the merged line. After clearAll the old object has no
 * database handle, so callers must call getInstance again.
 */
package com.quanorio.android.pad.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quanorio.android.pad.common.BlobLinkedHashMap;
import com.quanorio.android.pad.common.Constants;
import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.po.JsonNewsTypeData;
import com.quanorio.android.pad.model.po.JsonNewsTypeListData;
import com.quanorio.android.pad.model.po.JsonStock;
import com.quanorio.android.pad.model.po.JsonStockCode;
import com.quanorio.android.pad.model.po.JsonStockIndexData;
import com.quanorio.android.pad.model.po.JsonStockIndexDataGroup;
import com.quanorio.android.pad.model.po.JsonStockIndexTrends;
import com.quanorio.android.pad.model.po.JsonSubGroupData;
import com.quanorio.android.pad.model.po.JsonTopGroupData;
import com.quanorio.android.pad.model.po.Note;
import com.quanorio.android.pad.model.po.ReportPriceData;
import com.quanorio.android.pad.model.po.RtLineData;
import com.quanorio.android.pad.model.po.Stock;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.po.StockIndexData;
import com.quanorio.android.pad.model.req.JsonFavoriteReq;
import com.quanorio.android.pad.model.resp.JsonFavoriteResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataTrendsResp;
import com.quanorio.android.pad.model.resp.JsonNewsTypeListResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.pad.model.resp.RtResp;
import com.quanorio.android.pad.model.resp.StockIndexResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The static fields are caches shared by every caller, and the instance field msdm is the database
 * handle that all instance methods go through.
 */
public class DataMgr {
	/**
	 * Created on the first getInstance call and set back to null by clearAll.
	 */
	private static DataMgr instance = null;
	
	/**
	 * loadReqRtIndex formats today with this pattern to pick out stored minute-line rows dated
	 * today.
	 */
	public static SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The pattern has a newline between date and time, so a formatted value spans two lines.
	 */
	public static SimpleDateFormat memoTimeFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");
	
	/**
	 * The constructor fills this from the database, and clearAll sets it back to null.
	 */
	public static JsonNewsTypeListResp newsType = null;
    /**
     * The constructor fills this from the database, and getParentName searches it.
     */
    public static JsonTopGroupsResp groupType = null;
	/**
	 * Maps a code to its inner code; loadIndexGroupData fills it through addCode2Inner. A later
	 * put for the same code replaces the earlier value.
	 */
	private static HashMap<String, String> code2InnerMap = new HashMap<String, String>();
	/**
	 * The key is the code followed by the market's decimal text, so code "600000" with market 1
	 * gives "6000001". The value is the next minute-line slot to request.
	 */
	private static HashMap<String, Short> reqRtIndexMap = new HashMap<String, Short>();
	/**
	 * Holds small blobs in memory by URL; putBlobMap only admits blobs of 10000 bytes or fewer.
	 */
	private static BlobLinkedHashMap blobMap = new BlobLinkedHashMap();
	private MyStockDbMgr msdm;
	
	//游客模式
	public static boolean bGuestMode=true;

	public static void addCode2Inner(String code ,String innerCode){
		code2InnerMap.put(code, innerCode);
	}
	
	public static String getInnerCode(String code){
		// Returns null for an unknown code.
		return code2InnerMap!=null?code2InnerMap.get(code):"";
	}
	
	/**
	 * Searches the top groups in order and returns the name of the first one whose id matches. It
	 * returns an empty string when groups are not loaded or no id matches.
	 */
	public static String getParentName(String parentId) {
        if(groupType != null){
            for(JsonTopGroupData d : groupType.datas){
                if(d.id.equals(parentId)){
                    return d.name;
                }
            }
        }
        return "";
    }

	public static void putReqRtIndex(String code, Byte market, short index) {
		String key = code + String.valueOf(market);
		if (reqRtIndexMap != null)
			reqRtIndexMap.put(key, index);
	}
	
	/**
	 * A code and market with no entry gives 0, meaning the minute line is requested from its first
	 * slot.
	 */
	public static short getReqRtIndex(String code,Byte market){
		String key = code + String.valueOf(market);
		return reqRtIndexMap.containsKey(key) ? reqRtIndexMap.get(key).shortValue()
				: (short) 0;
	}

	/**
	 * A blob larger than 10000 bytes is not kept in memory, so a later lookup for that URL has to
	 * read it with queryBlob instead.
	 */
	public static void putBlobMap(String urlStr, byte[] blob) {
		if (blob.length <= 10000)
			blobMap.put(urlStr, blob);
	}

	public static byte[] getBlobMap(String urlStr) {
		return blobMap.get(urlStr);
	}

	private Context context;
	private DataMgr(Context context_) {
		// The context must be set before openDatabase, which passes it to MyStockDbMgr.
		context = context_;
		// The database is opened first because the three loaders that follow all query msdm.
		openDatabase();
		newsType = loadNewsTypeDefaultValue();
        groupType = loadTopGroupsDefaultValue();
        loadReqRtIndex();		
	}
	
	/**
	 * Only the context from the first call is used; later calls return the same object whatever
	 * context they pass.
	 */
	public static DataMgr getInstance(Context context) {
		if (instance == null) {
			instance = new DataMgr(context);				
		} 
		return instance;
	}
	
	/**
	 * Builds the news type list from two queries: the version table gives ver and iconRoot, and
	 * the type rows are merged by their name column. Consecutive rows with the same name become
	 * one entry, so names A, A, B give two entries with two and one columns. Icons come from the
	 * first row of each run.
	 */
	public JsonNewsTypeListResp loadNewsTypeDefaultValue() {
		JsonNewsTypeListResp resp = new JsonNewsTypeListResp();
		resp.types = new ArrayList<JsonNewsTypeListData>();
		Cursor cursor = msdm.getAllEntries( "news_type_ver_t");
		// With an empty version table, ver and iconRoot keep their defaults.
		if( cursor.getCount() > 0 ) {
			cursor.moveToFirst();
			resp.ver = cursor.getInt(0);
			resp.iconRoot = cursor.getString(1);
		} 
		cursor.close();
		
		cursor = msdm.queryNewsType();
		int num = cursor.getCount();
		if( num > 0 )  {
			JsonNewsTypeListData listData = null;
			for( int i=0; i< num; i++ ) {
				cursor.moveToPosition(i);
				String name = cursor.getString(2);
				// A new entry starts whenever the name differs from the previous row. A name that
				// comes back after a different one starts a second entry.
				if( listData == null || !name.equals(listData.name) ) {
					if( listData != null ) resp.types.add(listData);
					listData = new JsonNewsTypeListData();
					listData.cols = new ArrayList<JsonNewsTypeData>();
					listData.icon = cursor.getString(0);
					listData.icon2 = cursor.getString(1);
					listData.name = name;	
				}
				listData.cols.add(new JsonNewsTypeData( cursor.getString(4), cursor.getString(5) ) );
			}
			// The loop only adds an entry when the next name differs, so the last run is added
			// here.
			resp.types.add(listData);			
		}
		if( cursor != null ) {
			cursor.close();
		}
		return resp;
	}
	
	public void insertNewsType(JsonNewsTypeListResp resp) {
		msdm.insertNewsType(resp);
	}

    /**
     * Merges consecutive top-group rows that share a name, just as the news types are merged. The
     * name is column 1, the group id is column 2, and each row adds one sub group from columns 3
     * and 4.
     */
    public JsonTopGroupsResp loadTopGroupsDefaultValue() {
        JsonTopGroupsResp resp = new JsonTopGroupsResp();
        resp.datas = new ArrayList<JsonTopGroupData>();
        // The version and icon root for groups are read from topgroups_ver_t, where
        // insertTopGroups keeps them.
        Cursor cursor = msdm.getAllEntries( "topgroups_ver_t");
        if( cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            resp.ver = cursor.getInt(0);
            resp.iconRoot = cursor.getString(1);
        }
        cursor.close();

        cursor = msdm.queryTopGroups();
        int num = cursor.getCount();
        if( num > 0 )  {
            JsonTopGroupData listData = null;
            for( int i=0; i< num; i++ ) {
                cursor.moveToPosition(i);
                String name = cursor.getString(1);
                if( listData == null || !name.equals(listData.name) ) {
                    if( listData != null ) resp.datas.add(listData);
                    listData = new JsonTopGroupData();
                    listData.datas = new ArrayList<JsonSubGroupData>();
                    listData.icon = cursor.getString(0);
                    listData.id = cursor.getString(2);
                    listData.name = name;
                }
                listData.datas.add(new JsonSubGroupData( cursor.getString(3), cursor.getString(4) ) );
            }
            // Adds the last run, which the loop itself never adds.
            resp.datas.add(listData);
        }
        if( cursor != null ) {
            cursor.close();
        }
        return resp;
    }

    public void insertTopGroups(JsonTopGroupsResp resp) {
        msdm.insertTopGroups(resp);
    }

	public void insertIndexGlobal(JsonIndexDataTrendsResp data) {
		// All earlier rows for this code and market are removed, so the table holds only the
		// newest trend set.
		msdm.deleteDataByCodeAndMarket( "index_global_t", data.stockCode.getCode(), data.stockCode.market );
		msdm.insertIndexGlobal(data);
	}
	
	/**
	 * Every row repeats the header values, so they are read from the first row only, and each row
	 * adds one trend point from columns 13 and 14. As a side effect the caller's stockCode gets
	 * its inner code and name from the table. With no rows, rows stays null and stockCode is not
	 * attached.
	 */
	public JsonIndexDataTrendsResp loadIndexGlobal(JsonStockCode stockCode) {
		JsonIndexDataTrendsResp resp = new JsonIndexDataTrendsResp();
		Cursor cursor = msdm.queryDataByCodeAndMarket("index_global_t", stockCode.getCode(), stockCode.market );
		int num = cursor.getCount();
		if( num > 0) {
			resp.rows = new ArrayList<JsonStockIndexTrends>();
			cursor.moveToFirst();
			stockCode.setInnerCode(cursor.getString(2));
			stockCode.name = cursor.getString(3);
			resp.stockCode = stockCode; 
			resp.startDate = cursor.getString(4);
			resp.endDate = cursor.getString(5);
			resp.preClose = cursor.getLong(6);
			resp.open = cursor.getLong(7);
			resp.high = cursor.getLong(8);
			resp.low = cursor.getLong(9);
			resp.close = cursor.getLong(10); 
			resp.chg = cursor.getLong(11);
			resp.chgRatio = cursor.getLong(12);
			for(int i=0; i<num; i++) {
				cursor.moveToPosition(i);
				JsonStockIndexTrends trends = new JsonStockIndexTrends();
				trends.date = cursor.getString(13);
				trends.close = cursor.getLong(14);
				resp.rows.add(trends);
			}
		}
		if( cursor != null ) {
			cursor.close();
		}
		return resp;
	}

	//cache Index data
	public void insertIndex(ReportIndexResp data) {
		msdm.deleteDataByCodeAndMarket("index_t", data.retStock.stockCode.code, data.retStock.stockCode.market);
		msdm.insertIndex(data);
	}

	/**
	 * Reads the first stored row for the code and market. The caller's stockCode object is placed
	 * in the result as it is.
	 */
	public ReportIndexResp loadIndex(StockCode stockCode) {
		ReportIndexResp resp = new ReportIndexResp();
		Cursor cursor = msdm.queryDataByCodeAndMarket("index_t", stockCode.code, stockCode.market);
		int num = cursor.getCount();		
		if( num > 0) {
			cursor.moveToFirst();
			resp.retStock = new Stock();
			resp.retStock.stockCode = stockCode;
			resp.retStock.name = cursor.getString(2);
			resp.i_retDate = cursor.getInt(3);
			resp.i_retTime = cursor.getInt(4);
			resp.i_retOpen = cursor.getInt(5);
			resp.i_retHigh = cursor.getInt(6);
			resp.i_retLow = cursor.getInt(7);
			resp.i_retClose = cursor.getInt(8);
			resp.i_retYesterdayClose = cursor.getInt(9);
			resp.l_retVolume = cursor.getLong(10);			
			resp.l_retValue = cursor.getLong(11);	
			
			resp.sh_retUpNum = cursor.getShort(12);
			resp.sh_retEqualNum = cursor.getShort(13);
			resp.sh_retDownNum = cursor.getShort(14);
		}		
		
		if( cursor != null ) {
			cursor.close();
		}
		return resp;
	}
	
	//cache stock data
	public void insertStock(ReportResp data) {
		msdm.deleteDataByCodeAndMarket( "stock_t", data.retStock.stockCode.code, data.retStock.stockCode.market );
		msdm.insertStock(data);
	}
	
	/**
	 * The header fields come from the first row, and each row adds one buy and sell level from
	 * columns 19 to 22. The price array therefore has one element per stored row.
	 */
	public ReportResp loadStock(StockCode stockCode) {
		ReportResp resp = new ReportResp();
		Cursor cursor = msdm.queryDataByCodeAndMarket( "stock_t", stockCode.code, stockCode.market );
		int num = cursor.getCount();
		if( num > 0) {
			cursor.moveToFirst();
			resp.retStock = new Stock();
			resp.retStock.stockCode = stockCode;
			resp.retStock.name = cursor.getString(2);
			resp.retReportPriceData = new ReportPriceData[num];
			resp.i_retDate = cursor.getInt(3);
			resp.i_retTime = cursor.getInt(4);
			resp.i_retOpen = cursor.getInt(5);
			resp.i_retHigh = cursor.getInt(6);
			resp.i_retLow = cursor.getInt(7);
			resp.i_retClose = cursor.getInt(8);
			resp.i_retYesterdayClose = cursor.getInt(9);
			resp.l_retVolume = cursor.getLong(10);			
			resp.l_retValue = cursor.getLong(11);	
			resp.i_retWeibi = cursor.getInt(12);
			resp.i_retLiangbi = cursor.getInt(13);	
			resp.i_retAveragePrice = cursor.getInt(14);
			resp.i_retTurnover = cursor.getInt(15);	
			resp.l_retInnerVolume = cursor.getLong(16);			
			resp.l_retOutterVolume = cursor.getLong(17);	
			resp.i_retPriceNum = cursor.getInt(18);	
			for( int i = 0; i<num; i++ ) {
				cursor.moveToPosition(i);
				ReportPriceData data = new ReportPriceData();
				data.i_buyPrice = cursor.getInt(19);
				data.i_buyVolume = cursor.getInt(20);
				data.i_sellPrice = cursor.getInt(21);
				data.i_sellVolume = cursor.getInt(22);
				resp.retReportPriceData[i] = data;
			}
		}		
		
		if( cursor != null ) {
			cursor.close();
		}
		return resp;
	}
	
	/**
	 * Rebuilds the resume index of each code and market from rows dated today only. Older rows are
	 * ignored, so a code with no data today starts again from 0.
	 */
	public void loadReqRtIndex() {
		String nowString = defaultDateFormat.format(new Date());
		Cursor cursor = msdm.queryDataGroupByCodeAndMarket("rt_index_t");
		int num = cursor.getCount();
		
		for(int i=0; i<num; i++) {
			cursor.moveToPosition(i);
			// Only rows whose stored date, converted by Utility.utilFuncIntToDate, matches today's
			// text exactly are kept.
			if(nowString.equals( Utility.utilFuncIntToDate( cursor.getInt(cursor.getColumnIndex("date")) ) )) { 
				String code   = cursor.getString(cursor.getColumnIndex("code"));
				byte market   = (byte) cursor.getInt(cursor.getColumnIndex("market"));
				// The stored indx is the last slot received, so adding 1 gives the next slot to
				// ask for: indx 120 becomes 121.
				short index   = (short) (cursor.getInt(cursor.getColumnIndex("indx")) + 1);
				putReqRtIndex(code,market,index);
			}
		}
		
		if( cursor != null ) {
			cursor.close();
		}
		Log.d( "Network_NetConnection", "reqRtIndexMap: " + reqRtIndexMap );
	}
	
	/**
	 * Clears stored minute rows for the code and market through deleteRTDataByIndex, using
	 * retIndex, then stores the new slots and moves the resume index forward. It then reloads the
	 * whole day so that data carries the merged line, not just this fragment. For example,
	 * retIndex 100 with 20 slots and no last valid index gives last index 119 and resume index
	 * 120.
	 */
	public RtResp insertRT( RtResp data ) {
		String code   = data.retStock.stockCode.code;
		byte   market = data.retStock.stockCode.market; 
		msdm.deleteRTDataByIndex( code, market, data.retIndex );
		if( data.retDataNum > 0 ) {
			// A response that gives no last valid index ends at its last slot. It is stored with
			// the header row, which loadReqRtIndex reads back.
			if(data.retLastValidIndex == -1) data.retLastValidIndex = data.retIndex + data.retDataNum - 1;
			msdm.insertRT(data);	
			putReqRtIndex(code, market, (short) (data.retLastValidIndex + 1));
		}		
		
		RtResp rv = loadRT(data.retStock.stockCode);
		if(rv.retRtLineDataArray != null) {
			// data.retRtLineDataArray must hold at least as many slots as the reloaded line, which
			// loadRT always makes 251 long.
			System.arraycopy(rv.retRtLineDataArray, 0, data.retRtLineDataArray, 0, rv.retRtLineDataArray.length);
		}
		
		data.retMaxPrice = rv.retMaxPrice;
		data.retMinPrice = rv.retMinPrice; 
		data.maxVol = rv.maxVol;
		data.retDataNum = rv.retDataNum;
		data.delta = rv.delta;
		// The earlier step replaces -1 whenever slots were received, so this only fills the last
		// index for an empty response.
		if(data.retLastValidIndex == -1) data.retLastValidIndex = rv.retLastValidIndex; 
		
		return data;
	}	
	
	/**
	 * Reads the day header from rt_index_t, then the minute rows from rt_data_t. It fills gaps in
	 * the line, turns volumes into per-minute amounts, and derives a price range centred on
	 * yesterday's close. If there is no header row, the response keeps its defaults and no minute
	 * rows are read.
	 */
	public RtResp loadRT(StockCode stockCode) {
		RtResp resp = new RtResp();
		Cursor cursor = msdm.queryDataByCodeAndMarket( "rt_index_t", stockCode.code, stockCode.market );
		int num = cursor.getCount();
		if( num > 0) {
			cursor.moveToFirst();
			int retMaxPrice = 0;
			int retMinPrice = Integer.MAX_VALUE;
			long maxVol = 0;
			resp.retStock.stockCode = stockCode;
			resp.retStock.name = cursor.getString(2);
			resp.retDate = cursor.getInt(3);
			resp.retYesterdayClose = cursor.getInt(4);
			resp.retOpen = cursor.getInt(5);
			resp.retHigh = cursor.getInt(6);
			resp.retLow = cursor.getInt(7);
			resp.retClose = cursor.getInt(8);
			resp.retVol = cursor.getLong(9);		
			resp.retValue = cursor.getLong(10);	
			resp.retWeibi = cursor.getInt(11);
			resp.retLiangbi = cursor.getInt(12);	
			resp.retAveragePrice = cursor.getInt(13);
			resp.retTurnOver = cursor.getInt(14);	
			
			// The header cursor is closed here and the variable reused, so the close at the end
			// closes the minute-row cursor.
			cursor.close();
			cursor = msdm.queryDataByCodeAndMarket( "rt_data_t", stockCode.code, stockCode.market );
			num = cursor.getCount();
			
			if(num > 251){
				// More than 251 stored rows are logged to standard output and then cut to 251.
				System.out.println(stockCode + "=" + num);
				num = 251;
			}
			
			// The minute line always has 251 slots, and only the first 251 stored rows are read.
			// Slots past the stored row count stay null, and every later pass skips null slots.
			resp.retRtLineDataArray = new RtLineData[251];
			for( int i = 0; i<num; i++ ) {
				cursor.moveToPosition(i);
				RtLineData data = new RtLineData();
				data.price = cursor.getInt(cursor.getColumnIndex("price"));
				data.maPrice = cursor.getInt(cursor.getColumnIndex("averagePrice"));
				data.volume = cursor.getLong(cursor.getColumnIndex("volume"));
				resp.retRtLineDataArray[i] = data;
			}
			
			// Fills gaps from the previous slot. A zero average price takes the previous one. A
			// zero price takes yesterday's close in slot 0 and the previous price elsewhere. A
			// zero volume copies the previous one only after slot 10, so slots 0 to 10 keep their
			// zero volumes. Prices 1000, 0, 0 become 1000, 1000, 1000.
			for(int ii = 0; ii < 251; ii++) {
				if(resp.retRtLineDataArray[ii] != null) {
					if(resp.retRtLineDataArray[ii].maPrice == 0 && ii != 0)
						if(resp.retRtLineDataArray[ii - 1] != null)
							resp.retRtLineDataArray[ii].maPrice = resp.retRtLineDataArray[ii - 1].maPrice;
					if(resp.retRtLineDataArray[ii].price == 0 && ii == 0) {
						resp.retRtLineDataArray[ii].price = resp.retYesterdayClose;
					}else if(resp.retRtLineDataArray[ii].price == 0 && ii != 0) {
						if(resp.retRtLineDataArray[ii - 1] != null)
							resp.retRtLineDataArray[ii].price = resp.retRtLineDataArray[ii - 1].price;
					}
					if(resp.retRtLineDataArray[ii].volume == 0 && ii > 10) {
						if(resp.retRtLineDataArray[ii - 1] != null)
							resp.retRtLineDataArray[ii].volume = resp.retRtLineDataArray[ii - 1].volume;
					}
				}
			}
			
			long volCopy;
			long lastVol = 0;
			// Stored volumes are running totals; each nonzero one has the last nonzero total
			// subtracted from it. Totals 500, 800, 800 become 500, 300, 0. Zero volumes stay zero
			// and leave lastVol unchanged.
			for(int ii = 0; ii < 251; ii++) {
				if(resp.retRtLineDataArray[ii] != null) {
					volCopy = resp.retRtLineDataArray[ii].volume;
					if(resp.retRtLineDataArray[ii].volume != 0) {
						resp.retRtLineDataArray[ii].volume -= lastVol;
						lastVol = volCopy;
					}
				}
			}
			
			// The top of the range also considers average prices. The bottom skips zero prices, so
			// an empty price never becomes the minimum.
			for(int ii = 0; ii < 251; ii++) {
				if(resp.retRtLineDataArray[ii] != null) {
					resp.retLastValidIndex = ii;
					if(resp.retRtLineDataArray[ii].price > retMaxPrice)
						retMaxPrice = resp.retRtLineDataArray[ii].price;
					if(resp.retRtLineDataArray[ii].maPrice > retMaxPrice) {
						retMaxPrice = resp.retRtLineDataArray[ii].maPrice;
					}
					if(resp.retRtLineDataArray[ii].price < retMinPrice) {
						if(resp.retRtLineDataArray[ii].price != 0)
							retMinPrice = resp.retRtLineDataArray[ii].price;
					}
					if(resp.retRtLineDataArray[ii].volume > maxVol)
						maxVol = resp.retRtLineDataArray[ii].volume;
				}
			}
			
			// The range is made symmetric about yesterday's close, using the larger distance. With
			// close 1000, minimum 980 and maximum 1050, the distances are 20 and 50, so delta is
			// 50 and the range is 950 to 1050.
			int delta1 = resp.retYesterdayClose - retMinPrice;
			int delta2 = retMaxPrice - resp.retYesterdayClose;
			if(delta1 > delta2) {
				resp.delta = delta1;
			} else {
				resp.delta = delta2;
			}
			
			retMinPrice = resp.retYesterdayClose - resp.delta;
			retMaxPrice = resp.retYesterdayClose + resp.delta;
			
			// A day with no volume still gets a nonzero volume scale of 10.
			if(maxVol == 0)
				maxVol = 10;
			resp.retMaxPrice = retMaxPrice;
			resp.retMinPrice = retMinPrice;
			resp.maxVol = maxVol;
			// Rows fill slots from 0 with no gaps, so num - 1 is the same last non-null slot the
			// scan found.
			resp.retLastValidIndex = num - 1;
			resp.retDataNum = (short)num;
		}		
		
		if( cursor != null ) {
			cursor.close();
		}
		return resp;
	}
	
	public byte[] queryBlob(String url) {
		return msdm.queryBlob(url);
	}
	
	public void insertBlob(String url, byte[] blob) {
		msdm.insertBlob(url, blob);
	}
		
	/**
	 * Empties the static caches, closes the database and drops the singleton, so the next
	 * getInstance opens the database again. groupType stays set.
	 */
	public void clearAll() {		
		// The static maps are replaced below with new empty ones, and the next getInstance reloads
		// newsType and groupType from the database.
		instance = null;
		if( newsType != null ) {
			newsType = null;
		} 
		
		if( code2InnerMap != null ) {
			code2InnerMap = new HashMap<String, String>();
		} 
		
		if( reqRtIndexMap != null ){
			reqRtIndexMap = new HashMap<String, Short>();
		}
		
		if( blobMap != null ) {			
			blobMap = new BlobLinkedHashMap();
		}
		
		// Once msdm is null, instance methods on this old object cannot reach the database.
		if(msdm!=null){
			msdm.close();
			msdm = null;
		}
	}
	
	/**
	 * Creates and opens the handle only when none exists; the constructor calls it before any
	 * query.
	 */
	private void openDatabase() {
		if (msdm == null) {
			msdm = new MyStockDbMgr(context);
			if(msdm!=null){
				msdm.open();
			}
		}
	}
	
	/**
	 * Sets the flag of each default stock to 0 before inserting it, which changes the shared
	 * objects in Constants.MY_STOCK in place.
	 */
	public void addDefaultStock(){	
		StockCode code;
		for (Stock stock : Constants.MY_STOCK) {			 
			code=stock.stockCode;
			code.flag=0;
			msdm.insertMyStockEntry(stock);
		}
	}
	
	public void saveMemo(Note data){
		msdm.saveMemo(data);
	}
	
	public void removeMemo(Note data){
		// Removes every memo row for the code and market, not just the matching note.
		msdm.deleteDataByCodeAndMarket("memo_t", data.code, data.market);
	}
	
	/**
	 * Returns an empty Note when nothing is stored; otherwise it uses the first row. The time
	 * column holds milliseconds, which are turned into a Date.
	 */
	public Note queryMemo(String code, Byte market){
		Note memo = new Note();
		Cursor cursor = msdm.queryDataByCodeAndMarketNoneIndex("memo_t", code, market);
		if( cursor.getCount() > 0) {
			cursor.moveToFirst();
			memo.code = cursor.getString(0);
			memo.market = (byte) cursor.getInt(1);
			memo.time = new Date(cursor.getLong(2));
			memo.price = cursor.getDouble(3);
			memo.memo = cursor.getString(4);
		}
		cursor.close();
		return memo;
	}
	
	//从数据库加载自选股code和market
	public JsonFavoriteReq loadStockCodeFromDB() {
		JsonFavoriteReq body = new JsonFavoriteReq();		
		body.id = 40051;
		Cursor cursor;
		int size;
 
		// Rows give the code, market and flag in columns 0 to 2.
		cursor = msdm.getEntryAllStockCode();
		size = cursor.getCount();
		for( int n = 0; n<size; n++ ) {
			cursor.moveToPosition(n);
			StockCode code=new StockCode();

			code.code = cursor.getString(0);
			code.market = (byte) cursor.getInt(1);
			code.flag = (byte) cursor.getInt(2);
			
			Log.d("loadDB","code="+code.code+"flag"+code.flag);			
			if(code.flag!=2){		//去除等待删除股票
			body.addToReqStocks(code);
			}
		}
		
		if( cursor != null ) {
			cursor.close();
		}
		return body;
	} 
	

	public JsonFavoriteResp loadStockFromDB() {
		JsonFavoriteResp body = new JsonFavoriteResp();		
		body.id = 40051;
		Cursor cursor;
		int size;
		// Column 10 is not read; the flag comes from column 11.
		cursor = msdm.getMyStockEntryAllStock();
		size = cursor.getCount();
		Log.d("search","数据库中自选股个数"+String.valueOf(size));
		
		if( size > 0 ) {
			for( int n = 0; n<size; n++ ) {
				cursor.moveToPosition(n);
				Stock stock = new Stock();
				
				stock.stockCode.code = cursor.getString(0);
				stock.name = cursor.getString(1);
				stock.stockCode.market=(byte) cursor.getInt(2);
				stock.yesterday = cursor.getInt(3);
				stock.open=cursor.getInt(4);
				stock.high=cursor.getInt(5);
				stock.low=cursor.getInt(6);
				stock.close=cursor.getInt(7);
				stock.volume =cursor.getLong(8);
				stock.value=cursor.getLong(9);
				stock.stockCode.flag = cursor.getInt(11);				
				Log.d("loadDB","name="+stock.name+"flag"+stock.stockCode.flag);
				if(stock.stockCode.flag!=2){	//去除等待删除股票
				body.addToRetStocks(stock);
				}
			}		

		}  
		 
		if( cursor != null ) {
			cursor.close();
		}		
		return body;
	}
	
	/*
	获得新的自选股数据
	对比本地数据库后 将原有的未修改股票status置0 并删除本地多余的股票，把新自选股插入到数据库
	*/	
	public void updateLocalDB(CommonBody body){
		// Reconciles the server's favourite list with my_stock_t. A null or empty server list
		// clears the whole table. Otherwise localBody is a snapshot of the local codes taken
		// before any change; each kept server entry is taken off that snapshot, and local codes
		// still left afterwards are deleted. For example, with local A and B, and a server list of
		// A with status 1 and C with status 0: A is updated with status 0, C is inserted, and B is
		// deleted.
		if( body instanceof JsonFavoriteResp ) {
			ArrayList<JsonStock> retReports = ((JsonFavoriteResp)body).retReports;			
			if (retReports!= null ) {
				int size = retReports.size();
				if(size==0){
					msdm.removeAllEntry("my_stock_t");
					return;
				}
				JsonFavoriteReq localBody=loadStockCodeFromDB();
				for (int i = 0; i <size; i++) {					 
					JsonStock stock = retReports.get(i);		
					switch(stock.status){	 	
					case -99:	 	//-99和2表示从数据库删除该股票
					case 2:
						msdm.removeMyStockEntry(stock.stockCode.code,stock.stockCode.market);						
						break;						
					// Statuses -2 and -1 are stored in the flag and then fall through to the same
					// update-or-insert step as 0 and 1, since there is no break.
					case -2:
					case -1:
						stock.stockCode.flag = stock.status;
					case 0: 	//case 0 case 1修改默认置0; 
					case 1: 	
						if(localBody.reqStocks.contains(stock.stockCode))
							{
							// Status 1 is rewritten to 0 before the update, which also lets the
							// check after the switch take the entry off the local list.
							if(stock.status==1){
								stock.status=0;}
							msdm.updateMyStockEntry(stock,i);	
							}
						else
							msdm.insertMyStockEntry(stock);
						break;		
					default:
						break;
					}
					// Entries that are kept (status 0, 1, -1 or -2) are taken off the local list.
					// Every local code still on the list afterwards is deleted below.
					if((stock.status==0 || stock.status==-1 || stock.status==-2) && localBody.reqStocks.contains(stock.stockCode)){
						localBody.removeReqStocks(stock.stockCode);
					}
				}
				for(StockCode localStockCode : localBody.reqStocks){
					msdm.removeMyStockEntry(localStockCode.code, localStockCode.market);
				}	
				
			} else {		
				msdm.removeAllEntry("my_stock_t");
			}			
		} 
	}
	
	/**
	 * Groups consecutive items by GroupName. For each group g, groupMemberInfo[g] is its size,
	 * groupIndexInfo[g] is its first position (groupIndexInfo[0] stays 0) and groupNames[g] is its
	 * name. For names A, A, B: reaching B closes A with size 2 and groupIndexInfo[1] = 2, then B
	 * as the last item gets size 1 and groupIndexInfo[2] = 3, so groupSize is 2. An empty list
	 * gives groupSize 0.
	 */
	public static StockIndexResp buildBody(ArrayList<StockIndexData> list) {
		StockIndexResp body = new StockIndexResp();
		// Sized for one group per item: groupIndexInfo[groupSize + 1] is written. Items with equal
		// names that are not adjacent form separate groups.
		body.groupMemberInfo = new int[list.size() + 1];
		body.groupNames = new CharSequence[list.size() + 1];
	    body.groupIndexInfo = new int[list.size() + 1];
		
		//构建body
		body.groupSize = 0;
		CharSequence tempName = null;
		int tempSize = 1;
		body.retRetNum = list.size();
		
		
		body.retStockIndexData = new StockIndexData[body.retRetNum];
		for (int i = 0; i < body.retRetNum; i++) {
			body.retStockIndexData[i] = list.get(i);
			//set Group
			if (body.retStockIndexData[i].GroupName.equals(tempName)) { //相同区域
				tempSize++;
				// The last item of a run closes the whole run here, because no later name change
				// will do it.
				if(i == body.retRetNum - 1) {
					body.groupMemberInfo[body.groupSize] = tempSize;
					
					body.groupIndexInfo[body.groupSize + 1] = body.groupIndexInfo[body.groupSize] + tempSize;
					
					body.groupNames[body.groupSize] = tempName;
					body.groupSize++;
					break;
				}
			} else { //不同区域
				//只有一条数据
				if(body.retRetNum == 1) {
					body.groupMemberInfo[0] = 1;
					
					body.groupIndexInfo[1] = 1;
					
					body.groupNames[body.groupSize] = body.retStockIndexData[i].GroupName;
					body.groupSize++;
					break;
				}
				//另外一个区域的第一个数据
				if (tempName != null) {
					// A change of name closes the previous run before the new one starts with size
					// 1.
					body.groupMemberInfo[body.groupSize] = tempSize;
					
					body.groupIndexInfo[body.groupSize + 1] = body.groupIndexInfo[body.groupSize] + tempSize;
					body.groupNames[body.groupSize] = tempName;
					body.groupSize ++;
					
					tempSize = 1;
				}
				//最后一条数据单独成组
				if(i == body.retRetNum - 1) {
					body.groupMemberInfo[body.groupSize] = tempSize;
					body.groupIndexInfo[body.groupSize + 1] = body.groupIndexInfo[body.groupSize] + tempSize;
					body.groupNames[body.groupSize] = body.retStockIndexData[i].GroupName;
					body.groupSize++;
				}
			}
			tempName = body.retStockIndexData[i].GroupName;
		}

		return body;
	}
	
	/**
	 * Returns null for an empty cursor. Otherwise it reads one StockIndexData per row, with volume
	 * and value read as int, and passes the list to buildBody.
	 */
	public StockIndexResp buildIndexData(Cursor cursor) {
		int size = cursor.getCount();
		if (size > 0) {			
			ArrayList<StockIndexData> list = new ArrayList<StockIndexData>();
			for (int i = 0; i < size; i++) {
				StockIndexData data = new StockIndexData();
				data.mStock = new Stock();
				cursor.moveToPosition(i);
				data.mStock.stockCode.code = cursor.getString(0);
				data.GroupName = cursor.getString(1);
				data.mStock.name = cursor.getString(2);
				data.mStock.stockCode.market = (byte) cursor.getInt(3);
				
				data.yesterdayClose = cursor.getInt(4);
				data.open = cursor.getInt(5);
				data.high = cursor.getInt(6);
				data.low = cursor.getInt(7);
				data.close = cursor.getInt(8);
				data.volume = cursor.getInt(9);
				data.value = cursor.getInt(10);
				data.upDownRatio = cursor.getInt(11);
				list.add(data);				
			}			
			StockIndexResp resp = buildBody(list);
			list.clear();
			if (cursor != null ) cursor.close();
			return resp;
		}
		return null;
	}
	
	public boolean isDataExistByCodeAndMarket(String tableName, String code, Byte market) {
		return msdm.isDataExistByCodeAndMarket(tableName, code, market);
	}
	
	public void insertOrUpdateIndex(StockIndexResp resp) {
		for(int index = 0; index < resp.retStockIndexData.length; index++) { 
			// The position in the array is passed along with each item, so the stored order
			// follows the response.
			msdm.insertOrUpdateIndex(index, resp.retStockIndexData[index]);
		}
	}
	
	public StockIndexResp queryIndexData(byte market) {
		// Market 2 reads the global indexes; any other value reads the domestic ones.
		return market == 2 ? buildIndexData(msdm.queryGlobalIndex()) : buildIndexData(msdm.queryDomesticIndex()); 
	}

	
	//index_group
	public void insertIndexGroupData(JsonIndexDataGroupResp resp) {
		// The table is cleared first, and each group's position in the list is stored with it.
		msdm.removeAllEntry("index_group_t");
		for(int i=0; i<resp.idxGroups.size(); i++) {
			msdm.insertIndexGroup(i, resp.idxGroups.get(i));
		}
	}
	
	public int queryIndexGroupDataNum() {
		Cursor c = msdm.queryIndexGroup();
		int num = c.getCount();
		c.close();
		return num;
	}
	
	/**
	 * For each stored group, queries its members by the group id in column 1. As a side effect
	 * every member's code and inner code are recorded in code2InnerMap, so getInnerCode works
	 * after this runs. Returns null when no group is stored.
	 */
	public JsonIndexDataGroupResp loadIndexGroupData() {
		Cursor cursor;
		int size;
		cursor = msdm.queryIndexGroup();
		size = cursor.getCount();
		if( size > 0 ) {
			JsonIndexDataGroupResp resp = new JsonIndexDataGroupResp();
			resp.idxGroups = new ArrayList<JsonStockIndexDataGroup>();
			for( int i = 0; i< size; i++) {
				cursor.moveToPosition(i);
				JsonStockIndexDataGroup group = new JsonStockIndexDataGroup();
				group.idxs = new ArrayList<JsonStockIndexData>();
				group.name = cursor.getString(0);
				int groupId = cursor.getInt(1);
				Cursor cc = msdm.queryIndexGroupData(groupId);
				for( int j = 0; j < cc.getCount(); j++ ) {
					cc.moveToPosition(j);
					JsonStockIndexData data = new JsonStockIndexData();
					data.stockCode = new JsonStockCode();
					String code = cc.getString(3);
					String innerCode = cc.getString(4);
					addCode2Inner(code,innerCode);
					data.stockCode.market = (byte) cc.getInt(2);
					data.stockCode.setCode(code);
					data.stockCode.setInnerCode(innerCode);
					data.stockCode.name = cc.getString(5);
					data.idx = cc.getLong(6);
					data.chg = cc.getLong(7);
					data.chgRatio = cc.getLong(8);
					data.prec = cc.getInt(9);
					group.idxs.add(data);
				}
				cc.close();
				resp.idxGroups.add(group);
			}
			
			if (cursor != null ) cursor.close();
			return resp;
		}
		return null;
	}
	
}
