/*
 * Runs one HTTP GET on its own thread and reports progress through an ASIHTTPRequestDelegate.
 * startAsync calls onPreRequest on the caller's thread, then run reads the whole body into memory.
 * Every outcome is posted as a message to the Handler, so onReceiveData, onReceiveError and
 * onFinishReceived run on the thread that built the request, not on the worker thread.
 */
package com.quanorio.android.ad;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class ASIHTTPRequest extends Thread {
	private static final int CONN_ERROR = 0;
	private static final int CONN_FINISHED = 1;
	private static final int CONN_RECEIVING = 2;
	private String url;
	private HttpURLConnection connection = null;
	private ASIHTTPRequestDelegate delegate;

	public ASIHTTPRequest() {

	}

	public ASIHTTPRequest(String url, ASIHTTPRequestDelegate delegate) {
		this.url = url;
		this.delegate = delegate;

	}

	/**
	 * Does nothing unless both url and delegate are set; as a Thread, each instance can be started
	 * only once, so a second call throws IllegalThreadStateException.
	 */
	public void startAsync() {
		if (delegate != null && url != null) {
			delegate.onPreRequest();
			start();
		}
	}

	public void startAsync(String url,ASIHTTPRequestDelegate delegate) {
		this.url = url;
		this.delegate = delegate;
		startAsync();
	}

	@Override
	public void run() {
		requestHttp();
	}

	private void requestHttp() {
		try {
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			// Any status other than 200, redirects included, is reported as an error and no body
			// is read.
			if (getConnection().getResponseCode() != HttpURLConnection.HTTP_OK) {
				sendMsg(CONN_ERROR);
			} else {
				InputStream is = getConnection().getInputStream();
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				ASIData asiData = new ASIData();
				while (true) {
					int len = is.read(buf);
					if (len == -1) {
						break;
					}
					bs.write(buf, 0, len);
					// Posts the same growing stream each time; its size is read when the message
					// is handled, so it can exceed the bytes read at the moment of sending.
					sendMsg(CONN_RECEIVING, bs);
				}
				bs.close();
				is.close();
				asiData.setData(bs.toByteArray());
				sendMsg(CONN_FINISHED, asiData);
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			sendMsg(CONN_ERROR);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			sendMsg(CONN_ERROR);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			sendMsg(CONN_ERROR);
		} catch (IOException e) {
			e.printStackTrace();
			sendMsg(CONN_ERROR);
		}finally{
			if (getConnection() != null) {
				getConnection().disconnect();
			}
		}
	}

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this object, and that thread must have one.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CONN_ERROR:
				if (delegate != null) {
					delegate.onReceiveError("加载失败");
				}
				break;
			case CONN_FINISHED:
				if (delegate != null) {
					delegate.onFinishReceived((ASIData) msg.obj);
				}
				break;
			case CONN_RECEIVING:
				if (delegate != null) {
					ByteArrayOutputStream bo = (ByteArrayOutputStream) msg.obj;
					delegate.onReceiveData(connection, bo.size());
				}
				break;
			}
		}

	};

	private void sendMsg(int what, Object obj) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}

	private void sendMsg(int what) {
		Message msg = new Message();
		msg.what  = what;
		handler.sendMessage(msg);
	} 

	public String getUrl() {
		return url;
	}

	public HttpURLConnection getConnection() {
		return connection;
	}

	public ASIHTTPRequestDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(ASIHTTPRequestDelegate delegate) {
		this.delegate = delegate;
	}

}
