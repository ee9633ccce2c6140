/*
 * Holds a downloaded response body as a byte array and turns it into a UTF-8 string, a decoded
 * Bitmap or a BitmapDrawable; ASIHTTPRequest fills it and the ad views read it through the static
 * helpers.
 */
package com.quanorio.android.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.UnsupportedEncodingException;

public class ASIData {
	private byte[] data;

	public ASIData() {

	}

	/**
	 * False both for a null array and for a zero-length one.
	 */
	public boolean hasData() {
		return getData() != null && getData().length > 0;
	}

	public static String dataToString(ASIData data) {
		String s = null;
		try {
			s = new String(data.getData(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}

	public static Bitmap dataToBitmap(ASIData data) {
		return BitmapFactory.decodeByteArray(data.getData(), 0,
				data.getData().length);
	}

	public static Drawable dataToDrawable(ASIData data) {
		return new BitmapDrawable(dataToBitmap(data));
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
