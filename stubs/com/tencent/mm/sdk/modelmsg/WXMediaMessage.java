package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: a shared message around one media object (not kept: the stand-in sends nothing).
 */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
	}

	public interface IMediaObject {
	}
}
