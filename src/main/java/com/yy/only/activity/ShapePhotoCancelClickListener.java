/*
 * Ends the shape-photo screen with a cancelled result and no data when the cancel control is
 * clicked.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.view.View;

final class ShapePhotoCancelClickListener implements View.OnClickListener
{
  final ShapePhotoActivity activity;

  ShapePhotoCancelClickListener(ShapePhotoActivity shapePhotoActivity)
  {
    this.activity = shapePhotoActivity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
  }
}
