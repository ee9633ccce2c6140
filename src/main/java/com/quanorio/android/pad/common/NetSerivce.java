/*
 * Fetches a URL with 10-second connect and read timeouts and decodes the whole body as UTF-8,
 * turning non-200 statuses and exceptions into "" and disconnecting in every case.
 */
package com.quanorio.android.pad.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求
 */
public class NetSerivce {

	/**
	 * Returns the body of an HTTP GET, or "" on any failure; never null.
	 */
	public static String getHttpContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream; the > 0 test also stops on a 0-byte read.
			for (int len; (len = is.read(buffer)) > 0;) {
				out.write(buffer, 0, len);
			}
			is.close();
			// Decoding waits until the whole body is collected, so a multi-byte UTF-8 char split
			// across two 1024-byte reads still decodes whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
