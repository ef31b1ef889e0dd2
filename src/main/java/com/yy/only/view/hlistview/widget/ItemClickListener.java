/*
 * Callback interface for reporting a click on an item view together with its position.
 */
package com.yy.only.view.hlistview.widget;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
