/*
 * Runs on an AsyncTask background thread to add requests to a priority queue shared with a
 * consumer, tagging each one with the client object id given at construction. An RtReq is dropped
 * when an RtReq with an equal stock code is already queued. Any other request waits in five-second
 * steps while the queue holds 100 entries, then is stamped and put. The task's result is the queue
 * size after the whole batch.
 */
package com.quanorio.android.pad.common;

import android.os.AsyncTask;
import android.util.Log;

import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.req.JsonCommonReq;
import com.quanorio.android.pad.model.req.RtReq;

import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public class QueueProducerTask extends AsyncTask<CommonReq, Integer, Integer> 
{
	private final String className = getClass().getSimpleName();
	private PriorityBlockingQueue<CommonReq> queue;
	private int reqClientObjId;
	
	public QueueProducerTask(PriorityBlockingQueue<CommonReq> q, int reqClientObjId)
	{
		queue = q;
		this.reqClientObjId = reqClientObjId;
	}
	@Override
	protected Integer doInBackground(CommonReq... params) 
	{	
		Log.d(className, "doInBackground:");
		Log.d(className, "reqQueue pre size=" + queue.size());		
		
		for(CommonReq req : params)
		{			
			// isExist is reset for each request, so one duplicate never suppresses the requests
			// after it.
			boolean isExist = false;
			if(req != null)
			{
				// skip an RtReq whose stock code is already waiting in the queue
				if(!queue.isEmpty() && req instanceof RtReq)
				{				
					Iterator<CommonReq> it = queue.iterator();
					while(it.hasNext())
					{
						CommonReq temp = it.next();
						// The scan runs to the end even after a match; isExist only records that
						// one was seen.
						if((temp instanceof RtReq) &&
								((RtReq)temp).reqStockCode.equals(((RtReq)req).reqStockCode))
						{
							Log.d(className, "find RtReq exist, CommonReq=" + req);
							isExist = true;
						}
					}
				}
				if(!isExist)
				{
					// wait while the queue holds 100 requests
					while(queue.size() == 100){
						try {
							Log.d(className, "reqQueue full, sleep:5000");
							 Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					// Only requests that are actually queued get the id; skipped duplicates keep
					// whatever id they had.
					req.setClientObjId(reqClientObjId);
					if(req instanceof JsonCommonReq)
						((JsonCommonReq)req).initReqLength();
					
					// inQueueTime is set in epoch milliseconds just before put, and put on a
					// PriorityBlockingQueue does not block because that queue is unbounded, so the
					// 100 limit comes only from the wait loop above.
					req.inQueueTime = System.currentTimeMillis();
					queue.put(req);
				}
			}
		}
		Log.d(className, "reqQueue after size=" + queue.size());	
		// This size is read again after logging, so it may differ if the consumer took requests in
		// between.
		return queue.size();
	}	
}
