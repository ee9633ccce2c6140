package com.quanorio.android.phone.jrjjoke;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.quanorio.android.ad.UpdateDownloadAsyncTask;

/**
 * About screen with links to related apps. Each button either opens a page or asks before starting
 * an UpdateDownloadAsyncTask.
 */
public class InfoActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		
		ImageButton concernBtn = (ImageButton) findViewById(R.id.concern);
		concernBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.concern_url)));  
				// Targets the stock browser activity directly. Where a device has none, the system
				// picks a handler for the URL.
				it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				try {
					startActivity(it);
				} catch (ActivityNotFoundException e) {
					it.setComponent(null);
					startActivity(it);
				}
			}
		});
		
		ImageButton smallAmountBtn = (ImageButton) findViewById(R.id.jrj_iphone);
		smallAmountBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Asks for confirmation first. Only the positive button starts the download of the
				// jrj_small_amount_url package.
				AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this);
				builder.setTitle("请问是否下载安装快赢免费版？")
				       .setCancelable(true)
				       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   (new UpdateDownloadAsyncTask(InfoActivity.this,getResources().getString(R.string.jrj_small_amount_url))).execute();
				           }
				       })
				       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
				AlertDialog alert = builder.create();
                alert.show();
			}
		});
		
//		快赢免费版
		ImageButton jrjFreeBtn = (ImageButton) findViewById(R.id.jrj_ipad);
		jrjFreeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int mainVer = 0; //主版本号
				// Reads the number before the first dot of the release string: "4.0.3" gives 4,
				// "2.3.6" gives 2 and "15" gives 15.
				try {
					// A release that does not start with a number throws NumberFormatException and
					// leaves mainVer at 0, which counts as too low.
					mainVer = Integer.parseInt(android.os.Build.VERSION.RELEASE.split("\\.")[0]);
				} catch (NumberFormatException e) {
				}
				// Only major version 3 and above download the jrj_free_pad_url package. Others
				// just get the version_low toast.
				if(mainVer > 2) {
					(new UpdateDownloadAsyncTask(InfoActivity.this,getResources().getString(R.string.jrj_free_pad_url))).execute();
					
				} else {
					Toast.makeText(InfoActivity.this, getResources().getString(R.string.version_low), Toast.LENGTH_SHORT).show();	
				}
			}
		});
	
	}
}
