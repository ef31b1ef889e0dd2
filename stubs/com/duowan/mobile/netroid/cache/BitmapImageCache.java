package com.duowan.mobile.netroid.cache;

/**
 * Stand-in for the Netroid HTTP library: the memory bitmap cache; the stand-in loader keeps nothing in it.
 */
public class BitmapImageCache {
}
