/*
 * Called after a loader has set the requested bitmap on its view.
 */
package com.yy.only.utils;

/**
 * Told when a loader has put its bitmap into the target view.
 */
public interface ImageLoadCallback {
    void onBlurReady();
}
