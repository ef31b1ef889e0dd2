/*
 * From the feedback screen, logs an analytics event and opens the entry screen for closing other
 * lock screens. It then finishes the feedback activity, so going back does not return to it.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;

final class CloseOtherLockClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    CloseOtherLockClickListener(FeedbackActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        MobclickAgent.onEvent(OnlyApplication.getInstance(), "close_other_lock");
        Intent intent = new Intent(activity, CloseOtherLockScreenEntryActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
