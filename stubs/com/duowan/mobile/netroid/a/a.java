package com.duowan.mobile.netroid.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the Netroid HTTP library: the memory bitmap cache (an eighth of the heap).
 */
public class a extends LruCache<String, Bitmap> {

	public a() {
		super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
