/*
 * Works the sixth filter button as an on/off switch. The off path puts the source bitmap back and
 * deselects the button. The on path needs a non-null source bitmap; it starts
 * AdjustPhotoFilterSixTask and shows the progress dialog, which the task removes in onPostExecute.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustPhotoFilterSixClickListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;
    /**
     * ownView is the button this listener toggles, and its selected state decides which branch a
     * click takes.
     */
    final View ownView;
    final View view1;
    final View view2;
    final View view3;
    final View view4;
    final View view5;

    AdjustPhotoFilterSixClickListener(AdjustPhotoActivity activity, View ownView, View view1, View view2, View view3, View view4, View view5) {
        this.activity = activity;
        this.ownView = ownView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    @Override
    public void onClick(View v) {
        if (ownView.isSelected()) {
            activity.photoView.setBitmap(activity.sourceBitmap);
            ownView.setSelected(false);
        } else {
            if (activity.sourceBitmap != null) {
                new AdjustPhotoFilterSixTask(this).execute(activity.sourceBitmap);
                activity.showProgressDialog();
            }
        }
    }

}
