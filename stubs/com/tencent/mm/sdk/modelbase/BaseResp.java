package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK: the base of WeChat's answers (errCode 0 ok, -2 cancelled, -1 error).
 */
public abstract class BaseResp {
	public int errCode;
}
