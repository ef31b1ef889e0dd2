/*
 * Forwards a tap in the shape grid to ShapePhotoActivity.selectShape. The tapped position is also
 * the index into the shapes array that the adapter draws from.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.AdapterView;

final class ShapeItemClickListener implements AdapterView.OnItemClickListener
{
  final ShapePhotoActivity activity;

  ShapeItemClickListener(ShapePhotoActivity shapePhotoActivity)
  {
    this.activity = shapePhotoActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ShapePhotoActivity.selectShape(this.activity, position);
  }
}
