/*
 * The app argument is the changed app, or null when the whole list or every state may have
 * changed.
 */
package com.yy.only.download;

import com.yy.only.ad.model.AppModel;

/**
 * Told of every state or progress change of a promoted app's download (any thread).
 */
public interface DownloadListener {
    void onDownloadChanged(AppModel app);
}
