/*
 * Pairs an AppModel with a new flag. DownloadManager.setAppList creates these and sets isNew when
 * the package was missing from the previous list.
 */
package com.yy.only.download;

import com.yy.only.ad.model.AppModel;

/**
 * A promoted app and whether it is new in the list since the last load.
 */
public class AppItem {

    public AppModel appModel;

    public boolean isNew;

    AppItem(AppModel appModel, boolean isNew) {
        this.appModel = appModel;
        this.isNew = isNew;
    }
}
