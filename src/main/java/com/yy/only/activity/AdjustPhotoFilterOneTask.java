/*
 * Filters the source bitmap with BitmapUtils.filterOne on a worker thread, passing 15 as its
 * second argument. The result is then shown in the photo view on the UI thread, with ownView
 * selected, the other five views cleared and the progress dialog removed.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustPhotoFilterOneTask extends AsyncTask<Bitmap, Void, Bitmap> {

    final AdjustPhotoFilterOneClickListener owner;

    AdjustPhotoFilterOneTask(AdjustPhotoFilterOneClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        return BitmapUtils.filterOne(params[0], 15);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        owner.activity.photoView.setBitmap(result);
        owner.ownView.setSelected(true);
        owner.view1.setSelected(false);
        owner.view2.setSelected(false);
        owner.view3.setSelected(false);
        owner.view4.setSelected(false);
        owner.view5.setSelected(false);
        owner.activity.removeProgressDialog();
    }
}
