/*
 * Banner view that loads an ad description, then its image, and acts on taps. It starts hidden;
 * show(productId) fetches JSON from AdUrl and reads the image URL, an action type and a field
 * value, then fetches the image and only after that becomes visible and clickable. A tap opens the
 * image in a large dialog, opens LargeAdActivity, or offers a download, each using the field
 * value.
 */
package com.quanorio.android.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quanorio.android.pad.common.JSONObject;

import java.net.URLConnection;

import org.json.JSONException;

public class AdLayout extends FrameLayout implements
		View.OnClickListener, ASIHTTPRequestDelegate {

	private ImageView mAdImage;
	private String url ;
	private String field, imgUrl;
	private int type = 0;
	private AdLargeDialog largeDialog;
	/**
	 * Stays true until the image request succeeds; onClick ignores taps while it is true.
	 */
	private boolean isLoading = true ;

	

	public AdLayout(Context context) {
		super(context);
		init();
	}

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mAdImage = new ImageView(getContext());
		mAdImage.setOnClickListener(this);
		mAdImage.setTag("adImage");
		addView(mAdImage);
		hide();
	}

	public void show(String productId) {
		url = AdUrl.getUrl(getContext(), "json", productId) ; 
		ASIHTTPRequest request = new ASIHTTPRequest(url , this);
		request.startAsync();	
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if(v.getTag().equals("adImage") && !isLoading){
			UpdateDownloadAsyncTask.count(getContext(), "ad_count");
			imageClick();
		}
	}

	private void imageClick() {
		// Type 1 uses field as an image URL, type 2 passes it to the activity as the extra named
		// url, type 3 passes it to the download task; 0 or any other value does nothing.
		switch (type) {
		case 1:
			// The first tap only constructs the dialog, whose own download then shows it; later
			// taps call show(), which shows it or downloads again if the first load failed.
			if (largeDialog == null) {
				largeDialog = new AdLargeDialog(getContext(), field);
			} else {
				largeDialog.show();
			}
			break;
		case 2:
			Intent intent = new Intent(getContext(),
					LargeAdActivity.class);
			intent.putExtra("url", field);
			getContext().startActivity(intent);
			break;
		case 3:
			new AlertDialog.Builder(getContext()).setTitle("请问是否下载安装快赢免费版？")
			.setCancelable(true).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					new UpdateDownloadAsyncTask(getContext(), field).execute();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}).create().show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPreRequest() {

	}

	@Override
	public void onReceiveData(URLConnection conn, int len) {
	
	}

	@Override
	public void onReceiveError(String s) {
		// An error on the JSON request keeps the view hidden; errors on the image request are
		// ignored, so the view stays hidden then too.
		hide();
	}

	@Override
	public void onFinishReceived(ASIData data) {
		String json = ASIData.dataToString(data);
		try {
			JSONObject js = new JSONObject(json);
			imgUrl = js.optString("img");
			type = js.optInt("type");
			field = js.optString("field");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ASIHTTPRequest request = new ASIHTTPRequest(imgUrl, new ASIHTTPRequestDelegate() {

			@Override
			public void onReceiveError(String s) {
			
			}
			
			@Override
			public void onReceiveData(URLConnection conn, int len) {
				
			}
			
			@Override
			public void onPreRequest() {
				
			}
			
			@Override
			public void onFinishReceived(ASIData data) {
		
				setVisibility(View.VISIBLE);
				mAdImage.setImageBitmap(ASIData.dataToBitmap(data));
				isLoading  = false ;
			}
		});
		request.startAsync();
	}
}
