package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK: the image of a post; the stand-in sends nothing, so a given bitmap is not kept.
 */
public class ImageObject {
	public String imagePath;

	public void setImageObject(Bitmap bitmap) {
	}
}
