/*
 * Clears the feedback activity's input on any click of the view it is attached to.
 */
package com.yy.only.activity;

import android.view.View;

final class InputClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    InputClickListener(FeedbackActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.clearInput();
    }
}
