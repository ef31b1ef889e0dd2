package com.yy.only.activity;

import android.content.DialogInterface;

final class ContinueSetListener
    implements android.content.DialogInterface.OnClickListener
{

    final GraduallySetupActivity activity;

    ContinueSetListener(GraduallySetupActivity graduallysetupactivity)
    {
        super();
        activity = graduallysetupactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Continuing only closes the dialog; the setup screen and its progress stay as they are.
        dialoginterface.dismiss();
    }
}
