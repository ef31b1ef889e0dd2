/*
 * Has getters only. Nothing in the class writes its fields, so any values come from outside it,
 * and CourseModel and WallpaperModel reuse the fields unchanged.
 */
package com.yy.only.ad.model;

import java.io.Serializable;

/**
 * An entry of the discovery feeds (ad/list.do): title, picture, page and date.
 */
public class AdModel implements Serializable {

    private String adName;

    private String adImageUrl;

    private String url;

    private long date;

    public String getAdName() {
        return adName;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getUrl() {
        return url;
    }

    /** Epoch milliseconds. */
    public long getDate() {
        return date;
    }
}
