/*
 * Receives parsed responses, error responses or timed-out requests, and provides startTimer and
 * stopTimer.
 */
package com.quanorio.android.pad.model;

import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.resp.CommonResp;
import com.quanorio.android.pad.model.resp.ErrorResp;

public interface IReceiveResp{
	void receiveErrorResp(ErrorResp resp);
	void receiveTimeoutReq(CommonReq req);
	void receiveResp(CommonResp respPackageList);
	void stopTimer();
	void startTimer();
}
