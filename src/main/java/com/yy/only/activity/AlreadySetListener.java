package com.yy.only.activity;

import android.content.DialogInterface;

final class AlreadySetListener
    implements android.content.DialogInterface.OnClickListener
{

    final GraduallySetupActivity activity;

    AlreadySetListener(GraduallySetupActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Unlike the done button, this path calls notifyLockScreenContinue without reportGuideResult before
        // closing.
        activity.notifyLockScreenContinue();
        activity.finish();
    }
}
