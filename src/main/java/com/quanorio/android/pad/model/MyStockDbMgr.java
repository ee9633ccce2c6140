/*
 * Keeps the app's local SQLite store, one database file holding the watchlist, memos, quote
 * snapshots, intraday series, index groups, news and group catalogues and a URL-keyed byte cache.
 * A private SQLiteOpenHelper subclass creates every table and seed row, and the public methods
 * turn response and model objects into ContentValues rows or hand back Cursors ordered by the
 * shared indx column. open() must run before any other method: it sets the shared database handle
 * and the InsertHelper used by insertRT, and close() clears both again. Position columns (type_id,
 * indx, groupId) are written from list positions so the readers can rebuild the original order.
 */
package com.quanorio.android.pad.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quanorio.android.pad.model.po.JsonNewsTypeData;
import com.quanorio.android.pad.model.po.JsonNewsTypeListData;
import com.quanorio.android.pad.model.po.JsonStockIndexData;
import com.quanorio.android.pad.model.po.JsonStockIndexDataGroup;
import com.quanorio.android.pad.model.po.JsonStockIndexTrends;
import com.quanorio.android.pad.model.po.JsonSubGroupData;
import com.quanorio.android.pad.model.po.JsonTopGroupData;
import com.quanorio.android.pad.model.po.Note;
import com.quanorio.android.pad.model.po.Stock;
import com.quanorio.android.pad.model.po.StockIndexData;
import com.quanorio.android.pad.model.resp.JsonIndexDataTrendsResp;
import com.quanorio.android.pad.model.resp.JsonNewsTypeListResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.pad.model.resp.RtResp;

public class MyStockDbMgr {

	public static final String KEY_CODE = "code";
	public static final String KEY_GROUP_NAME = "groups";
	public static final String KEY_NAME = "name";
	public static final String KEY_MARKET = "market";
	public static final String KEY_ADD_FLAG = "addflag";
	public static final String KEY_YESTERDAY = "yesterday";
	public static final String KEY_HIGH = "high";
	public static final String KEY_LOW = "low";
	public static final String KEY_OPEN = "open";
	public static final String KEY_CLOSE = "close";
	public static final String KEY_VOLUME = "volume";
	public static final String KEY_VALUE = "value";
	public static final String KEY_ZHANGDIE = "zd";
	public static final String KEY_INDEX = "indx";
	public static final String KEY_RADIO = "radio";
	public static final String KEY_PERCENT = "percent";
	public static final String KEY_DATE = "date";
	public static final String KEY_TIME = "time";
	/**
	 * Appended as the last clause of the rt_index_t, my_stock_t and memo_t schemas, so each of
	 * those tables holds at most one row per code and market pair; index_group_t spells the same
	 * clause out inline.
	 */
	public static final String PRIMARY_KEY = "PRIMARY KEY(code,market)";
	public static final String KEY_PRICE = "price";
	public static final String BLOB = "blob";
	public static final String URL = "url";
	public static final String MK = "mk";

	public static final String PRE_CLOSE = "preClose";
	public static final String UP_NUM = "upNum";
	public static final String EQUAL_NUM = "equalNum";
	public static final String DOWN_NUM = "downNum";

	public static final String WEI_BI = "weiBi";
	public static final String LIANG_BI = "liangBi";
	public static final String AVERAGE_PRICE = "averagePrice";
	public static final String TURNOVER = "turnover";
	public static final String INNER_VOLUME = "innerVolume";
	public static final String OUTTER_VOLUME = "outterVolume";
	public static final String PRICE_NUM = "priceNum";
	public static final String BUY_PRICE = "buyPrice";
	public static final String BUY_VOLUME = "buyVolume";
	public static final String SELL_PRICE = "sellPrice";
	public static final String SELL_VOLUME = "sellVolume";
	public static final String ICON = "icon";
	public static final String ICONROOT = "iconroot";
	/**
	 * Same text as KEY_NAME, so both constants address the same "name" column.
	 */
	public static final String NAME = "name";
	public static final String NEWS_TYPE_ICON2 = "icon2";
	public static final String NEWS_TYPE_COLS_ID = "cols_id";
	public static final String NEWS_TYPE_COLS_NAME = "cols_name";
	public static final String VER = "ver";
	public static final String TOPGROUPS_ID = "id";
	public static final String SUBGROUPS_ID = "sub_id";
	public static final String SUBGROUPS_NAME = "sub_name";
	public static final String TYPE_ID = "type_id";

	public static final String INDEX_GROUP_NAME = "groupName";
	public static final String INDEX_GROUP_ID = "groupId";
	public static final String INDEX_INNERCODE = "innerCode";
	public static final String INDEX_NAME = "indexName";
	public static final String INDEX_GROUP_IDX = "idx";
	public static final String INDEX_CHG = "chg";
	public static final String INDEX_CHGRATIO = "chgRatio";
	public static final String INDEX_GROUP_PREC = "prec";

	public static final String INDEX_DATE = "index_date";
	public static final String INDEX_CLOSE = "index_close";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";

	public static final String MEMO = "memo";
	public static final String MEMO_TIME = "memo_time";
	public static final String MEMO_PRICE = "memo_price";

	/**
	 * Quote detail table written by insertStock: it has no key, and one call adds one row per
	 * price level, each repeating the whole snapshot with a different indx.
	 */
	private static final String STOCK_DATABASE_CREATE = "create table stock_t ("
			+ KEY_CODE
			+ " VARCHAR, "
			+ KEY_MARKET
			+ " INTEGER, "
			+ KEY_NAME
			+ " VARCHAR, "
			+ KEY_DATE
			+ " INTEGER, "
			+ KEY_TIME
			+ " INTEGER, "
			+ KEY_OPEN
			+ " INTEGER, "
			+ KEY_HIGH
			+ " INTEGER, "
			+ KEY_LOW
			+ " INTEGER, "
			+ KEY_CLOSE
			+ " INTEGER, "
			+ KEY_YESTERDAY
			+ " INTEGER, "
			+ KEY_VOLUME
			+ " INTEGER, "
			+ KEY_VALUE
			+ " INTEGER, "
			+ WEI_BI
			+ " INTEGER, "
			+ LIANG_BI
			+ " INTEGER, "
			+ AVERAGE_PRICE
			+ " INTEGER, "
			+ TURNOVER
			+ " INTEGER, "
			+ INNER_VOLUME
			+ " INTEGER, "
			+ OUTTER_VOLUME
			+ " INTEGER, "
			+ PRICE_NUM
			+ " INTEGER, "
			+ BUY_PRICE
			+ " INTEGER, "
			+ BUY_VOLUME
			+ " INTEGER, "
			+ SELL_PRICE
			+ " INTEGER, "
			+ SELL_VOLUME
			+ " INTEGER, "
			+ KEY_INDEX
			+ " INTEGER);";
	/**
	 * Index snapshot table written by insertIndex and insertOrUpdateIndex; with no key, repeated
	 * inserts for the same code and market add further rows.
	 */
	private static final String INDEX_DATABASE_CREATE = "create table index_t ("
			+ KEY_CODE
			+ " VARCHAR, "
			+ KEY_MARKET
			+ " INTEGER, "
			+ KEY_NAME
			+ " VARCHAR, "
			+ KEY_DATE
			+ " INTEGER, "
			+ KEY_TIME
			+ " INTEGER, "
			+ KEY_OPEN
			+ " INTEGER, "
			+ KEY_HIGH
			+ " INTEGER, "
			+ KEY_LOW
			+ " INTEGER, "
			+ KEY_CLOSE
			+ " INTEGER, "
			+ KEY_YESTERDAY
			+ " INTEGER, "
			+ KEY_VOLUME
			+ " INTEGER, "
			+ KEY_VALUE
			+ " INTEGER, "
			+ UP_NUM
			+ " INTEGER, "
			+ EQUAL_NUM
			+ " INTEGER, "
			+ DOWN_NUM
			+ " INTEGER, "
			+ KEY_INDEX + " INTEGER);";

	/**
	 * One summary row per code and market for intraday data, kept by insertRT as an update when
	 * the pair exists and an insert otherwise.
	 */
	private static final String RT_DATABASE_INDEX_CREATE = "create table rt_index_t ("
			+ KEY_CODE
			+ " VARCHAR, "
			+ KEY_MARKET
			+ " INTEGER, "
			+ KEY_NAME
			+ " VARCHAR, "
			+ KEY_DATE
			+ " INTEGER, "
			+ KEY_YESTERDAY
			+ " INTEGER, "
			+ KEY_OPEN
			+ " INTEGER, "
			+ KEY_HIGH
			+ " INTEGER, "
			+ KEY_LOW
			+ " INTEGER, "
			+ KEY_CLOSE
			+ " INTEGER, "
			+ KEY_VOLUME
			+ " INTEGER, "
			+ KEY_VALUE
			+ " INTEGER, "
			+ WEI_BI
			+ " INTEGER, "
			+ LIANG_BI
			+ " INTEGER, "
			+ AVERAGE_PRICE
			+ " INTEGER, "
			+ TURNOVER
			+ " INTEGER, "
			+ KEY_INDEX
			+ " INTEGER, "
			+ PRIMARY_KEY + ");";
	/**
	 * Intraday points with no key, many rows per code and market; indx holds the point's position
	 * in the response array, which deleteRTDataByIndex compares against.
	 */
	private static final String RT_DATABASE_CREATE = "create table rt_data_t ("
			+ KEY_CODE + " VARCHAR, " + KEY_MARKET + " INTEGER, " + KEY_PRICE
			+ " INTEGER, " + AVERAGE_PRICE + " INTEGER, " + KEY_VOLUME
			+ " INTEGER, " + KEY_INDEX + " INTEGER " + ");";
	/**
	 * Byte cache keyed by URL; the primary key lets insertBlob and queryBlob treat a URL as
	 * unique.
	 */
	private static final String BLOB_DATABASE_CREATE = "create table blob_t ("
			+ URL + " VARCHAR primary key, " + BLOB + " BLOB not null);";
	/**
	 * Version table for the news type catalogue, meant to hold a single row: it gets its seed row
	 * at creation and insertNewsType updates it with no where clause.
	 */
	private static final String NEWS_TYPE_VER_CREATE = "create table news_type_ver_t ("
			+ VER + " INTEGER not null, " + ICONROOT + " VARCHAR not null);";

	private static final String NEWS_TYPE_VER_INSERT = "insert into news_type_ver_t ("
			+ VER + ", " + ICONROOT + ") values('0', '');";
	/**
	 * One row per column of each news type; type_id is the type's list position and indx the
	 * column's position inside that type.
	 */
	private static final String NEWS_TYPE_CREATE = "create table news_type_t ("
			+ ICON
			+ " VARCHAR, "
			+ NEWS_TYPE_ICON2
			+ " VARCHAR, "
			+ NAME
			+ " VARCHAR, "
			+ TYPE_ID
			+ " INTEGER, "
			+ NEWS_TYPE_COLS_ID
			+ " VARCHAR, "
			+ NEWS_TYPE_COLS_NAME
			+ " VARCHAR, "
			+ KEY_INDEX
			+ " INTEGER);";

	/**
	 * Version table for the top group catalogue, seeded with one row and later overwritten by
	 * insertTopGroups with no where clause.
	 */
	private static final String TOPGROUPS_VER_CREATE = "create table topgroups_ver_t ("
			+ VER + " INTEGER not null, " + ICONROOT + " VARCHAR not null);";

	private static final String TOPGROUPS_VER_INSERT = "insert into topgroups_ver_t ("
			+ VER + ", " + ICONROOT + ") values('0', '');";

	/**
	 * One row per subgroup, carrying its parent group's icon, name and id; type_id and indx store
	 * the parent's and the subgroup's list positions.
	 */
	private static final String TOPGROUPS_CREATE = "create table topgroups_t ("
			+ ICON + " VARCHAR, " + NAME + " VARCHAR, "
			+ TOPGROUPS_ID + " VARCHAR, " + SUBGROUPS_ID + " VARCHAR, "
			+ SUBGROUPS_NAME + " VARCHAR, " + TYPE_ID + " INTEGER, "
			+ KEY_INDEX + " INTEGER);";

	/**
	 * Index group table; its (code, market) key means an index appears in only one group, and a
	 * second insert of the same pair fails.
	 */
	private static final String INDEX_GROUP_CREATE = "create table index_group_t ("
			+ INDEX_GROUP_NAME
			+ " VARCHAR not null, "
			+ INDEX_GROUP_ID
			+ " INTEGER not null, "
			+ KEY_MARKET
			+ " INTEGER, "
			+ KEY_CODE
			+ " VARCHAR, "
			+ INDEX_INNERCODE
			+ " VARCHAR, "
			+ INDEX_NAME
			+ " VARCHAR, "
			+ INDEX_GROUP_IDX
			+ " INTEGER, "
			+ INDEX_CHG
			+ " INTEGER, "
			+ INDEX_CHGRATIO
			+ " INTEGER, "
			+ INDEX_GROUP_PREC
			+ " INTEGER, "
			+ KEY_INDEX
			+ " INTEGER, " + "PRIMARY KEY(code,market)" + ");";

	/**
	 * Global index trend table: insertIndexGlobal writes one row per trend point, each repeating
	 * the index summary columns.
	 */
	private static final String INDEX_GLOBAL_TABLE_CREATE = "create table index_global_t ("
			+ KEY_MARKET
			+ " INTEGER, "
			+ KEY_CODE
			+ " VARCHAR, "
			+ INDEX_INNERCODE
			+ " VARCHAR, "
			+ INDEX_NAME
			+ " VARCHAR, "
			+ START_DATE
			+ " VARCHAR, "
			+ END_DATE
			+ " VARCHAR, "
			+ PRE_CLOSE
			+ " INTEGER, "
			+ KEY_OPEN
			+ " INTEGER, "
			+ KEY_HIGH
			+ " INTEGER, "
			+ KEY_LOW
			+ " INTEGER, "
			+ KEY_CLOSE
			+ " INTEGER, "
			+ INDEX_CHG
			+ " INTEGER, "
			+ INDEX_CHGRATIO
			+ " INTEGER, "
			+ INDEX_DATE
			+ " VARCHAR, "
			+ INDEX_CLOSE
			+ " INTEGER, "
			+ KEY_INDEX + " INTEGER);";
	/**
	 * The watchlist; the (code, market) key rejects a stock already on it, and indx gives its
	 * display position.
	 */
	private static final String DATABASE_CREATE = "create table my_stock_t ("
			+ KEY_CODE + " VARCHAR(7) not null, " + KEY_NAME
			+ " VARCHAR(17) not null, " + KEY_MARKET + " INTEGER, "
			+ KEY_YESTERDAY + " INTEGER, " + KEY_OPEN + " INTEGER, " + KEY_HIGH
			+ " INTEGER, " + KEY_LOW + " INTEGER, " + KEY_CLOSE + " INTEGER, "
			+ KEY_VOLUME + " REAL, " + KEY_VALUE + " REAL, " + KEY_INDEX
			+ " INTEGER, " + KEY_ADD_FLAG + " INTEGER, " + MK + " INTEGER, "
			+ PRIMARY_KEY + ");";
	/**
	 * One memo per code and market, enforced by the key and kept that way by saveMemo's
	 * update-or-insert.
	 */
	private static final String DATABASE_MEMO_CREATE = "create table memo_t ("
			+ KEY_CODE + " VARCHAR(7) not null, " + KEY_MARKET + " INTEGER, "
			+ MEMO_TIME + " TIMESTAMP, " + MEMO_PRICE + " REAL, " + MEMO
			+ " TEXT, " + PRIMARY_KEY + ");";

	/**
	 * Seed rows for the watchlist, inserted only in onCreate; they set code, name and market only,
	 * so their indx and other columns start as NULL.
	 */
	private static final String MYSTOCK_INSERT_1 = "insert into my_stock_t ("
			+ KEY_CODE + ", " + KEY_NAME + ", " + KEY_MARKET + ") values('000001', '上证指数', '1');";
	private static final String MYSTOCK_INSERT_2 = "insert into my_stock_t ("
			+ KEY_CODE + ", " + KEY_NAME + ", " + KEY_MARKET
			+ ") values('399001', '深证成指', '2');";

	/**
	 * Column positions in rt_data_t, looked up by open() and passed to the InsertHelper binds in
	 * insertRT.
	 */
	private int keyCode;
	private int keyMarket;
	private int keyPrice;
	private int keyAveragePrice;
	private int keyVolume;
	private int keyIndex;

	/**
	 * Prepared insert helper for rt_data_t, built by open() and closed by close(); insertRT
	 * depends on it.
	 */
	private DatabaseUtils.InsertHelper ih;

	/**
	 * Null until open() and again after close(); every query and write goes through this handle.
	 */
	private SQLiteDatabase db = null;
	private JRJDbHelper dbHelper;
	private final Context context;

	/**
	 * Only builds the helper for the "jrjfree.db" file at version 1; no database is opened until
	 * open() is called.
	 */
	public MyStockDbMgr(Context context) {
		super();
		this.context = context;
		Log.d("JRJStockDbMgr", "new JRJStockDbMgr");
		dbHelper = new JRJDbHelper(this.context, "jrjfree.db", null, 1);
	}
	
	/**
	 * Creates the schema when the database file is first opened and adds tables when the stored
	 * version is older than the requested one.
	 */
	private static class JRJDbHelper extends SQLiteOpenHelper {
		
		/**
		 * Static, so it is shared by every manager instance: onCreate sets it, isFistCreate reads
		 * it and setFirstFalse clears it.
		 */
		public static boolean b_first = false;
		
		
		public JRJDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
			Log.d("myDbHelper", "new myDbHelper");
		}

		/**
		 * Runs once on the first getWritableDatabase when the file does not exist. Each seed
		 * insert follows its table's create statement, because inserting into a table that does
		 * not yet exist would throw and stop the schema setup.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			db.execSQL(INDEX_DATABASE_CREATE);
			db.execSQL(STOCK_DATABASE_CREATE);
			db.execSQL(BLOB_DATABASE_CREATE);
			db.execSQL(RT_DATABASE_INDEX_CREATE);
			db.execSQL(RT_DATABASE_CREATE);
			db.execSQL(NEWS_TYPE_VER_CREATE);
			db.execSQL(NEWS_TYPE_VER_INSERT);
			db.execSQL(NEWS_TYPE_CREATE);
			db.execSQL(INDEX_GROUP_CREATE);
			db.execSQL(INDEX_GLOBAL_TABLE_CREATE);
			// Starts the watchlist with two fixed entries, one in market 1 and one in market 2.
			db.execSQL(MYSTOCK_INSERT_1);
			db.execSQL(MYSTOCK_INSERT_2);

			db.execSQL(DATABASE_MEMO_CREATE);
			db.execSQL(TOPGROUPS_VER_CREATE);
			db.execSQL(TOPGROUPS_VER_INSERT);
			db.execSQL(TOPGROUPS_CREATE);
			// Lets callers learn through isFistCreate that this open built a fresh database, for
			// example to fill the new tables.
			b_first = true;
			Log.d("myDbHelper", "my_stock_db_create");
		}

		/**
		 * Creates only the memo and top group tables with the top group seed row; the other tables
		 * are left as they are. These statements have no IF NOT EXISTS, so they expect those
		 * tables to be absent.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL(DATABASE_MEMO_CREATE);
			db.execSQL(TOPGROUPS_VER_CREATE);
			db.execSQL(TOPGROUPS_VER_INSERT);
			db.execSQL(TOPGROUPS_CREATE);
		}
	}

	/**
	 * Writes the memo for one code and market: if memo_t already holds a row for the pair it is
	 * overwritten, otherwise a new row is inserted, so each pair keeps a single memo.
	 */
	public void saveMemo(Note note) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_CODE, note.code);
		initialValues.put(KEY_MARKET, note.market);
		// Stores the long returned by note.time.getTime() in the TIMESTAMP column.
		initialValues.put(MEMO_TIME, note.time.getTime());
		initialValues.put(MEMO_PRICE, note.price);
		initialValues.put(MEMO, note.memo);

		if (isDataExistByCodeAndMarket("memo_t", note.code, note.market)) {
			String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
			String[] whereArgs = { String.valueOf(note.code), String.valueOf(note.market) };
			db.update("memo_t", initialValues, where, whereArgs);
		} else
			db.insert("memo_t", null, initialValues);

	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		// Closes the insert helper and the helper's database. Any other call before open() again
		// fails on the null db.
		ih.close();
		dbHelper.close();
		this.db = null;
	}

	/**
	 * 得到数据缓存
	 * 
	 * @param url
	 * @return 数据的字节数组
	 */
	public byte[] queryBlob(String url) {
		// Returns the cached bytes for the URL, or null when no row matches; the URL key allows at
		// most one row.
		byte[] extent = null;
		Cursor cursor = db.query("blob_t", null, URL + "=?",
				new String[] { url }, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			extent = cursor.getBlob(cursor.getColumnIndex(BLOB));
		}
		if (cursor != null)
			cursor.close();
		return extent;
	}

	/**
	 * 保存数据缓存
	 * 
	 * @param url
	 * @param blob
	 */
	public void insertBlob(String url, byte[] blob) {
		// Writes only when the URL is not cached yet, so a later call with new bytes for the same
		// URL leaves the first bytes in place.
		if (!isUrlExist(url)) {
			ContentValues initialValues = new ContentValues();
			initialValues.put(URL, url);
			initialValues.put(BLOB, blob);
			db.insert("blob_t", null, initialValues);
		}
	}
	/**
	 * Ordering by type_id then indx returns the rows grouped by news type in the order
	 * insertNewsType received them.
	 */
	public Cursor queryNewsType() {
		return db.query("news_type_t", null, null, null, null, null,
				TYPE_ID+", "+KEY_INDEX);
	}
	
	/**
	 * 保存类别列表数据
	 * 
	 * @param resp
	 */
	public void insertNewsType(JsonNewsTypeListResp resp) {
		// Replaces the whole news type catalogue: the version row is overwritten, the table is
		// emptied, then one row per column of each type is inserted inside one transaction. A type
		// with no columns produces no row.
		int i, j, size;
		JsonNewsTypeListData subdata;
		ContentValues initialValues = new ContentValues();
		initialValues.put(VER, resp.ver);
		initialValues.put(ICONROOT, resp.iconRoot);
		db.update("news_type_ver_t", initialValues, null, null);
		// The delete runs before beginTransaction, so if the inserts fail the old catalogue is
		// already gone.
		removeAllEntry("news_type_t");
		size = resp.types.size();
		db.beginTransaction();
		for (i = 0; i < size; i++) {
			initialValues = new ContentValues();
			subdata = resp.types.get(i);
			initialValues.put(ICON, subdata.icon);
			initialValues.put(NEWS_TYPE_ICON2, subdata.icon2);
			initialValues.put(NAME, subdata.name);
			// The type's list position; with types A (2 columns) and B (1 column) the rows are
			// (0,0), (0,1) and (1,0) as type_id and indx.
			initialValues.put(TYPE_ID, i);
			j = 0;
			// The same ContentValues is reused for each column row, so only the column id, name
			// and indx change between inserts while the type fields carry over.
			for (JsonNewsTypeData news_type_data:subdata.cols) {
				initialValues.put(NEWS_TYPE_COLS_ID, news_type_data.id);
				initialValues.put(NEWS_TYPE_COLS_NAME, news_type_data.name);
				initialValues.put(KEY_INDEX, j++);
				db.insert("news_type_t", null, initialValues);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 查询分组列表
	 * 
	 * @return 分组列表
	 */
	public Cursor queryTopGroups() {
		// Ordering by type_id then indx returns the subgroups grouped under their top group in
		// response order.
		return db.query("topgroups_t", null, null, null, null, null,
				TYPE_ID+", "+KEY_INDEX);
	}

	/**
	 * 保存类别列表数据
	 * 
	 * @param resp
	 */
	public void insertTopGroups(JsonTopGroupsResp resp) {
		// Replaces the top group catalogue the same way insertNewsType does: version row updated,
		// table emptied outside the transaction, then one row per subgroup inserted inside it. For
		// two groups with 3 and 1 subgroups the rows get type_id and indx (0,0), (0,1), (0,2) and
		// (1,0).
		int i, j, size;
		JsonTopGroupData subdata;
		ContentValues initialValues = new ContentValues();
		initialValues.put(VER, resp.ver);
		initialValues.put(ICONROOT, resp.iconRoot);
		db.update("topgroups_ver_t", initialValues, null, null);
		removeAllEntry("topgroups_t");
		size = resp.datas.size();
		db.beginTransaction();
		for (i = 0; i < size; i++) {
			initialValues = new ContentValues();

			subdata = resp.datas.get(i);
			initialValues.put(ICON, subdata.icon);
			initialValues.put(NAME, subdata.name);
			initialValues.put(TYPE_ID, i);
			initialValues.put(TOPGROUPS_ID, subdata.id);
			j = 0;
			// The group's ContentValues is reused, so each insert keeps the group fields and
			// overwrites only the subgroup id, name and indx; a group with no subgroups writes no
			// row.
			for (JsonSubGroupData subGroupData:subdata.datas) {
				initialValues.put(SUBGROUPS_ID, subGroupData.id);
				initialValues.put(SUBGROUPS_NAME, subGroupData.name);
				initialValues.put(KEY_INDEX, j++);
				db.insert("topgroups_t", null, initialValues);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Appends one row per index of the group with groupId as given and indx as the index's
	 * position; the table is not cleared first, so a pair already stored makes its insert fail on
	 * the key.
	 */
	public void insertIndexGroup(int groupID, JsonStockIndexDataGroup groupData) {
		int size;
		JsonStockIndexData subdata;
		// A group without an index list is skipped before any transaction is opened.
		if (groupData.idxs == null)
			return;
		size = groupData.idxs.size();
		db.beginTransaction();
		for (int i = 0; i < size; i++) {
			subdata = groupData.idxs.get(i);
			ContentValues initialValues = new ContentValues();
			initialValues.put(INDEX_GROUP_NAME, groupData.name);
			initialValues.put(INDEX_GROUP_ID, groupID);
			initialValues.put(KEY_MARKET, subdata.stockCode.market);
			initialValues.put(KEY_CODE, subdata.stockCode.getCode());
			initialValues.put(INDEX_INNERCODE, subdata.stockCode.getInnerCode());
			initialValues.put(INDEX_NAME, subdata.stockCode.name);
			initialValues.put(INDEX_GROUP_IDX, subdata.idx);
			initialValues.put(INDEX_CHG, subdata.chg);
			initialValues.put(INDEX_CHGRATIO, subdata.chgRatio);
			initialValues.put(INDEX_GROUP_PREC, subdata.prec);
			initialValues.put(KEY_INDEX, i);
			// Passes each index's code and inner code to DataMgr.addCode2Inner as the row is
			// built.
			DataMgr.addCode2Inner(subdata.stockCode.getCode(), subdata.stockCode.getInnerCode());
			db.insert("index_group_t", null, initialValues);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Groups by groupId, so the cursor has one row per group in groupId order; the other columns
	 * come from a single row SQLite picks in each group.
	 */
	public Cursor queryIndexGroup() {
		return db.query("index_group_t", null, null, null,
				INDEX_GROUP_ID, null, INDEX_GROUP_ID+", "+KEY_INDEX);
	}

	/**
	 * All indexes of one group, in the indx order insertIndexGroup wrote.
	 */
	public Cursor queryIndexGroupData(int groupID) {
		return db.query("index_group_t", null, INDEX_GROUP_ID + "=?",
				new String[] { String.valueOf(groupID) }, null, null, KEY_INDEX);
	}

	/**
	 * 保存全球指数数据
	 * 
	 * @param data
	 */
	public void insertIndexGlobal(JsonIndexDataTrendsResp data) {
		// The transaction opens before the null check, so the early return must commit and end it
		// to leave the database usable.
		db.beginTransaction();
		// A null response or trend list commits the empty transaction and writes nothing.
		if (data == null || data.rows == null) {
			db.setTransactionSuccessful();
			db.endTransaction();
			return;
		}

		JsonStockIndexTrends trends;
		int size = data.rows.size();
		for (int i = 0; i < size; i++) {
			trends = data.rows.get(i);
			ContentValues initialValues = new ContentValues();
			// Summary fields come from the response and repeat on every row; only index_date,
			// index_close and indx change per trend point.
			initialValues.put(KEY_MARKET, data.stockCode.market);
			initialValues.put(KEY_CODE, data.stockCode.getCode());
			initialValues.put(INDEX_INNERCODE, data.stockCode.getInnerCode());
			initialValues.put(INDEX_NAME, data.stockCode.name);
			initialValues.put(START_DATE, data.startDate);
			initialValues.put(END_DATE, data.endDate);
			initialValues.put(PRE_CLOSE, data.preClose);
			initialValues.put(KEY_OPEN, data.open);
			initialValues.put(KEY_HIGH, data.high);
			initialValues.put(KEY_LOW, data.low);
			initialValues.put(KEY_CLOSE, data.close);
			initialValues.put(INDEX_CHG, data.chg);
			initialValues.put(INDEX_CHGRATIO, data.chgRatio);
			initialValues.put(INDEX_DATE, trends.date);
			initialValues.put(INDEX_CLOSE, trends.close);
			initialValues.put(KEY_INDEX, i);
			db.insert("index_global_t", null, initialValues);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 保存指数细节行情
	 * 
	 * @param resp
	 */
	public void insertIndex(ReportIndexResp resp) {
		// Copies one index snapshot into a single index_t row; the table has no key, so each call
		// adds a row.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CODE, resp.retStock.stockCode.code);
		initialValues.put(KEY_MARKET, resp.retStock.stockCode.market);
		initialValues.put(KEY_NAME, resp.retStock.name);
		initialValues.put(KEY_DATE, resp.i_retDate);
		initialValues.put(KEY_TIME, resp.i_retTime);
		initialValues.put(KEY_OPEN, resp.i_retOpen);
		initialValues.put(KEY_HIGH, resp.i_retHigh);
		initialValues.put(KEY_LOW, resp.i_retLow);
		initialValues.put(KEY_CLOSE, resp.i_retClose);
		initialValues.put(KEY_YESTERDAY, resp.i_retYesterdayClose);
		initialValues.put(KEY_VOLUME, resp.l_retVolume);
		initialValues.put(KEY_VALUE, resp.l_retValue);
		initialValues.put(UP_NUM, resp.sh_retUpNum);
		initialValues.put(EQUAL_NUM, resp.sh_retEqualNum);
		initialValues.put(DOWN_NUM, resp.sh_retDownNum);

		db.insert("index_t", null, initialValues);
	}

	/**
	 * 保存股票细节行情
	 * 
	 * @param resp
	 */
	public void insertStock(ReportResp resp) {
		// The snapshot fields are put once and stay in the ContentValues while the loop overwrites
		// the five order-book fields and indx for each level, so N levels give N rows with indx 0
		// to N-1.
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_CODE, resp.retStock.stockCode.code);
		initialValues.put(KEY_MARKET, resp.retStock.stockCode.market);
		initialValues.put(KEY_NAME, resp.retStock.name);
		initialValues.put(KEY_DATE, resp.i_retDate);
		initialValues.put(KEY_TIME, resp.i_retTime);
		initialValues.put(KEY_OPEN, resp.i_retOpen);
		initialValues.put(KEY_HIGH, resp.i_retHigh);
		initialValues.put(KEY_LOW, resp.i_retLow);
		initialValues.put(KEY_CLOSE, resp.i_retClose);
		initialValues.put(KEY_YESTERDAY, resp.i_retYesterdayClose);
		initialValues.put(KEY_VOLUME, resp.l_retVolume);
		initialValues.put(KEY_VALUE, resp.l_retValue);
		initialValues.put(WEI_BI, resp.i_retWeibi);
		initialValues.put(LIANG_BI, resp.i_retLiangbi);
		initialValues.put(AVERAGE_PRICE, resp.i_retAveragePrice);
		initialValues.put(TURNOVER, resp.i_retTurnover);
		initialValues.put(INNER_VOLUME, resp.l_retInnerVolume);
		initialValues.put(OUTTER_VOLUME, resp.l_retOutterVolume);
		initialValues.put(PRICE_NUM, resp.i_retPriceNum);

		// All level rows are written in one transaction, so readers see either none or all of
		// them.
		db.beginTransaction();
		for (int i = 0; i < resp.retReportPriceData.length; i++) {
			initialValues.put(BUY_PRICE, resp.retReportPriceData[i].i_buyPrice);
			initialValues.put(BUY_VOLUME,
					resp.retReportPriceData[i].i_buyVolume);
			initialValues.put(SELL_PRICE,
					resp.retReportPriceData[i].i_sellPrice);
			initialValues.put(SELL_VOLUME,
					resp.retReportPriceData[i].i_sellVolume);
			initialValues.put(KEY_INDEX, i);
			db.insert("stock_t", null, initialValues);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 保存分时Index数据
	 * 
	 * @param resp
	 */
	public void insertRT(RtResp resp) {
		// Writes the intraday summary and its points in one transaction. It needs open() to have
		// run first, because the points go through ih and the column positions that open() set.
		db.beginTransaction();
		ContentValues initialValues = new ContentValues();
		String code = resp.retStock.stockCode.code;
		byte market = resp.retStock.stockCode.market;
		initialValues.put(KEY_CODE, code);
		initialValues.put(KEY_MARKET, market);
		initialValues.put(KEY_NAME, resp.retStock.name);
		initialValues.put(KEY_DATE, resp.retDate);
		initialValues.put(KEY_YESTERDAY, resp.retYesterdayClose);
		initialValues.put(KEY_OPEN, resp.retOpen);
		initialValues.put(KEY_HIGH, resp.retHigh);
		initialValues.put(KEY_LOW, resp.retLow);
		initialValues.put(KEY_CLOSE, resp.retClose);
		initialValues.put(KEY_VOLUME, resp.retVol);
		initialValues.put(KEY_VALUE, resp.retValue);
		initialValues.put(WEI_BI, resp.retWeibi);
		initialValues.put(LIANG_BI, resp.retLiangbi);
		initialValues.put(AVERAGE_PRICE, resp.retAveragePrice);
		initialValues.put(TURNOVER, resp.retTurnOver);
		initialValues.put(KEY_INDEX, resp.retLastValidIndex);
		// Keeps rt_index_t at one row per pair by updating an existing row instead of inserting a
		// second.
		if (isDataExistByCodeAndMarket("rt_index_t", code, market)) {
			String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
			String[] whereArgs = { code, String.valueOf(market) };
			db.update("rt_index_t", initialValues, where, whereArgs);
		} else
			db.insert("rt_index_t", null, initialValues);

		// 分时明细逐条写入 rt_data_t
		for (int i = 0; i < resp.retRtLineDataArray.length; i++) {
			if (resp.retRtLineDataArray[i] == null)
				continue;

			// Each point goes through the prepared InsertHelper rather than a fresh insert; a null
			// entry is skipped, so its indx value is simply missing from the table.
			ih.prepareForInsert();
			ih.bind(keyCode, code);
			ih.bind(keyMarket, market);
			ih.bind(keyPrice, resp.retRtLineDataArray[i].price);
			ih.bind(keyAveragePrice, resp.retRtLineDataArray[i].maPrice);
			ih.bind(keyVolume, resp.retRtLineDataArray[i].volume);
			// indx is the array position, not a running count, so with a null at position 2 the
			// stored indexes are 0, 1, 3 and onward.
			ih.bind(keyIndex, i);

			ih.execute();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 删除rt行情
	 * 
	 * @param code
	 * @param market
	 * @param index
	 */
	public void deleteRTDataByIndex(String code, Byte market, int index) {
		// Removes the points of one code and market from position index on; for index 10 rows with
		// indx 10, 11 and higher go while 0 to 9 stay.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=? and " + KEY_INDEX + ">=?";
		String[] whereArgs = { code, String.valueOf(market), String.valueOf(index) };
		db.delete("rt_data_t", where, whereArgs);
	}

	/**
	 * 打开数据库
	 * 
	 * @return
	 * @throws SQLException
	 */
	public MyStockDbMgr open() throws SQLException {
		// Obtaining the writable database is what triggers onCreate or onUpgrade on the helper.
		db = dbHelper.getWritableDatabase();
		// The column positions are looked up again on every open, since a new InsertHelper is
		// built for the new handle.
		ih = new DatabaseUtils.InsertHelper(db, "rt_data_t");
		keyCode = ih.getColumnIndex(KEY_CODE);
		keyMarket = ih.getColumnIndex(KEY_MARKET);
		keyPrice = ih.getColumnIndex(KEY_PRICE);
		keyAveragePrice = ih.getColumnIndex(AVERAGE_PRICE);
		keyVolume = ih.getColumnIndex(KEY_VOLUME);
		keyIndex = ih.getColumnIndex(KEY_INDEX);
		return this;
	}

	/**
	 * Inserts the stock at a caller-chosen position and returns the new row id, or -1 when the
	 * insert fails, for example on a code and market already in the list.
	 */
	public long insertMyStockEntry(Stock stock, int index) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_CODE, stock.stockCode.code);
		initialValues.put(KEY_NAME, stock.name);
		initialValues.put(KEY_MARKET, stock.stockCode.market);
		initialValues.put(KEY_YESTERDAY, stock.yesterday);
		initialValues.put(KEY_OPEN, stock.open);
		initialValues.put(KEY_HIGH, stock.high);
		initialValues.put(KEY_LOW, stock.low);
		initialValues.put(KEY_CLOSE, stock.close);
		initialValues.put(KEY_VOLUME, stock.volume);
		initialValues.put(KEY_VALUE, stock.value);
		initialValues.put(KEY_INDEX, index);
		initialValues.put(KEY_ADD_FLAG, stock.stockCode.flag);

		return db.insert("my_stock_t", null, initialValues);
	}

	public boolean insertMyStockEntry(Stock stock) {
		Cursor cursor = this.getMyStockEntryAllStock();
		// The new entry's position is the current row count, so with 3 rows on the list it gets
		// indx 3, at the end.
		int index = cursor.getCount();
		if (cursor != null)
			cursor.close();

		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_CODE, stock.stockCode.code);
		initialValues.put(KEY_NAME, stock.name);
		initialValues.put(KEY_MARKET, stock.stockCode.market);
		initialValues.put(KEY_YESTERDAY, stock.yesterday);
		initialValues.put(KEY_OPEN, stock.open);
		initialValues.put(KEY_HIGH, stock.high);
		initialValues.put(KEY_LOW, stock.low);
		initialValues.put(KEY_CLOSE, stock.close);
		initialValues.put(KEY_VOLUME, stock.volume);
		initialValues.put(KEY_VALUE, stock.value);
		initialValues.put(KEY_INDEX, index);
		initialValues.put(KEY_ADD_FLAG, stock.stockCode.flag);

		// True when a row was added; a duplicate code and market fails the key and gives false.
		return -1 != db.insert("my_stock_t", null, initialValues);
	}

	/**
	 * 删除自选股
	 * 
	 * @param code
	 * @param market
	 * @return
	 */
	public boolean removeMyStockEntry(String code, int market) {
		// True when at least one row matched the code and market; the other entries keep their
		// indx values.
		return db.delete("my_stock_t", KEY_CODE + " = ? and "
				+ KEY_MARKET + " = ?", new String[] { String.valueOf(code),
				String.valueOf(market) }) > 0;
	}

	/**
	 * 删除自选股，并更新index
	 * 
	 * @param code
	 * @param market
	 * @param index
	 * @return
	 */
	public boolean removeMyStockEntry(String code, int market, int index) {
		boolean b_return = db.delete("my_stock_t", KEY_CODE + " = ? and "
				+ KEY_MARKET + " = ?", new String[] { String.valueOf(code),
				String.valueOf(market) }) > 0;
		// Closes the gap left by the removed entry: with indx 0 to 4 and index 2, entries 3 and 4
		// become 2 and 3. The shift runs whether or not a row was deleted.
		db.execSQL("update my_stock_t set " + KEY_INDEX + " = "
				+ KEY_INDEX + " -1 " + " where " + KEY_INDEX +" > "+String.valueOf(index)+";");

		return b_return;
	}

	/**
	 * Deletes by position without renumbering the rest, so a gap remains in indx.
	 */
	public boolean removeEntry(int nIndx) {
		return db.delete("my_stock_t", KEY_INDEX + "=" + String.valueOf(nIndx),
				null) > 0;
	}

	/**
	 * 清空一张表
	 * 
	 * @param table_name
	 * @return
	 */
	public boolean removeAllEntry(String table_name) {
		// Deletes every row of the named table and returns true only when at least one row was
		// removed.
		return db.delete(table_name, null, null) > 0;
	}

	/**
	 * All rows and columns of the named table in storage order; getTableSize counts through it.
	 */
	public Cursor getAllEntries(String table_name) {
		return db.query(table_name, null, null, null, null, null, null);
	}

	/**
	 * 按代码和市场查询自选股
	 * 
	 * @param code
	 * @param market
	 * @return
	 */
	public Cursor getEntry(String code, int market) {
		// The key allows at most one matching row, so the ordering rarely has more than one row to
		// sort.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { String.valueOf(code), String.valueOf(market) };
		return db.query("my_stock_t", null, where, whereArgs, null, null,
				KEY_INDEX + " ASC");
	}

	/**
	 * 返回自选股的标识
	 * 
	 * @return
	 */
	public Cursor getEntryAllStockCode() {
		// Only the code, market and flag columns, in watchlist order; rows whose indx is NULL,
		// such as the seed rows, sort first under ASC.
		String order = KEY_INDEX + " ASC";
		Cursor mCursor = db.query("my_stock_t", new String[] { KEY_CODE,
				KEY_MARKET, KEY_ADD_FLAG }, null, null, null, null, order);
		if (mCursor != null) {
			// The cursor is returned already on its first row; on an empty list moveToFirst
			// returns false and there is no row to read.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * 得到自选股的所有信息
	 * 
	 * @return
	 */
	public Cursor getMyStockEntryAllStock() {
		String order = KEY_INDEX + " ASC";
		Cursor mCursor = db.query("my_stock_t", null, null, null, null, null,
				order);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * 得到某条股票的信息
	 * 
	 * @param index
	 * @return
	 */
	public Cursor getMyStockEntry(int index) {
		// Matches rows whose indx equals the given position; since indx is not a key, more than
		// one row can match.
		String where = KEY_INDEX + "=" + String.valueOf(index);
		return db.query("my_stock_t", null, where, null, null, null,
				null);
	}

	/**
	 * 更新股票信息
	 * 
	 * @param stock
	 */
	public void updateMyStockEntry(Stock stock) {
		// Refreshes the stored quote and name of a watchlist entry while keeping its position.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { String.valueOf(stock.stockCode.code),
				String.valueOf(stock.stockCode.market) };

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, stock.name);
		initialValues.put(KEY_YESTERDAY, stock.yesterday);
		initialValues.put(KEY_OPEN, stock.open);
		initialValues.put(KEY_HIGH, stock.high);
		initialValues.put(KEY_LOW, stock.low);
		initialValues.put(KEY_CLOSE, stock.close);
		initialValues.put(KEY_VOLUME, stock.volume);
		initialValues.put(KEY_VALUE, stock.value);
		initialValues.put(KEY_ADD_FLAG, stock.stockCode.flag);

		db.update("my_stock_t", initialValues, where, whereArgs);
	}

	/**
	 * 更新自选股信息，自选股的代码和市场为标识
	 * 
	 * @param stock
	 * @param index
	 */
	public void updateMyStockEntry(Stock stock, int index) {
		// Same as the previous update but also moves the entry to the given position; the entries
		// around it are not renumbered.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { String.valueOf(stock.stockCode.code),
				String.valueOf(stock.stockCode.market) };

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, stock.name);
		initialValues.put(KEY_YESTERDAY, stock.yesterday);
		initialValues.put(KEY_OPEN, stock.open);
		initialValues.put(KEY_HIGH, stock.high);
		initialValues.put(KEY_LOW, stock.low);
		initialValues.put(KEY_CLOSE, stock.close);
		initialValues.put(KEY_VOLUME, stock.volume);
		initialValues.put(KEY_VALUE, stock.value);
		initialValues.put(KEY_INDEX, index);
		initialValues.put(KEY_ADD_FLAG, stock.stockCode.flag);

		db.update("my_stock_t", initialValues, where, whereArgs);
	}
	/**
	 * 更新自选股的排列位置
	 * @param code
	 * @param market
	 * @param index
	 */
	public void updateMyStockEntry(String code, int market, int index) {
		// Changes only the position of one entry, leaving its quote fields as they are.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { String.valueOf(code), String.valueOf(market) };

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_INDEX, index);

		db.update("my_stock_t", initialValues, where, whereArgs);
	}
	
	/**
	 * 判断某一位置是否含有信息
	 * 
	 * @param nIndx
	 * @return
	 */
	public boolean isIndexExist(String tableName, int nIndx) {
		// True when any row of the table has the given indx.
		Cursor cursor = db.query(tableName, null, KEY_INDEX + "=" + nIndx,
				null, null, null, null);

		boolean b_return = cursor.getCount() > 0;
		if (cursor != null)
			cursor.close();
		return b_return;
	}

	/**
	 * Existence check on the blob cache that insertBlob uses to keep the first bytes stored for a
	 * URL.
	 */
	public boolean isUrlExist(String url) {
		Cursor cursor = db.query("blob_t", null, URL + "=?",
				new String[] { url }, null, null, null);

		boolean b_return = cursor.getCount() > 0;
		if (cursor != null)
			cursor.close();
		return b_return;
	}

	/**
	 * 判断某条表中是否含有data_code and market
	 * 
	 * @param code
	 * @param market
	 * @return
	 */
	public boolean isDataExistByCodeAndMarket(String tableName, String code,
			Byte market) {
		// Shared existence check behind the update-or-insert choice in saveMemo, insertRT and
		// insertOrUpdateIndex.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { code, String.valueOf(market) };
		Cursor cursor = db.query(tableName, null, where, whereArgs, null, null,
				null);
		boolean b_return = cursor.getCount() > 0;
		if (cursor != null)
			cursor.close();
		return b_return;
	}

	/**
	 * 通过code and market得到自选股信息
	 * 
	 * @param tableName
	 *            （my_stock_t或index_t）
	 * @param code
	 * @param market
	 * @return
	 */
	public Cursor queryDataByCodeAndMarket(String tableName, String code,
			Byte market) {
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { code, String.valueOf(market) };
		// Ordered by indx, which suits tables holding many rows per pair such as stock_t and
		// rt_data_t.
		return db.query(tableName, null, where, whereArgs, null, null,
				KEY_INDEX + " ASC");
	}

	public Cursor queryDataByCodeAndMarketNoneIndex(String tableName,
			String code, Byte market) {
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { code, String.valueOf(market) };
		// Same filter with no ordering, for tables that hold a single row per pair.
		return db.query(tableName, null, where, whereArgs, null, null,
				null);
	}

	/**
	 * One row for each code and market. Ordering is by indx, descending.
	 */
	public Cursor queryDataGroupByCodeAndMarket(String tableName) {

		// A bare column in an SQLite GROUP BY takes its value from a single row of the group, and
		// the query does not choose which one.
		return db.query(tableName, null, null, null, KEY_CODE + "," + KEY_MARKET, null,
				KEY_INDEX + " DESC");
	}

	/**
	 * 删除某条股票
	 * 
	 * @param tableName
	 * @param code
	 * @param market
	 */
	public void deleteDataByCodeAndMarket(String tableName, String code,
			Byte market) {
		// Deletes every row of the pair in the named table, so in stock_t or rt_data_t all levels
		// or points go together.
		String where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
		String[] whereArgs = { code, String.valueOf(market) };
		db.delete(tableName, where, whereArgs);
	}

	/**
	 * 插入或更新指数信息
	 * 
	 * @param index
	 * @param data
	 * @return
	 */
	public int insertOrUpdateIndex(int index, StockIndexData data) {
		// Returns the number of updated rows when index_t already has the pair, otherwise the row
		// id from insert cast to int, or -1 when the insert fails.
		String where = null;
		int counts = 0;
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_CODE, data.mStock.stockCode.code);
		initialValues.put(KEY_NAME, data.mStock.name);
		initialValues.put(KEY_MARKET, data.mStock.stockCode.market);
		initialValues.put(KEY_GROUP_NAME, data.GroupName.toString());
		initialValues.put(KEY_YESTERDAY, data.yesterdayClose);
		initialValues.put(KEY_OPEN, data.open);
		initialValues.put(KEY_HIGH, data.high);
		initialValues.put(KEY_LOW, data.low);
		initialValues.put(KEY_CLOSE, data.close);
		initialValues.put(KEY_VOLUME, data.volume);
		initialValues.put(KEY_VALUE, data.value);
		initialValues.put(KEY_INDEX, index);
		initialValues.put(KEY_RADIO, data.upDownRatio);

		byte market = data.mStock.stockCode.market;
		String code = data.mStock.stockCode.code;

		// Only the first index_t row of a pair is checked for; the update then rewrites every row
		// that matches the pair.
		if (isDataExistByCodeAndMarket("index_t", code, market)) {
			where = KEY_CODE + "=? and " + KEY_MARKET + "=?";
			String[] whereArgs = { code, String.valueOf(market) };
			counts = db.update("index_t", initialValues, where, whereArgs);
		} else
			counts = (int) db.insert("index_t", null, initialValues);
		return counts;
	}

	/**
	 * 查询指数记录
	 * 
	 * @return
	 */
	public Cursor queryGlobalIndex() {
		// Market 0 rows count as global indexes; queryDomesticIndex returns every other market.
		return db.query("index_t", null, KEY_MARKET + "=0", null, null, null,
				KEY_INDEX + " ASC");
	}

	/**
	 * 查询国内指数记录
	 * 
	 * @return
	 */
	public Cursor queryDomesticIndex() {
		// The complement of queryGlobalIndex: every index_t row whose market is not 0, in indx
		// order.
		return db.query("index_t", null, KEY_MARKET + "!=0", null, null,
				null, KEY_INDEX + " ASC");
	}

	/**
	 * 返回某张表的长度
	 * 
	 * @return
	 */
	public int getTableSize(String tableName) {
		int nIndex;

		// The count comes from a full query of the table, and the cursor is closed before the
		// count is returned.
		Cursor cursor = getAllEntries(tableName);
		nIndex = cursor.getCount();
		if (cursor != null)
			cursor.close();
		return nIndex;
	}

	/**
	 * Reads the shared flag that onCreate sets; it stays true until setFirstFalse is called, for
	 * every instance.
	 */
	public boolean isFistCreate() {
		return JRJDbHelper.b_first;
	}

	/**
	 * Clears the shared flag for all instances, so later calls to isFistCreate return false until
	 * a new database is created.
	 */
	public void setFirstFalse() {
		JRJDbHelper.b_first = false;
	}
}
