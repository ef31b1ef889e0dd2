/*
 * Refreshes the profile avatar after a download finishes. On success it decodes the image stored
 * in the activity's avatarFile from disk, turns it into an avatar bitmap and shows it in the given
 * view.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.utils.BitmapUtils;

/**
 * The onError and onFinish overloads do nothing, so the avatar view keeps its current image on failure.
 */
final class AvatarLoadListener extends Listener {
    final PersonalProfileActivity activity;

    final ImageView imageView;

    AvatarLoadListener(PersonalProfileActivity profileActivity, ImageView avatarView) {
        this.activity = profileActivity;
        this.imageView = avatarView;
    }

    @Override
    public final void onError(NetroidError error) {
    }

    @Override
    public final void onSuccess(Object response) {
        // The response object is ignored and the file is read instead, so the downloaded data must
        // already be written to the activity's avatarFile when this runs.
        Bitmap bitmap = BitmapFactory.decodeFile(this.activity.avatarFile.getAbsolutePath());
        this.imageView.setImageBitmap(BitmapUtils.toAvatarBitmap(bitmap));
    }

    @Override
    public final void onFinish() {
    }
}
