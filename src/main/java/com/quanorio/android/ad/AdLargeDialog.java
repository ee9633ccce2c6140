/*
 * Shows a downloaded image in a title-less dialog sized to the image. Building the dialog starts
 * the download at once; a progress dialog covers the wait, and on success the bitmap is set and
 * the dialog shows itself. Until an image has loaded, show() downloads again instead of showing,
 * and a failure offers a retry that downloads again.
 */
package com.quanorio.android.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.net.URLConnection;

public class AdLargeDialog extends Dialog implements ASIHTTPRequestDelegate {
	String imageUrl;
	ProgressDialog progressDialog;
	ImageView mImageView;
	boolean isload = false;

	public AdLargeDialog(Context context, String imgUrl) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		mImageView = new ImageView(context);
		setContentView(mImageView);
		this.imageUrl = imgUrl;
		getAdImage();
	}

	private void getAdImage() {
		ASIHTTPRequest request = new ASIHTTPRequest(imageUrl, this);
		request.startAsync();
	}

	/**
	 * The success path reaches here from onFinishReceived through show(int, int) after isload is
	 * set, so super.show() runs.
	 */
	@Override
	public void show() {
		if (isload) {
			super.show();
		} else {
			getAdImage();
		}
	}

	/**
	 * Width and height are the bitmap's pixel size, so a 300 by 200 image gives a 300 by 200
	 * window centred on screen with a transparent background.
	 */
	public void show(int width, int height) {
		show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.y = 0;
		params.width = width;
		params.height = height;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	public void onPreRequest() {
		Log.e("kl", "on pre request");
		// One progress dialog is reused across retries and shown again only if it is hidden.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getContext());
			progressDialog.setMessage("请稍候，正在加载");
			progressDialog.show();
		} else if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void onReceiveData(URLConnection conn, int len) {
	}

	@Override
	public void onReceiveError(String s) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The retry button starts a fresh request, which brings the progress dialog back through
		// onPreRequest.
		new AlertDialog.Builder(getContext()).setTitle("加载失败").setCancelable(true)
				.setPositiveButton("重试", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AdLargeDialog.this.getAdImage();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create().show();
	}

	@Override
	public void onFinishReceived(ASIData data) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Bitmap bm = ASIData.dataToBitmap(data);
		// Bytes that are no image fail the load like a network error.
		if (bm == null) {
			onReceiveError(null);
			return;
		}
		mImageView.setImageBitmap(bm);
		isload = true;
		show(bm.getWidth(), bm.getHeight());
	}

}
