/*
 * Lists the apps known to DownloadManager and refreshes the list whenever a download changes. It
 * registers itself as a download listener in onCreate and unregisters in onDestroy, and as a
 * Runnable it is posted to the UI thread for each change. An app passed in the intent opens its
 * detail screen on top of the list.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.yy.only.R;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.AppItem;
import com.yy.only.download.DownloadListener;
import com.yy.only.download.DownloadManager;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** The recommended apps, each with a button that follows its download state. */
public class AppListActivity extends BasicActivity implements DownloadListener, Runnable {
    List<AppModel> apps = new ArrayList<AppModel>();
    ScreenHelper imageLoader = new ScreenHelper();
    boolean fromSecondScreen;
    private DiscoveryAppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list_activity);
        TitleBar.setup(this, getString(R.string.fun_app));
        fromSecondScreen = getIntent().getBooleanExtra("KEY_FROM_SECOND_SCREEN", false);
        // Copied once at creation; change events only redraw these rows and do not refill the
        // list.
        for (AppItem item : DownloadManager.getInstance().getApps()) {
            apps.add(item.appModel);
        }
        adapter = new DiscoveryAppListAdapter(this);
        ListView listView = (ListView) findViewById(R.id.app_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppListItemClickListener(this));
        DownloadManager.getInstance().addListener(this);
        // An app picked on the discovery strip opens its details over the list.
        AppModel app = (AppModel) getIntent().getSerializableExtra("KEY_INSTALL_APPMODEL");
        if (app != null) {
            Intent intent = new Intent(this, AppDetailActivity.class);
            intent.putExtra("EXTRA_KEY_APP_DETAIL_MODEL", app);
            startActivity(intent);
        }
    }

    @Override
    public void onDownloadChanged(AppModel app) {
        // Download events may arrive off the main thread, so the refresh is posted to it.
        runOnUiThread(this);
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is handed to DownloadManager.
        DownloadManager.getInstance().onActivityResult(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeListener(this);
    }
}
