/*
 * Holds a channel name with an icon resource id, which the constructor sets to the same drawable
 * for every name.
 */
package com.yy.only.activity;

import com.yy.only.R;

final class ChannelItem {
    String name;

    int iconResId;

    public ChannelItem(String name) {
        this.name = name;
        this.iconResId = R.drawable.channel_baidu_91_hiapk;
    }
}
