/*
 * A read-only holder of a promoted app's texts, images, package, size and download link; only the
 * screenshot getter adds logic.
 */
package com.yy.only.ad.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A promoted app of app/list.do.
 */
public class AppModel implements Serializable {

    private String appName;

    private String appSimpleDesp;

    private String appDesp;

    private String appIconUrl;

    private String appBgImage;

    private String packageName;

    private long appSize;

    private String downloadUrl;

    private ArrayList<String> screenshots;

    public String getAppName() {
        return appName;
    }

    public String getAppSimpleDesp() {
        return appSimpleDesp;
    }

    public String getAppDesp() {
        return appDesp;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppBgImage() {
        return appBgImage;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Bytes. */
    public long getAppSize() {
        return appSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getScreenshotUrls() {
        // A missing list yields a new empty list on each call, so callers can loop without a null
        // check; otherwise the stored list itself is returned, and changes made to it change the
        // model.
        return screenshots == null ? new ArrayList<String>() : screenshots;
    }
}
