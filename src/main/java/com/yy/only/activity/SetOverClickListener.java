/*
 * Done button on the gradual setup screen. When every step is set, it reports the result and
 * notifies the lock screen, then finishes. Otherwise it finishes only if allowExit is true; if
 * not, it shows the exit dialog and stays open.
 */
package com.yy.only.activity;

import android.view.View;

final class SetOverClickListener
    implements android.view.View.OnClickListener
{

    final GraduallySetupActivity activity;

    SetOverClickListener(GraduallySetupActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (activity.isAllStepsSet())
        {
            activity.reportGuideResult();
            activity.notifyLockScreenContinue();
        } else
        if (!activity.allowExit)
        {
            activity.showExitDialog();
            return;
        }
        activity.finish();
    }
}
