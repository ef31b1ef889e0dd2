/*
 * Acts on the choice made in the photo-source picker. It reaches the profile activity through the
 * runnable and click-listener chain that created it.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;

import com.yy.only.dialog.PhotoSourceCallback;

final class PhotoSourceListener implements PhotoSourceCallback {
    final ResetAlphaRunnable runnable;

    PhotoSourceListener(ResetAlphaRunnable resetAlphaRunnable) {
        this.runnable = resetAlphaRunnable;
    }

    @Override
    public final void onPhotoSourceChosen(int source) {
        // Source 1 takes a new photo through the activity's photoPicker. Source 2 opens the system
        // content picker for any image type. Any other value does nothing.
        switch (source) {
            case 1:
                this.runnable.listener.activity.photoPicker.takePhoto(this.runnable.listener.activity);
                break;
            case 2: {
                Activity activity = this.runnable.listener.activity;
                // Pick an existing image from the gallery
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked image comes back to this activity's onActivityResult, tagged with
                // request code 274.
                activity.startActivityForResult(intent, 274);
                break;
            }
            default:
                break;
        }
    }
}
