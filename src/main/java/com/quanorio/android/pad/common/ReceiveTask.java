/*
 * Runs on its own thread, reading response batches from the ISendReq connection while the task is
 * running and connected. It checks each body in a batch by type and passes several kinds to dm
 * methods. It replaces the static DataMgr.newsType and DataMgr.groupType copies only when the
 * incoming ver is higher. The whole BodyList is then posted to mainHandler as a Message;
 * isRunning, dm, mainHandler and className are inherited from AbstrackTask.
 */
package com.quanorio.android.pad.common;

import android.os.Message;
import android.util.Log;

import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.CommonBody;
import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;
import com.quanorio.android.pad.model.resp.JsonFavoriteResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataTrendsResp;
import com.quanorio.android.pad.model.resp.JsonNewsTypeListResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.pad.model.resp.RtResp;

import java.util.Iterator;

public class ReceiveTask extends AbstrackTask implements Runnable 
{	
	public ReceiveTask(ISendReq sendReq)
	{
		super(sendReq);
	}
	@Override
	public void run() 
	{
		BodyList respList;
		CommonBody resp;
		// Clearing isRunning from another thread ends both loops at their next condition check.
		isRunning  = true;
		Log.d(className, "socket is connect=" + sendReq.isConnected());
		
		// The outer loop repeats the inner loop's condition, so once the inner loop exits the
		// outer one exits too.
		while(isRunning && sendReq.isConnected())
		{
			while(isRunning && sendReq.isConnected())
			{
				try 
				{
					if(sendReq.isAvailable())
					{
						if((respList = sendReq.receiveBodyList())!=null)
						{							
							// store each response locally, then pass the whole list to the main handler
							Iterator<CommonBody> it = respList.getBodyVector().iterator();
							while(it.hasNext())
							{	
								resp = it.next();
								Log.d(className, "[" + resp.getClass().toString() + "]" + resp.toString());
								
								// These are separate ifs, not else-if, so a body matching more
								// than one type is handled by every matching branch.
								if(resp instanceof JsonFavoriteResp)
								{
									dm.updateLocalDB((JsonFavoriteResp)resp);
								}
								if(resp instanceof JsonIndexDataGroupResp)
								{
									JsonIndexDataGroupResp groupResp = (JsonIndexDataGroupResp)resp;
									// A group response with zero or one groups is not passed to
									// insertIndexGroupData, but it still reaches the main handler
									// in the list.
									if(groupResp.idxGroups.size() > 1)
										dm.insertIndexGroupData(groupResp);
								}
								if(resp instanceof JsonIndexDataTrendsResp)
								{
									dm.insertIndexGlobal((JsonIndexDataTrendsResp)resp);
								}
								if(resp instanceof ReportResp)
								{	
									dm.insertStock((ReportResp)resp);
								}
								if(resp instanceof ReportIndexResp)
								{
									dm.insertIndex((ReportIndexResp)resp);
								}								
								if(resp instanceof RtResp)
								{
									dm.insertRT((RtResp)resp);
								}
								if(resp instanceof JsonNewsTypeListResp)
								{
									// Example: with DataMgr.newsType.ver at 3, a response with ver
									// 4 replaces it and is stored, while ver 3 or lower is ignored
									// here.
									if(((JsonNewsTypeListResp)resp).ver > DataMgr.newsType.ver)
									{
										DataMgr.newsType = ((JsonNewsTypeListResp)resp);
										dm.insertNewsType(((JsonNewsTypeListResp)resp));
									}
								}
								if(resp instanceof JsonTopGroupsResp)
								{
									if(((JsonTopGroupsResp)resp).ver > DataMgr.groupType.ver)
									{
										DataMgr.groupType = ((JsonTopGroupsResp)resp);
										dm.insertTopGroups(((JsonTopGroupsResp)resp));
									}
								}								
							}	
							// The Message carries the full list, including body types not handled
							// above; with no handler set, the list is dropped after the per-body
							// handling.
							if(mainHandler!=null)
							{
								Message toMain = mainHandler.obtainMessage();  
					            toMain.obj =respList;  
					            mainHandler.sendMessage(toMain);
							}
						}
					}
					// The 50 ms pause runs whether or not data was available, which bounds the
					// polling rate.
					Thread.sleep(50);
				} 
				catch (Exception e) 
				{		
					// An exception skips the rest of the pass, including the sleep, and the loop
					// tries again at once.
					e.printStackTrace();
					Log.e(className, "ReceiveTask Error:" + e);
				}	
			}
		}		
	}	
}
