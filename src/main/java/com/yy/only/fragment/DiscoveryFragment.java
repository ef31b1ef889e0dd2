/*
 * Discovery screen with a horizontal strip of apps from DownloadManager, plus wallpaper and
 * lock-screen course entries. The fragment registers with DownloadManager in onCreate and
 * unregisters in onDestroy. setApps replaces the backing list and refreshes the adapter once it
 * exists. onCreate also starts two discovery requests whose callbacks receive this fragment. The
 * red-dot methods light a local dot and, until markDismissed is called, ask a MyActivity host to
 * show its own dot.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.netroid.Request;
import com.yy.only.R;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.AppItem;
import com.yy.only.download.AppListObserver;
import com.yy.only.download.DownloadManager;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.HListView;
import com.yy.only.view.hlistview.widget.ItemClickListener;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements AppListObserver, ItemClickListener {

    private HListView appListView;
    private DiscoveryAppAdapter appAdapter;
    /**
     * Backing list for the strip. It is refilled from DownloadManager on each view creation and
     * replaced by setApps.
     */
    ArrayList<AppItem> apps = new ArrayList<AppItem>();
    View wallpaperRedDot;
    View courseRedDot;
    int itemWidth;
    ScreenHelper screenHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.app_list_fragment, null);

        screenHelper = new ScreenHelper();
        apps.clear();
        apps.addAll(DownloadManager.getInstance().getApps());
        // Sizes items so that four and a half fit across the screen: a width of 1080 px gives 240.
        itemWidth = (int) (ScreenUtils.getScreenWidth() / 4.5f);
        appListView = (HListView) resultView.findViewById(R.id.app_list);
        appAdapter = new DiscoveryAppAdapter(this);
        appListView.setAdapter(appAdapter);
        appListView.setVisibility(View.GONE);
        appListView.setItemClickListener(this);
        appListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        appListView.setVisibility(View.VISIBLE);

        resultView.findViewById(R.id.wallpaper).setOnClickListener(new OpenWallpaperClickListener(this));
        resultView.findViewById(R.id.lock_screen_course).setOnClickListener(new OpenCourseClickListener(this));

        wallpaperRedDot = resultView.findViewById(R.id.wallpaper_red_dot);
        courseRedDot = resultView.findViewById(R.id.course_red_dot);

        return resultView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The last adapter position opens the full list with no app, so only earlier positions
        // index into apps.
        if (position == appAdapter.getCount() - 1) {
            launchAppList(null);
        } else {
            launchAppList(apps.get(position).appModel);
        }
    }

    private void launchAppList(AppModel app) {
        Intent intent = new Intent(getActivity(), AppListActivity.class);
        if (app != null) {
            intent.putExtra("KEY_INSTALL_APPMODEL", app);
        }
        startActivity(intent);
    }

    @Override
    public void setApps(ArrayList<AppItem> noneExistsApp) {
        apps.clear();
        apps.addAll(noneExistsApp);
        // If setApps arrives before onCreateView, only the list is updated, and onCreateView later
        // refills it from DownloadManager.
        if (appAdapter != null) {
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is passed on; the result code and data are ignored.
        DownloadManager.getInstance().handleActivityResult(requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadManager.getInstance().refresh();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests start in onCreate, before any view exists, which is why the red-dot
        // methods check their views for null.
        wallpaperRequest = ImageUploader.requestDiscoveryList(5, 0, 1,
                new WallpaperDateCallback(this));
        courseRequest = ImageUploader.requestDiscoveryList(6, 0, 1,
                new CourseLoadCallback(this));
        DownloadManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeListener(this);
    }

    void showWallpaperRedDot() {
        if (wallpaperRedDot != null) {
            wallpaperRedDot.setVisibility(View.VISIBLE);
        }
        // dismissed only stops the host's dot; the fragment's own dot is still shown.
        if (!dismissed && getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showDiscoveryRedDot();
        }
    }

    void showCourseRedDot() {
        if (courseRedDot != null) {
            courseRedDot.setVisibility(View.VISIBLE);
        }
        if (!dismissed && getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showDiscoveryRedDot();
        }
    }

    long lastUpdate = 0;
    long lastSequence = 0;
    Request wallpaperRequest;
    Request courseRequest;
    /**
     * Set by markDismissed and never cleared in this class.
     */
    boolean dismissed = false;

    public final void markDismissed() {
        dismissed = true;
    }
}
