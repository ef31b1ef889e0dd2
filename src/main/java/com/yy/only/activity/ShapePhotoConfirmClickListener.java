/*
 * On confirm, builds the shaped bitmap and caches it under a random id. It then returns the theme
 * id, image id and mask path to the caller. A null bitmap returns a cancelled result instead, and
 * the screen closes on both paths.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.yy.only.utils.BitmapCache;

import java.util.UUID;

final class ShapePhotoConfirmClickListener implements View.OnClickListener
{
  final ShapePhotoActivity activity;

  ShapePhotoConfirmClickListener(ShapePhotoActivity shapePhotoActivity)
  {
    this.activity = shapePhotoActivity;
  }

  @Override
  public final void onClick(View view)
  {
    Bitmap bitmap = ShapePhotoActivity.createShapedBitmap(this.activity);
    if (bitmap != null)
    {
      Intent intent = this.activity.getIntent();
      // The theme id is copied from the launching intent. getExtras returns null when the intent
      // has no extras, so the caller must supply them.
      String themeId = intent.getExtras().getString("KEY_THEME_ID");
      String imageId = UUID.randomUUID().toString();
      BitmapCache.getInstance().put(imageId, bitmap);
      Bundle bundle = new Bundle();
      bundle.putString("KEY_THEME_ID", themeId);
      bundle.putString("KEY_IMAGE_ID", imageId);
      // A non-empty fixedSvg takes priority. Otherwise the mask path of the currently selected
      // shape index is returned.
      bundle.putString("EXTRA_MASK_PATH_STRING", TextUtils.isEmpty(this.activity.fixedSvg) ? ShapePhotoActivity.shapes[this.activity.shapeIndex].maskPath : this.activity.fixedSvg);
      intent.putExtras(bundle);
      this.activity.setResult(Activity.RESULT_OK, intent);
    }
    else
    {
      this.activity.setResult(Activity.RESULT_CANCELED);
    }
    this.activity.finish();
  }
}
