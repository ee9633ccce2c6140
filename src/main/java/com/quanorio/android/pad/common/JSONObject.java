/*
 * Extends org.json.JSONObject so that reading a missing key returns a default instead of throwing.
 * get, getJSONArray and getJSONObject return null; getBoolean returns false; the numeric getters
 * return 0; getString returns "".
 */
package com.quanorio.android.pad.common;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Json拓展
 */
public class JSONObject extends org.json.JSONObject {


	public JSONObject(String json) throws JSONException {
		super(json);
	}

	@Override
	public Object get(String name) throws JSONException {
		// Keys that are present still go through the parent getter, so a value of the wrong type
		// still throws JSONException.
		return has(name) ? super.get(name) : null;
	}

	@Override
	public boolean getBoolean(String name) throws JSONException {
		return has(name) ? super.getBoolean(name) : false;
	}

	@Override
	public double getDouble(String name) throws JSONException {
		return has(name) ? super.getDouble(name) : 0;
	}

	@Override
	public int getInt(String name) throws JSONException {
		return has(name) ? super.getInt(name) : 0;
	}

	@Override
	public JSONArray getJSONArray(String name) throws JSONException {
		return has(name) ? super.getJSONArray(name) : null;
	}

	@Override
	public org.json.JSONObject getJSONObject(String name) throws JSONException {
		// A nested object comes back as a plain org.json.JSONObject, so reads on it lose these
		// defaults.
		return has(name) ? super.getJSONObject(name) : null;
	}

	@Override
	public long getLong(String name) throws JSONException {
		return has(name) ? super.getLong(name) : 0;
	}

	@Override
	public String getString(String name) throws JSONException {
		return has(name) ? super.getString(name) : "";
	}
	
}
