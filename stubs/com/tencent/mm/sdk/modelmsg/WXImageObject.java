package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: an image, given by path or by bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
