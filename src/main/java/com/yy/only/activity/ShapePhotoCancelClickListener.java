package com.yy.only.activity;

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
    // Cancelling returns RESULT_CANCELED with no data.
    this.activity.setResult(0);
    this.activity.finish();
  }
}
