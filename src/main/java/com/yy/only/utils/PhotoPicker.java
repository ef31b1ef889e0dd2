/*
 * Starts the camera app with a fixed output file in the temp directory. The result arrives under
 * REQUEST_TAKE_PHOTO, and getPhotoFile then gives the file to read.
 */
package com.yy.only.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera into a known file.
 */
public class PhotoPicker {

    public static final int REQUEST_TAKE_PHOTO = 273;

    public File getPhotoFile() {
        // The name is the same every time, so each photo replaces the last one.
        return new File(PathUtils.getTempDir(), "photo.jpg");
    }

    public void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile()));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
}
