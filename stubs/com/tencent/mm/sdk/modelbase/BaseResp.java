package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK: the base of WeChat's answers.
 */
public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}
}
