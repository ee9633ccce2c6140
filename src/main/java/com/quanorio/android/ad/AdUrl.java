/*
 * Builds request URLs of the form base/productId/type/width.
 */
package com.quanorio.android.ad;

import android.content.Context;

public class AdUrl {
	
	private static String url = "https://ads.example:6768";
	
	public static String getImageUrl(String productId, String type , String width){
		return url+"/"+productId+"/"+type+"/"+width ;
	}
	
	/**
	 * Width is the screen width in pixels, so product p1 and type json on a 1080-pixel screen give
	 * base/p1/json/1080.
	 */
	public static String getUrl(Context context, String type, String productId) {
		return url + "/" + productId + "/" + type+ "/" + getWidthPixels(context);
	}
	
	public static int getWidthPixels(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}

}
