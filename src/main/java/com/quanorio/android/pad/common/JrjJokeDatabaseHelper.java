/*
 * Owns the SQLite file jrj_joke.db and its single joke table, which has one text column per
 * JrjJokeResp field plus an autoincrement _index key. The constructor opens a writable database at
 * once, which runs onCreate the first time, and every other method works on that one held handle.
 * Rows go in through insertTable with ContentValues built by the caller, optionally inside the
 * begin/set/end transaction wrappers. They come back through loadAll as JrjJokeResp objects in
 * insertion order.
 */
package com.quanorio.android.pad.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanorio.android.pad.model.resp.JrjJokeResp;

import java.util.ArrayList;

/**
 * 数据库帮助
 */
public class JrjJokeDatabaseHelper extends SQLiteOpenHelper {


	/**
	 * These column names double as ContentValues keys for insertTable, so callers must use them
	 * for values to land in the right columns.
	 */
	public static final String ID = "_id";
	public static final String INDEX = "_index";
	/**
	 * Table name, not a column.
	 */
	public static final String JOKE_T = "joke_t";
	public static final String CREATED_AT = "_created_at";
	public static final String TEXT = "_text";
	public static final String SOURCE = "_source";
	public static final String TRUNCATED = "_truncated";
	public static final String IN_REPLY_TO_STATUS_ID = "_in_reply_to_status_id";
	public static final String IN_REPLY_TO_USER_ID = "_in_reply_to_user_id";
	public static final String FAVORITED = "_favorited";
	public static final String IN_REPLY_TO_SCREEN_NAME = "_in_reply_to_screen_name";
	public static final String IMAGE_URL = "_image_url";
	public static final String RETWEET_DETAIL = "_retweet_detail";	
	
	private SQLiteDatabase db = null;

	public JrjJokeDatabaseHelper(Context ctx, int dbVer) {
		super(ctx, "jrj_joke.db", null, dbVer);
		// Opening here means construction does disk I/O and can throw SQLiteException; all methods
		// share this handle, and no method here closes it.
		db = this.getWritableDatabase();
	}
	
	public SQLiteDatabase getDb()
	{
		return db;
	}

	/*
	 * 删除表
	 */
	public void dropTable(String tableName)
	{
		// The name is concatenated into the SQL, so it must be a plain table identifier.
		String sql = "DROP TABLE IF EXISTS "+tableName;
	    db.execSQL(sql);
	}
	
	/*
	 * 是否有该记录
	 */
	public boolean isIndexExist(int index)
	{
		// Matches the _id text column, not the _index key; _id has no UNIQUE constraint, so
		// several rows may match, and any count above zero means present.
		String where = JrjJokeDatabaseHelper.ID + "=" + index;
		String sort = null;
		
		boolean isExist = false;
        Cursor c = db.query(JrjJokeDatabaseHelper.JOKE_T, null, where, null, null, null, sort);
        if (c.getCount() > 0)
        {
        	isExist = true;
        }
        
        if (c != null)
        {
        	c.close();
        	c = null;
        }
        return isExist;
	}
	
	/*
	 * 加载数据
	 */
	public ArrayList<JrjJokeResp> loadAll()
	{
        
		ArrayList<JrjJokeResp> jrjMsgs = new ArrayList<JrjJokeResp>();
        
		String where = null;
		// Ascending autoincrement _index returns rows in the order they were inserted; an empty
		// table gives an empty list, never null.
		String sort = JrjJokeDatabaseHelper.INDEX + " asc";
		
        Cursor c = db.query(JrjJokeDatabaseHelper.JOKE_T, null, where, null, null, null, sort);
        int rowCount = c.getCount();
        if (rowCount > 0) {
        	for(int i = 0; i < rowCount; i++) {
        		c.moveToPosition(i);
            
        		JrjJokeResp jrjMsg = new JrjJokeResp();            
                // Every column is read as a string, so SQL NULLs become null fields, and column
                // indexes are looked up again for each row.
                jrjMsg.created_at = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.CREATED_AT));
                jrjMsg.id = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.ID));            
                jrjMsg.text = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.TEXT));
                jrjMsg.source = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.SOURCE));
                jrjMsg.truncated = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.TRUNCATED));
                jrjMsg.in_reply_to_status_id = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.IN_REPLY_TO_STATUS_ID));
                jrjMsg.in_reply_to_user_id = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.IN_REPLY_TO_USER_ID));
                jrjMsg.favorited = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.FAVORITED));
                jrjMsg.in_reply_to_screen_name = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.IN_REPLY_TO_SCREEN_NAME));
                jrjMsg.image_url = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.IMAGE_URL));            
                jrjMsg.retweet_detail = c.getString(c.getColumnIndex(JrjJokeDatabaseHelper.RETWEET_DETAIL));
                jrjMsgs.add(jrjMsg);	
        	}
        }

        if (c != null)
        {
    	    c.close();
            c = null;
        }
    	return jrjMsgs;
	}

	/*
	 * 添加数据
	 */

	public void insertTable(ContentValues iValues)
	{
       	db.insert(JrjJokeDatabaseHelper.JOKE_T, null, iValues);
	}

	
	/**
	 * Without these wrappers each insert is its own transaction; inside them, a batch is committed
	 * at endTransaction only if setTransactionSuccessful was called first.
	 */
	public void beginTransaction()
	{
		db.beginTransaction();
	}
	
	public void setTransactionSuccessful()
	{
		db.setTransactionSuccessful();
	}
	
	public void endTransaction()
	{
		db.endTransaction();
	}
	
	public void setLockingEnabled(boolean lockFlag)
	{
		db.setLockingEnabled(lockFlag);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created; _index is the real key, while _id is ordinary
		// text that may repeat.
		db.execSQL("CREATE TABLE " + JOKE_T + " ( " +
		              INDEX + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				      ID + " TEXT, " +
		              CREATED_AT + " TEXT, " +
		              TEXT + " TEXT, " +
		              SOURCE + " TEXT, " +
		              TRUNCATED + " TEXT, " +
		              IN_REPLY_TO_STATUS_ID + " TEXT, " +
		              IN_REPLY_TO_USER_ID + " TEXT, " +
		              FAVORITED + " TEXT, " +
		              IN_REPLY_TO_SCREEN_NAME + " TEXT, " +
		              IMAGE_URL + " TEXT, " +		              
		              RETWEET_DETAIL + " TEXT);");					
	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}
	
	
}
