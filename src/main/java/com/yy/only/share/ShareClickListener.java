/*
 * Forwards every click on its view to shareToQzone of the ShareDialog it was built with.
 */
package com.yy.only.share;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ShareDialog owner;

    ShareClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToQzone();
    }
}
