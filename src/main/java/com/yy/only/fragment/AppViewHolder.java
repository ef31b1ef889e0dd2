/*
 * Caches one app cell's views plus the app last bound to it, so a rebind can skip reloading an
 * unchanged icon.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.ad.model.AppModel;

final class AppViewHolder {
    public AppModel appModel;
    public ImageView logoView;
    public TextView titleView;
    public View newFlagView;
}
