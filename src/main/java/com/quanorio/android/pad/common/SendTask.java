/*
 * Runs on its own thread as the consumer of the request queue, packing up to three real-time
 * requests into a BodyList and sending it over ISendReq. Requests flagged needCache are first
 * answered through sendCache, which posts a one-body BodyList to mainHandler. Each RtReq gets a
 * request index from DataMgr just before packing. A batch goes out when it reaches three bodies or
 * as soon as the queue is empty; Constants.lastSend records each send, and the thread then sleeps
 * one second.
 */
package com.quanorio.android.pad.common;

import android.os.Message;
import android.util.Log;

import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.req.JsonFavoriteReq;
import com.quanorio.android.pad.model.req.JsonIndexDataGroupReq;
import com.quanorio.android.pad.model.req.JsonIndexDataTrendsReq;
import com.quanorio.android.pad.model.req.ReportReq;
import com.quanorio.android.pad.model.req.RtReq;
import com.quanorio.android.pad.model.resp.CommonResp;

import java.util.concurrent.PriorityBlockingQueue;

public class SendTask extends AbstrackTask implements Runnable 
{	
	/**
	 * Shared with producers such as QueueProducerTask; take returns requests in the queue's
	 * priority order.
	 */
	PriorityBlockingQueue<CommonReq> queue;	
	
	public SendTask(ISendReq sendReq, PriorityBlockingQueue<CommonReq> q)
	{
		super(sendReq);
		queue = q;
	}
	@Override
	public void run() 
	{
		BodyList reqBodyList;
		isRunning = true;
		
		Log.d(className, "socket is connect=" + sendReq.isConnected());
		
		while (isRunning && sendReq.isConnected())
		{
			while (isRunning && sendReq.isConnected())
			{
				reqBodyList = new BodyList();
				CommonReq reqBody;
				boolean isSended = false;
				
				reqBodyList.encrypt = 0;
				
				Log.d(className, "reqQueue size=" + queue.size());
				try 
				{
					// pack up to 3 requests; send early once the queue runs empty
					while(reqBodyList.getBodyNum() < 3)
					{
						// take blocks until a request arrives, so a change to isRunning is noticed
						// only after it returns.
						reqBody = queue.take();
		
						Log.d(className, reqBody.getClass().getName());
						
						if(reqBody.needCache)
						{
							// The cached answer is posted to mainHandler before the request is
							// batched or sent.
							sendCache(reqBody);
						}
						
						// A request without needRealTime is answered only from cache, never sent,
						// and does not count toward the three. If it empties the queue, the batch
						// packed so far goes out at once.
						if(!reqBody.needRealTime)
						{
							if(queue.peek() == null && reqBodyList.getBodyNum() > 0) break;
							continue;
						}
						
						if(reqBody instanceof RtReq)
						{
							StockCode stockCode = ((RtReq)reqBody).reqStockCode;
							// The index is assigned at send time, not when the request was queued.
							short reqIndex = DataMgr.getReqRtIndex(stockCode.code, stockCode.market);
							((RtReq)reqBody).reqIndex = reqIndex;
						}
	
						reqBodyList.addBody(reqBody);
						// Example: the queue holds real-time requests A and B. A is added and peek
						// sees B, so the loop continues; B is added, peek is null, and the
						// two-body list is sent, with isSended preventing a second send.
						if(queue.peek() == null)
						{
							Log.d("Network_NetConnection", "reqList size=" + reqBodyList.getBodyNum());
							Log.d(className, "reqList size=" + reqBodyList.getBodyNum());
							sendReq.sendBodyList(reqBodyList);
							isSended = true;
							Constants.lastSend = System.currentTimeMillis();
							break;
						}
					}	
					
					// Reached when three bodies are packed with more still queued, or through the
					// break in the non-real-time branch.
					if(!isSended)
					{					
						Log.d("Network_NetConnection", "reqList size=" + reqBodyList.getBodyNum());
						Log.d(className, "reqList size=" + reqBodyList.getBodyNum());
						sendReq.sendBodyList(reqBodyList);
						Constants.lastSend = System.currentTimeMillis();
					}
					// The one-second pause means batches go out at most about once per second.
					Thread.sleep(1000);
				} 
				catch (Exception e){
					e.printStackTrace();
					Log.e(className, "SendTask Error:" + e);
				}
			}
		}
	}	
	// answers a request from the local database before the network reply arrives
	private void sendCache(CommonReq reqBody)
	{
		// Each request type maps to one loader; a type with no branch leaves resp null, so nothing
		// is posted.
		CommonResp resp = null;
		if(reqBody instanceof JsonFavoriteReq)
		{
			resp = dm.loadStockFromDB();
			resp.setClientObjId(reqBody.getClientObjId());
		}
		if(reqBody instanceof JsonIndexDataGroupReq)
		{
			resp = dm.loadIndexGroupData();
		}
		if(reqBody instanceof JsonIndexDataTrendsReq)
		{
			resp = dm.loadIndexGlobal(((JsonIndexDataTrendsReq)reqBody).stockCode);
		}
		if(reqBody instanceof ReportReq)
		{
			StockCode stockCode = ((ReportReq)reqBody).reqStockCode;
			// A code found in index_t is loaded as an index, otherwise as a stock.
			if(dm.isDataExistByCodeAndMarket("index_t", stockCode.code, stockCode.market))
			{
				resp = dm.loadIndex(stockCode);
			}
			else
			{
				resp = dm.loadStock(stockCode);
			}
		}
		if(reqBody instanceof RtReq)
		{
			resp = dm.loadRT(((RtReq)reqBody).reqStockCode);
		}
		if(resp != null)
		{
			resp.setClientObjId(reqBody.getClientObjId());
			// Wrapping the response in a BodyList gives the cached answer the same Message shape
			// as a network batch posted by ReceiveTask.
			BodyList respList = new BodyList();
			respList.addBody(resp);
			
			Message toMain = mainHandler.obtainMessage();  
            toMain.obj =respList;  
            mainHandler.sendMessage(toMain);
		}
	}	
}
