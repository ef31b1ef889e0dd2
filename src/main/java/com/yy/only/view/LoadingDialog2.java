package com.yy.only.view;

import android.content.Context;

/**
 * The same loading dialog under the name the share menu uses.
 */
public class LoadingDialog2 extends LoadingDialog {
    public LoadingDialog2(Context context) {
        super(context);
    }
}
