package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK: Weibo's answer to a request (errCode one of WBConstants.ErrorCode).
 */
public class BaseResponse {
	public int errCode;
}
