package com.yy.only.activity;

import android.content.DialogInterface;

final class AlreadySetListener
    implements android.content.DialogInterface.OnClickListener
{

    final GraduallySetupActivity activity;

    AlreadySetListener(GraduallySetupActivity graduallysetupactivity)
    {
        super();
        activity = graduallysetupactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Unlike the done button, this path calls notifyLockScreenContinue without reportGuideResult before
        // closing.
        activity.notifyLockScreenContinue();
        activity.finish();
    }
}
