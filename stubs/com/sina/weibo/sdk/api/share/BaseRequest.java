package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK: the base of requests sent to Weibo.
 */
public abstract class BaseRequest {
	public String transaction;
}
