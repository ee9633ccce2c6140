/*
 * Shows jokes in a horizontally paged layout, one page per joke, and keeps a slider indicator and
 * the pages in step both ways. Jokes load from the local database first. A background fetch then
 * picks a weekday or weekend URL, keeps only entries not already in list, and passes them through
 * the shared newList field to a second task that stores them and puts them at the front. Click
 * counters kept in the count.pre preferences are sent in a login request on a later start and
 * reset once the server answers. The isRefresh flag keeps a refresh from starting while one is
 * running.
 */
package com.quanorio.android.phone.jrjjoke;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quanorio.android.ad.AdLayout;
import com.quanorio.android.pad.common.JrjJokeDatabaseHelper;
import com.quanorio.android.pad.common.NetConnection;
import com.quanorio.android.pad.common.NetSerivce;
import com.quanorio.android.pad.model.BodyFactory;
import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.req.LoginReq;
import com.quanorio.android.pad.model.resp.JrjJokeResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class JrjJokeActivity extends Activity {
	protected final String className = this.getClass().getSimpleName();
	/**
	 * Jokes shown, newest first; page index i shows list.get(i).
	 */
	private ArrayList<JrjJokeResp> list = new ArrayList<JrjJokeResp>();
	/**
	 * Shared between the two tasks: GetNewJokeAsyncTask fills it with unseen jokes, and
	 * UpdateJokeAsyncTask stores them and then clears it after moving them into list.
	 */
	private ArrayList<JrjJokeResp> newList = new ArrayList<JrjJokeResp>();
	
	// 产品及平台号
	public static final int PRODUCT_ID = 1012025;

	//记录下载数  preferences文件名称
	public static final String COUNT_PREFERENCES_FILE = "count.pre"; 
	private SharedPreferences config;
	/**
	 * lastCheck is the date of the last counter reset, and is null on first run; todayCheck is
	 * today as yyyy-MM-dd and becomes the new last date after a successful login.
	 */
	private String lastCheck,todayCheck;
	private int adCount,confirmCount,infoCount; //广告点击、下载确认个数和关于快赢界面的点击个数，调用LoginReq登陆接口时调用
		
	/*
	 * AD_BANNER_HEIGHT 广告图标显示高度 
	 * DIVISION_WIDTH 散列图标之间空隙值 
	 * */
	public static int AD_BANNER_HEIGHT = 48;
	public static int DIVISION_WIDTH = 60; 

	private AdLayout adBtn;
	private NetConnection nc;
	PageControlView pageControlView;
	LayoutInflater inflater;
	private ScrollLayout sl;
	private TextView tv;
	View view;
	private JrjJokeDatabaseHelper dbHelper;
	/**
	 * Keeps 1 if the package lookup fails; the value is passed to the database helper.
	 */
	protected static int versionCode = 1;
	private PackageManager pm;
	/**
	 * Starts true, so the refresh button does nothing until the fetch started in onCreate has
	 * finished.
	 */
	private boolean isRefresh=true;
	private ImageButton refreshBtn,infoBtn;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		inflater = LayoutInflater.from(this);
		pageControlView = (PageControlView) findViewById(R.id.pagecontrol);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		todayCheck = sdf.format(new Date());  //当前日期
		
		config = getSharedPreferences(COUNT_PREFERENCES_FILE, Context.MODE_PRIVATE);
		lastCheck = config.getString("last", null);
		// A missing last date marks the first run: the three counters are written as 0 and nothing
		// is sent.
		if(lastCheck == null){
			//首次激活
			config.edit().putInt("ad_count", 0).commit();
			config.edit().putInt("confirm_count", 0).commit();
			config.edit().putInt("info_count", 0).commit();
			config.edit().putString("last", todayCheck).commit();
		}else
		{
//			非首次激活
			adCount = config.getInt("ad_count", 0);
			confirmCount = config.getInt("confirm_count", 0);
			infoCount = config.getInt("info_count", 0);
			// Counters are sent only when at least one is non-zero, in the order ad, confirm,
			// info, and LoginAsyncTask appends them to the device string in that order.
			if ((adCount > 0) || (confirmCount > 0) || (infoCount > 0)) { 
				//点击广告还没有下载确认界面的确定按钮时，adCount>0;
				//广告下载结束confirmCount>0
				//infoCount 关于快赢打开点击数
			   (new LoginAsyncTask()).execute(adCount,confirmCount,infoCount);
			  
			}
		}
		
		sl = (ScrollLayout) findViewById(R.id.scrollLayout);
		// Swiping pages moves the slider, and dragging the slider scrolls the pages;
		// upChangeValues is empty, so releasing the slider does nothing further.
		sl.setListener(new IOnPageChangListener() {

			public void setLayout(int curNum) {
				// 滑动事件
				pageControlView.setCurrentPage(curNum);
			}
		});
		pageControlView.setListener(new PageControlView.IOnPageChangeValuesListener() {

			public void moveChangeValues(int num) {
				// 移动事件
				sl.setToScreen(num);
			}

			public void upChangeValues(int num) {
				// 单击事件
			}

		});
		adBtn = (AdLayout)findViewById(R.id.ad);
        adBtn.show(String.valueOf(PRODUCT_ID));
		
		refreshBtn=(ImageButton)findViewById(R.id.refresh);
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// isRefresh is true from onPreExecute of GetNewJokeAsyncTask until the new jokes are
				// stored and shown, so only one fetch and update runs at a time.
				if(!isRefresh)  //更新完成以后才可以继续点击
				(new GetNewJokeAsyncTask()).execute();
				
			}
		});
		
		infoBtn=(ImageButton)findViewById(R.id.info);
		infoBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Read from preferences rather than the field, so each click adds to the stored
				// count.
				infoCount = config.getInt("info_count", 0) + 1; //点击次数
				config.edit().putInt("info_count", infoCount).commit();
				
				startActivity(new Intent(JrjJokeActivity.this,InfoActivity.class));
			}
		});
		
		pm = getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		dbHelper = new JrjJokeDatabaseHelper(this, versionCode);
		// Cached jokes appear at once; the fetch below only adds ones not already in list.
		list=dbHelper.loadAll();
		loadJoke();
		(new GetNewJokeAsyncTask()).execute();

	}


	/**
	 * Closes the database opened in onCreate.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if(dbHelper!=null){
			dbHelper.close();
		}
	}

	/**
	 * 计算时间
	 * @return int 6-周末
	 */
	public static int dayForWeek() {
		int dayForWeek = 0;

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Calendar counts Sunday as 1 through Saturday as 7; this maps Monday to 1, Saturday to 6
		// and Sunday to 7, so a result of 6 or more means a weekend.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		return dayForWeek;
	}
	
    /**
     * Updates existing pages in place and inflates pages only for indexes with no child yet, so
     * after three new jokes go in front of seven old ones, pages 0 to 6 get new text and pages 7
     * to 9 are added. It ends on the first page in every case, including an empty list.
     */
    private void loadJoke()
    {
        int index=0;
        if(list!=null && list.size()>0){
			if(pageControlView!=null){
				pageControlView.setTotalPage(list.size());
			}
			for (JrjJokeResp data : list) {
				if (sl.getChildAt(index) == null) {
					getView(index,data);
				} else {
					tv = (TextView) sl.getChildAt(index).findViewById(R.id.content_txt);
					tv.setText(data.text);
				}
				index++;
			}
        }
        move2First();
    }
	private void getView(int index,JrjJokeResp data) {
		view = inflater.inflate(R.layout.content_layout, null);
		tv = (TextView) view.findViewById(R.id.content_txt);
		tv.setText(data.text);
		// Colors repeat every seven pages, so pages 0 and 7 share one; only newly inflated pages
		// get a color, and reused pages keep the color of their index.
		switch (index % 7) {
		case 0:
			tv.setBackgroundColor(0xffef6b36);
			break;
		case 1:
			tv.setBackgroundColor(0xffd32d27);
			break;
		case 2:
			tv.setBackgroundColor(0xffb83144);
			break;
		case 3:
			tv.setBackgroundColor(0xff864d91);
			break;
		case 4:
			tv.setBackgroundColor(0xff52589f);
			break;
		case 5:
			tv.setBackgroundColor(0xff0784b7);
			break;
		case 6:
			tv.setBackgroundColor(0xff249085);
			break;

		default:
			break;
		}
		sl.addView(view);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back on the first page ends the process, and on any other page it returns to the first
		// page; the key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sl != null) {
				if (sl.getCurScreen() == 0) {
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					move2First();
				}
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Keeps the indicator at page 0 together with the layout.
	 */
	private void move2First() {
		sl.move2First();
		pageControlView.setCurrentPage(0);
	}
	
	class GetNewJokeAsyncTask extends AsyncTask<Object, Object, ArrayList<JrjJokeResp>>{
		IProgressDialog dialog;
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new IProgressDialog(JrjJokeActivity.this);
			dialog.show(true, getResources().getString(R.string.joke_updating));
			isRefresh = true;
		}
		
		@Override
		protected ArrayList<JrjJokeResp> doInBackground(Object... params) {
            String url;
            // A dayForWeek of 6 or 7 picks the holiday URL.
            if(dayForWeek()>=6)
                url=getResources().getString(R.string.holiday_url);
            else
                url=getResources().getString(R.string.workday_url);
            String jsonString=NetSerivce.getHttpContent(url);
	        // If parsing fails, the JSONException is logged and newList is returned with whatever
	        // it already held.
	        try {
	            ArrayList<JrjJokeResp>  loadList=JrjJokeResp.parseData(jsonString);
                JrjJokeResp data;
	            for(int i=0;i<loadList.size();i++){
	                data=loadList.get(i);
	                // Membership is decided by list.contains, which uses JrjJokeResp.equals.
	                if(!list.contains(data)){
	                    newList.add(data);
	                }
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return newList;
		}

		@Override
		protected void onPostExecute(ArrayList<JrjJokeResp> result) {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// With new jokes, isRefresh stays true until UpdateJokeAsyncTask finishes. With none,
			// the same dialog is reopened without the bar, closes itself after 1000 ms, and
			// refresh is allowed again.
			if (result.size() > 0)
				(new UpdateJokeAsyncTask()).execute();
			else
				dialog.show(false, getResources().getString(R.string.no_more_joke), 1000);
			isRefresh = result.size() > 0;
		}

		
	}
	
	class UpdateJokeAsyncTask extends AsyncTask<Object, Object, ArrayList<JrjJokeResp>>{
		
		protected ArrayList<JrjJokeResp> doInBackground(Object... params) {
			try{
			// All inserts for one fetch run inside a single database transaction.
			dbHelper.beginTransaction();
			for(int i=0;i<newList.size();i++)
			{
			JrjJokeResp data=newList.get(i);
	    	ContentValues values = new ContentValues();
	    	values.put(JrjJokeDatabaseHelper.CREATED_AT, data.created_at);
    		values.put(JrjJokeDatabaseHelper.ID, data.id);
    		values.put(JrjJokeDatabaseHelper.TEXT, data.text);
    		values.put(JrjJokeDatabaseHelper.SOURCE, data.source);
    		values.put(JrjJokeDatabaseHelper.TRUNCATED, data.truncated);
    		values.put(JrjJokeDatabaseHelper.IN_REPLY_TO_STATUS_ID, data.in_reply_to_status_id);
    		values.put(JrjJokeDatabaseHelper.IN_REPLY_TO_USER_ID, data.in_reply_to_user_id);
    		values.put(JrjJokeDatabaseHelper.FAVORITED, data.favorited);
    		values.put(JrjJokeDatabaseHelper.IN_REPLY_TO_SCREEN_NAME, data.in_reply_to_screen_name);
    		values.put(JrjJokeDatabaseHelper.IMAGE_URL, data.image_url);
    		values.put(JrjJokeDatabaseHelper.RETWEET_DETAIL, data.retweet_detail);
			dbHelper.insertTable(values);
			}
			}finally{
				dbHelper.setTransactionSuccessful();
				dbHelper.endTransaction();
			}
			// Returns the shared newList itself, so clearing result in onPostExecute empties
			// newList for the next fetch.
			return newList;
		}

		@Override
		protected void onPostExecute(ArrayList<JrjJokeResp> result) {
			if (result.size() > 0) {
				// Index 0 puts the new jokes before the cached ones, then loadJoke rewrites the
				// pages.
				list.addAll(0, result);
				result.clear();
				loadJoke();
			}
			isRefresh=false;
		}
		
		
	}
	
	class LoginAsyncTask extends AsyncTask<Object, Object, Object>{
		
		protected ArrayList<JrjJokeResp> doInBackground(Object... params) {
			
			try {
				String server = getResources().getString(R.string.default_server);
				// The port string must parse as a short, or Short.valueOf throws.
				short port = Short.valueOf(getResources().getString(R.string.default_port));
				
				nc = new NetConnection(server, port);
				nc.connect(JrjJokeActivity.this);

				// 组登陆包
				LoginReq body = (LoginReq) BodyFactory.createBodyById(41001);
				TelephonyManager tm = (TelephonyManager) JrjJokeActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				// A null phone number or device id becomes an empty string, so the joined string
				// keeps the same number of fields.
				body.reqPhone = tm.getLine1Number() == null ? "" : tm.getLine1Number();
				StringBuffer sb = new StringBuffer();
				// Fields are joined with semicolons: device id, phone, model, SDK and release,
				// then each counter, so counters 2, 0, 1 make the string end in 2;0;1;.
				sb.append(tm.getDeviceId() == null ? "" : tm.getDeviceId()).append(";");
				sb.append(body.reqPhone).append(";");
				sb.append(android.os.Build.MODEL).append(";");  // 获取手机型号
				sb.append(android.os.Build.VERSION.SDK).append(";"); // 获取 SDK 版本字串
				sb.append(android.os.Build.VERSION.RELEASE).append(";"); // 源码控制版本
				for(Object obj: params)  //追加点击统计参数
					sb.append(obj.toString()).append(";");
				
				body.szDeviceId = sb.toString();//唯一的设备号
				
				// The body length is adjusted by the length of szDeviceId, so this must follow the
				// last change to that string.
				body.setBodyLength(body.getBodyLength() - 43 + body.szDeviceId.length());
				Log.d(className, body.szDeviceId);
				
				BodyList req = new BodyList();
				req.productId = PRODUCT_ID;
				req.encrypt = 0;
				req.addBody(body);
				// 发送请求
				BodyList resp = nc.processPackageList(req, JrjJokeActivity.this);
				// 判断返回值
				if (resp == null || resp.getBodyNum() == 0) {
					// A missing or empty reply leaves the counters and last date as they are, so
					// they are sent again on the next start.
					Log.e(className, "LoginAsyncTask receive null");
				}else{
					//发送成功次数清零
					config.edit().putInt("ad_count", 0).commit();
					config.edit().putInt("confirm_count", 0).commit();
					config.edit().putInt("info_count", 0).commit();
					config.edit().putString("last", todayCheck).commit();
				}
			} finally {
				// Disconnects whether or not the request succeeded.
				nc.disconnect();
			}
			// The return value is not used, because onPostExecute does nothing.
			return newList;
		}

		@Override
		protected void onPostExecute(Object result) {
			
		}
		
	}

	
}
