/*
 * When its gallery view is tapped, calls StickyPhotoMenu.openGallery.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class StickyGalleryClickListener implements View.OnClickListener {
    final StickyPhotoMenu menu;

    StickyGalleryClickListener(StickyPhotoMenu stickyPhotoMenu) {
        this.menu = stickyPhotoMenu;
    }

    @Override
    public final void onClick(View v) {
        menu.openGallery();
    }
}
