/*
 * Finishes the transparent guide activity whenever the dialog it watches is dismissed, so the
 * activity does not stay open after its dialog closes.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

final class TransparentGuideDismissListener implements DialogInterface.OnDismissListener {
    final TransparentGuideAcivity activity;

    TransparentGuideDismissListener(TransparentGuideAcivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
