package com.yy.only.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.guide.ItemDisplayListener;
import com.yy.only.utils.ConnectionUtils;
import com.yy.only.utils.DebugLog;

/**
 * Decides whether the steward guide item stays on the feedback screen once it is displayed.
 */
final class FeedbackGuideItemCallback
    implements ItemDisplayListener
{

    final FeedbackActivity activity;
    final ImageView imageView;
    final TextView textView;
    final View view;

    FeedbackGuideItemCallback(FeedbackActivity feedbackactivity, View view1, TextView textview, ImageView imageview)
    {
        super();
        activity = feedbackactivity;
        view = view1;
        textView = textview;
        imageView = imageview;
    }

    public final void onItemDisplay(int i, boolean flag)
    {
        // A positive i keeps the item even offline; at 0 or below it needs a network connection.
        // The flag is not read.
        if (i > 0 || ConnectionUtils.isConnected() || ConnectionUtils.isWifiConnected())
        {
            DebugLog.log("item display");
            StewardClickListener clicklistener = new StewardClickListener(this);
            textView.setOnClickListener(clicklistener);
            imageView.setOnClickListener(clicklistener);
            return;
        } else
        {
            // Without a connection the whole item is removed from layout and no click listeners
            // are attached.
            view.setVisibility(View.GONE);
            return;
        }
    }
}
