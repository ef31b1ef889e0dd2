/*
 * A single no-argument callback that tells its implementer of readiness.
 */
package com.yy.only.utils;

/**
 * Told when the typeface manager is ready.
 */
public interface DownloadCallback {
    void onReady();
}
