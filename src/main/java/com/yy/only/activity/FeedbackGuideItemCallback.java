/*
 * When the guide reports an item's display order, decides whether the feedback screen's steward
 * entry stays. If it stays, its text and icon both get a StewardClickListener; otherwise the whole
 * entry view is hidden.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.guide.ItemDisplayListener;
import com.yy.only.utils.ConnectionUtils;
import com.yy.only.utils.DebugLog;

final class FeedbackGuideItemCallback
    implements ItemDisplayListener
{

    final FeedbackActivity activity;
    final ImageView imageView;
    final TextView textView;
    final View view;

    FeedbackGuideItemCallback(FeedbackActivity activity, View view, TextView textView, ImageView imageView)
    {
        super();
        this.activity = activity;
        this.view = view;
        this.textView = textView;
        this.imageView = imageView;
    }

    public final void onItemDisplay(int order, boolean display)
    {
        // A positive order keeps the item even offline; at 0 or below it needs a network
        // connection. The display flag is not read.
        if (order > 0 || ConnectionUtils.isConnected() || ConnectionUtils.isWifiConnected())
        {
            DebugLog.log("item display");
            // One listener instance is shared by the text and the image, so tapping either does
            // the same thing.
            StewardClickListener clickListener = new StewardClickListener(this);
            textView.setOnClickListener(clickListener);
            imageView.setOnClickListener(clickListener);
            return;
        } else
        {
            // GONE also removes the entry's space from the layout, unlike INVISIBLE.
            view.setVisibility(View.GONE);
            return;
        }
    }
}
