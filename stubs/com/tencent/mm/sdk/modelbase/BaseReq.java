package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK: the base of requests sent to WeChat.
 */
public abstract class BaseReq {
	public String transaction;
}
