/*
 * Carries the user name check reply; all parsing is inherited unchanged from JsonCommonResp.
 */
package com.quanorio.android.pad.model.resp;

/**
 * 检查用户名是否存在
 * */
public class JsonUserNameCheckResp extends JsonCommonResp{

	public JsonUserNameCheckResp(){}
}
