package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: an image; the stand-in sends nothing, so the path is not kept.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	public void setImagePath(String path) {
	}
}
