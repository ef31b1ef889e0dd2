/*
 * Opens the steward guide from the feedback screen's steward entry and logs the click-count event.
 * It then finishes the feedback activity, reaching it through the FeedbackGuideItemCallback that
 * created this listener.
 */
package com.yy.only.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.guide.SafetyStewardGuideController;

final class StewardClickListener
    implements android.view.View.OnClickListener
{
    final FeedbackGuideItemCallback parent;

    StewardClickListener(FeedbackGuideItemCallback parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        SafetyStewardGuideController.startSteward();
        MobclickAgent.onEvent(OnlyApplication.getInstance(), "stewardSettingClickCount");
        parent.activity.finish();
    }
}
