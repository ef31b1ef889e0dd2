/*
 * Per-font callbacks keyed by an int id: done, percent progress, failure.
 */
package com.yy.only.utils;

/**
 * Progress of one font download of the typeface manager.
 */
public interface DownloadProgressCallback {
    void onFontDone(int id);

    void onFontProgress(int id, int percent);

    void onFontFailed(int id);
}
