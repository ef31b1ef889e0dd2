package com.yy.only.activity;

import android.view.View;

final class FeedbackFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final FeedbackActivity activity;

    private FeedbackFocusListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    FeedbackFocusListener(FeedbackActivity feedbackactivity, byte byte0)
    {
        this(feedbackactivity);
    }

    public final void onFocusChange(View view, boolean flag)
    {
        // Gaining focus while not editing clears the input first.
        if (flag && !activity.editing)
        {
            activity.clearInput();
        }
        // editing is read again after clearInput(), so any change that call makes is taken into
        // account.
        if (activity.editing)
        {
            FeedbackActivity.updateInputState(activity);
        }
    }
}
