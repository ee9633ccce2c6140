/*
 * Callbacks of an ASIHTTPRequest: before start, per received chunk, then on error or completion.
 */
package com.quanorio.android.ad;

import java.net.URLConnection;

public interface ASIHTTPRequestDelegate {

	public abstract void onPreRequest();

	public abstract void onReceiveData(URLConnection conn, int len);

	public abstract void onReceiveError(String s);

	public abstract void onFinishReceived(ASIData data);
}
