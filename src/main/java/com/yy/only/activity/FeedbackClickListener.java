/*
 * From the gradual setup screen, opens the feedback activity and finishes setup, without reporting
 * the guide result or notifying the lock screen.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements android.view.View.OnClickListener {

    final GraduallySetupActivity activity;

    FeedbackClickListener(GraduallySetupActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
