/*
 * Receives, from DownloadManager.refresh, the promoted apps that are not installed yet.
 */
package com.yy.only.download;

import java.util.ArrayList;

public interface AppListObserver {
    void setApps(ArrayList<AppItem> notInstalledApps);
}
