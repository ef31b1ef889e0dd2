/*
 * Sets up the shape editor from its launching intent. It limits the shape area to the space
 * between the top and bottom bars, loads the input image, and then selects either a fixed SVG
 * shape or a shape by index.
 */
package com.yy.only.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.yy.only.R;

final class ShapePhotoInitRunnable implements Runnable
{
  final ShapePhotoActivity activity;

  ShapePhotoInitRunnable(ShapePhotoActivity shapePhotoActivity)
  {
    this.activity = shapePhotoActivity;
  }

  @Override
  public final void run()
  {
    // These values come from the view's laid-out size, so this must run after layout; before
    // layout both are zero.
    int width = this.activity.shapeView.getWidth();
    int height = this.activity.shapeView.getHeight();
    int topBarHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_top_bar_height);
    int bottomBarHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.shape_selector_bottom_bar_height);
    // Area between the top and bottom bars
    this.activity.shapeView.setShapeArea(new Rect(0, topBarHeight, width, height - bottomBarHeight));
    // Example: a 1080x1920 view with bars of 150 and 300 pixels gives a shape area of Rect(0, 150,
    // 1080, 1620).
    String imageUri = this.activity.getIntent().getStringExtra("input_image_uri");
    this.activity.loadImage(Uri.parse(imageUri));
    String fixedSvg = this.activity.getIntent().getStringExtra("KEY_FIX_SHAPE_SVG_STRING");
    if (TextUtils.isEmpty(fixedSvg))
      ShapePhotoActivity.selectShape(this.activity, this.activity.getIntent().getIntExtra("KEY_DEFAULT_SHAPE_INDEX", 0));
    else
      ShapePhotoActivity.applyFixedShape(this.activity, fixedSvg);
  }
}
