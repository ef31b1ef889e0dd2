/*
 * Handles the confirm tap on the photo-crop screen. The cropped bitmap is scaled down if needed
 * and stored in the shared bitmap cache under a fresh random id, and only that id goes back to the
 * caller in the result intent. A null crop ends the screen with a cancelled result instead.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.yy.only.utils.BitmapCache;

import java.util.UUID;

final class CropConfirmClickListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;

    CropConfirmClickListener(AdjustPhotoActivity adjustPhotoActivity) {
        this.activity = adjustPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = activity.cropView.getCroppedBitmap();
        if (bitmap != null) {
            int sourceHeight = bitmap.getHeight();
            // Only height is capped, and width keeps the same ratio. Example: a 1440x2560 crop
            // gives scale 0.5 and a 720x1280 result; the int casts drop any fractions.
            if (sourceHeight > 1280) {
                Log.v("AdjustPhotoActivity",
                        "scale the result image to max limit size(1280): height(" + sourceHeight + ")");
                float scale = 1280.0F / sourceHeight;
                int width = (int) (bitmap.getWidth() * scale);
                int height = (int) (scale * bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            String imageId = UUID.randomUUID().toString();
            BitmapCache.getInstance().put(imageId, bitmap);
            Intent intent = activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_IMAGE_ID", imageId);
            // The extras go onto the intent that started this activity, so the caller gets its own
            // extras back along with KEY_IMAGE_ID.
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        // Runs after either branch, so the screen closes once the confirm handler completes.
        activity.finish();
    }
}
