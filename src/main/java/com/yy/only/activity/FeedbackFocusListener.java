/*
 * Keeps the feedback input in step with the activity's editing flag. Gaining focus while not
 * editing clears the input, and whenever the flag is set, any focus change refreshes the input
 * state.
 */
package com.yy.only.activity;

import android.view.View;

final class FeedbackFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final FeedbackActivity activity;

    FeedbackFocusListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus && !activity.editing)
        {
            activity.clearInput();
        }
        if (activity.editing)
        {
            FeedbackActivity.updateInputState(activity);
        }
    }
}
