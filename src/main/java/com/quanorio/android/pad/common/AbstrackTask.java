/*
 * Base for background tasks: each one keeps the request sender it was built with and that sender's
 * DataMgr, while all tasks share one static Handler set through setMainHandler.
 */
package com.quanorio.android.pad.common;

import android.content.Context;
import android.os.Handler;

import com.quanorio.android.pad.model.DataMgr;
import com.quanorio.android.pad.model.ISendReq;

/**
 * 线程处理基类
 */
public abstract class AbstrackTask {

	public static void setMainHandler(Handler mainHandler) {
		AbstrackTask.mainHandler = mainHandler;
	}

	protected final String className = this.getClass().getSimpleName();
	
	protected DataMgr dm;
	
	public boolean isRunning = false;
	
	public AbstrackTask(ISendReq sendReq) {
		this.sendReq = sendReq;
		// The sender is cast to Context, so anything passed in must also be a Context, or
		// construction throws ClassCastException.
		this.dm = DataMgr.getInstance((Context) sendReq);
	}
	
	protected ISendReq sendReq;
	
	protected static Handler mainHandler;

}
