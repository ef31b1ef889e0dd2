package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: a shared message around one media object.
 */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
