/*
 * Runs an install-package download in three phases. onPreExecute opens a non-cancelable horizontal
 * ProgressDialog. doInBackground streams the HTTP body to a file on external storage and publishes
 * percentages. onPostExecute dismisses the dialog and either shows a failure toast or counts the
 * confirm and fires an install intent. A null File is the only failure signal passed between the
 * phases, and execute belongs on the UI thread because onPreExecute builds the dialog there.
 */
package com.quanorio.android.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包: downloads the package at url with a progress dialog, saves it and opens the
 * installer on it. A finished download adds one to confirm_count in count.pre.
 */
public class UpdateDownloadAsyncTask extends AsyncTask<Object, Integer, File> {

	private Context context;
	private String url;
	private ProgressDialog progressDialog;

	public UpdateDownloadAsyncTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Adds one to a counter in count.pre, the file that the app reports at its next launch.
	 */
	static void count(Context context, String key) {
		// A missing key reads as 0, so the first call stores 1; commit writes before returning.
		SharedPreferences config = context.getSharedPreferences("count.pre", Context.MODE_PRIVATE);
		config.edit().putInt(key, config.getInt(key, 0) + 1).commit();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载，请稍候");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected File doInBackground(Object... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			// Any status but 200 returns null, which onPostExecute turns into the failure toast.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// getContentLength is -1 when the server sends no length; the check below then never
			// publishes and the bar stays at 0.
			int length = conn.getContentLength();
			// The name is the text after the last slash, so a url ending "/pkg/app.apk" gives
			// "app.apk"; a url ending in "/" gives an empty name and falls back to update.apk.
			String name = url.substring(url.lastIndexOf('/') + 1);
			File file = new File(Environment.getExternalStorageDirectory(), name.length() > 0 ? name : "update.apk");
			InputStream is = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int total = 0;
			for (int len; (len = is.read(buffer)) > 0;) {
				out.write(buffer, 0, len);
				total += len;
				if (length > 0) {
					// The long multiply keeps total * 100 from overflowing an int on large files:
					// total 1,500,000 of length 3,000,000 gives 50.
					publishProgress((int) (total * 100L / length));
				}
			}
			out.close();
			is.close();
			return file;
		} catch (Exception e) {
			// Every exception, including an unwritable external storage directory, ends as null
			// and so as the failure toast.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(File file) {
		// Only a dialog that is still showing is dismissed.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (file == null) {
			Toast.makeText(context, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		// The count is taken only after a file came back, so a failed download never adds to
		// confirm_count.
		count(context, "confirm_count");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK lets the install screen start even when context is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
