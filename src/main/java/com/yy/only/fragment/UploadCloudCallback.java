/*
 * Reports the result of a theme upload as a short toast. Both callbacks first check isAdded,
 * because the toast needs the fragment's activity and the result can arrive after the fragment is
 * detached; in that case nothing is shown.
 */
package com.yy.only.fragment;

import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.sync.ThemeUploadListener;

final class UploadCloudCallback implements ThemeUploadListener {
    
    final MyFragment fragment;
    
    UploadCloudCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUploadSucceed() {
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.upload_cloud_succeed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUploadFailed() {
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.upload_cloud_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
