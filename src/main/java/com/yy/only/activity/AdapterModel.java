/*
 * Holds one row's title, date, image address and detail page address.
 */
package com.yy.only.activity;

/** One row of a discovery category list. */
final class AdapterModel {
    String mTitle;
    String mDate;
    String mImgUrl;
    String mDetailUrl;

    AdapterModel(DiscoveryCategoryActivity activity) {
    }
}
