/*
 * Pairs access ordering with removeEldestEntry to keep a least-recently-used cache: each get or
 * put moves the entry to the tail, and a put that takes the size to 101 drops the head.
 */
package com.quanorio.android.pad.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DataMgr's in-memory blob cache, url to bytes. It is reached from the download threads, so its
 * methods are synchronized, and it keeps the MAX_ENTRIES most recently used blobs.
 */
public class BlobLinkedHashMap extends LinkedHashMap<String, byte[]> {

	private static final long serialVersionUID = 1L;

	private static final int MAX_ENTRIES = 100;

	public BlobLinkedHashMap() {
		// The third argument true orders entries by access instead of insertion.
		super(16, 0.75f, true);
	}

	@Override
	public synchronized byte[] get(Object url) {
		return super.get(url);
	}

	@Override
	public synchronized byte[] put(String url, byte[] blob) {
		return super.put(url, blob);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
		return size() > MAX_ENTRIES;
	}
}
