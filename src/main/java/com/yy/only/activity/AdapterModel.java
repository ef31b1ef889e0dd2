package com.yy.only.activity;

/**
 * One row of a discovery category list.
 */
final class AdapterModel {
    final DiscoveryCategoryActivity activity;
    String mTitle;
    String mDate;
    String mImgUrl;
    String mDetailUrl;

    AdapterModel(DiscoveryCategoryActivity activity) {
        this.activity = activity;
    }
}
