package com.yy.only.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-click listener for AppListActivity whose onItemClick body is empty, so tapping a list row
 * runs no code here.
 */
final class AppListItemClickListener implements AdapterView.OnItemClickListener {

    final AppListActivity activity;

    AppListItemClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
