/*
 * Starts sharing through ShareHelper on click; the feedback activity reference is kept but not
 * used.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.share.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    ShareClickListener(FeedbackActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        ShareHelper.share();
    }
}
