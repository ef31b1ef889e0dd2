/*
 * Adds nothing to its superclass; FileDownloader uses it for non-image files.
 */
package com.yy.only.utils;

import com.duowan.mobile.netroid.RequestQueue;

final class ResourceLoader extends com.duowan.mobile.netroid.toolbox.FileDownloader {
	ResourceLoader(RequestQueue requestQueue) {
		super(requestQueue);
	}
}
