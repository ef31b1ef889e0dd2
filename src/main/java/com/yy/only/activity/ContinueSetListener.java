/*
 * Dialog button handler that only dismisses its dialog and leaves the setup activity running,
 * unlike AlreadySetListener, which finishes it.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

final class ContinueSetListener
    implements android.content.DialogInterface.OnClickListener
{

    final GraduallySetupActivity activity;

    ContinueSetListener(GraduallySetupActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
