/*
 * Fetches byte blobs for a list of URL strings off the main thread and hands them, in input order,
 * to an IDownloadBlob on completion. Each URL is looked up in DataMgr's in-memory map first, then
 * in its database, and is downloaded over HTTP only if both miss. A downloaded blob is written
 * back to either cache as the constructor flags say. The result has one entry per URL, null where
 * nothing was found or the download failed.
 */
package com.quanorio.android.pad.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.IDownloadBlob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BlobDownloadTask extends AsyncTask<String, Integer, ArrayList<byte[]>> {

	private final String className = this.getClass().getSimpleName();
	
	protected IDownloadBlob downloadBlob;
	
	DataMgr dm;
	
	/**
	 * When true, a freshly downloaded blob is stored through dm.insertBlob, keyed by its URL.
	 */
	boolean needDbCache;
	
	/**
	 * When true, a freshly downloaded blob is put in DataMgr's static blob map, keyed by its URL.
	 */
	boolean needRamCache;
	
	public BlobDownloadTask(IDownloadBlob downloadBlob, Context context, boolean needDbCache, boolean needRamCache) {
		this.downloadBlob = downloadBlob;
		this.needDbCache = needDbCache;
		this.needRamCache = needRamCache;
		this.dm = DataMgr.getInstance(context);
	}

	@Override
	protected ArrayList<byte[]> doInBackground(String... params) {
		
		Log.d(className, "doInBackground:" + params);
		
		InputStream is = null;
		
		ArrayList<byte[]> blobList = new ArrayList<byte[]>(params.length);
		
		for (String param : params) {
			
			byte[] blob = DataMgr.getBlobMap(param);
			
			// A RAM hit is used as is and skips the database; only a RAM miss falls back to
			// dm.queryBlob, and a database hit is added without being copied into RAM.
			if (blob == null) {
				blob = dm.queryBlob(param);
			} else {
				blobList.add(blob);
				continue;
			}
			
			if (blob != null) {
				blobList.add(blob);
				continue;
			}
			
			HttpURLConnection urlConn = null;
			try {
				//根据url建立HttpURLConnection对象
		        URL url = new URL(param);
		        urlConn = (HttpURLConnection) url.openConnection();  
		        
		        // Only connection setup is capped, at 6000 ms; this code sets no read timeout.
		        urlConn.setConnectTimeout(6000);  
		        
		        // Any status other than 200 leaves blob null, so that URL yields a null entry and
		        // nothing is cached.
		        if(urlConn.getResponseCode() == HttpURLConnection.HTTP_OK){  
		        	is = urlConn.getInputStream();
		        	
		        	int length = urlConn.getContentLength();  
		        	Log.d(className, "[" + param + "] begin download size=" + length);
                    // An unknown length (-1) or an empty body (0) skips reading entirely, so these
                    // responses also give null.
                    if (length > 0) {
                        int bufferSize = 512;
                        int srcPos = 0;
                        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, bufferSize));
                        
                        byte[] buffer = new byte[bufferSize];  
                        // Each read asks for at most the bytes still owed, so the loop never reads
                        // past the declared length; it stops once that length is reached or read
                        // returns -1. E.g. length 1200 is read as 512, 512, then 176.
                        for (int len = 0; srcPos < length && (len = is.read(buffer, 0, Math.min(bufferSize, length - srcPos))) > 0; ) {  
                            out.write(buffer, 0, len);  
                            srcPos += len;  
                        }  
                        // A body cut short is not kept, so it is neither cached nor returned.
                        if (srcPos < length) throw new IOException("download ended at " + srcPos + " of " + length + " bytes");
                        blob = out.toByteArray();
                        
                    	Log.d(className, "[" + param + "] end download size=" + blob.length);
                    }
		        }  
		        
		    }catch(MalformedURLException e) 
		    {  
		        // Failures are only printed; blob stays null and the loop moves on to the next
		        // URL.
		        e.printStackTrace();  
		    } catch(IOException e){  
		        e.printStackTrace();  
		    } finally {
		        // The stream and connection are released for every URL, success or not; is is
		        // reset so the next pass never closes an old stream.
		        try {
		            if (is != null) {
		                is.close();
		            }
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		        if (urlConn != null) {
		            urlConn.disconnect();
		        }
		        is = null;
		    }
			
			// Nulls are never cached, so a failed URL is tried again on a later run; the null is
			// still added so positions keep matching params.
			if (blob != null) {
				if (needDbCache) {
					dm.insertBlob(param, blob);
				}
				
				if (needRamCache) {
					DataMgr.putBlobMap(param, blob);
				}
			}
			
			blobList.add(blob);
		}

		return blobList;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so receiveBlob is never called.
		Log.d(className, "onCancelled:");
		super.onCancelled();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ArrayList<byte[]> result) {
		Log.d(className, "onPostExecute:");
		super.onPostExecute(result);
		
		// Runs on the main thread; the list is never null but may contain null entries.
		downloadBlob.receiveBlob(result);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d(className, "onPreExecute:");
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.d(className, "onProgressUpdate:" + values);
		super.onProgressUpdate(values);
	}

}
