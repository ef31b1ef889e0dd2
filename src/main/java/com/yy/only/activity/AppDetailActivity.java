/*
 * Shows the details of one app passed in through the launching intent and drives its action button
 * through download, progress, failure, install, launch and update states. onCreate binds the
 * views, reads the AppModel extra and finishes if it is absent, wires the click listeners and
 * waits for layout before the thumbnail pager is built. onResume picks the button state from
 * whether the package is installed, or else from the DownloadManager state, then registers a
 * download listener that onPause removes. updateDownloadState shows one action view per state and
 * hides the rest.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadListener;
import com.yy.only.download.DownloadManager;
import com.yy.only.tracker.InstallTracker;
import com.yy.only.utils.DisplayUtils;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PackageUtils;
import com.yy.only.view.MultiViewPager;
import com.yy.only.view.TitleBar;
import com.yy.only.view.ViewPagerIndicator;

public class AppDetailActivity extends BasicActivity {
    TextView titleView;
    TextView subtitleView;
    ImageView logoView;
    TextView downloadCountView;
    TextView descriptionView;

    TextView downloadView;
    TextView downloadProgressView;
    TextView downloadFailedView;
    TextView installView;
    TextView launchView;

    MultiViewPager thumbnailsPager;
    ViewPagerIndicator thumbnailsIndicator;
    FrameLayout thumbnailsContainer;

    /**
     * Created anew in each onResume; onPause removes that same instance from the DownloadManager.
     */
    DownloadListener downloadListener;


    /**
     * Read from the intent in onCreate; a null value finishes the activity before any view is
     * filled.
     */
    AppModel appModel;


    // Builds the thumbnail pager once the container has been laid out and its height is known.
    static void initThumbnailsPager(AppDetailActivity activity) {
        // Pages are 10/16 of the container height, e.g. a 320 px container gives 3200 / 16 = 200
        // px pages. This needs a laid-out container, since getHeight returns 0 before layout.
        int pageHeight = activity.thumbnailsContainer.getHeight() * 10 / 16;
        activity.thumbnailsPager = (MultiViewPager) activity.findViewById(R.id.app_thumbnails_pager);
        activity.thumbnailsPager.setOffscreenPageLimit(5);
        activity.thumbnailsIndicator = (ViewPagerIndicator) activity.findViewById(R.id.app_thumbnails_pager_indicator);
        // Spacing is given in dp and converted to pixels so that it scales with screen density.
        activity.thumbnailsPager.setPageSpacing(DisplayUtils.dpToPx(10.0f));
        activity.thumbnailsPager.setAdapter(new ThumbnailPagerAdapter(activity, pageHeight));
        activity.thumbnailsIndicator.setIndicatorDrawables(R.drawable.nav_point, R.drawable.nav_point_sel);
        activity.thumbnailsIndicator.setIndicatorSpacing(DisplayUtils.dpToPx(6.0f));
        activity.thumbnailsIndicator.setViewPager(activity.thumbnailsPager);
        // Starts the indicator on the first page so it matches the pager's initial page.
        activity.thumbnailsIndicator.setCurrentIndex(0);
    }

    // States: 0 download, 1 downloading, 2 failed, 3 install, 4 launch, 5 update
    final void updateDownloadState(int state) {
        // Download (0) and update (5) share one button and differ only in text. A value outside 0
        // to 5 leaves every action view hidden.
        downloadView.setVisibility((state == 0 || state == 5) ? View.VISIBLE : View.INVISIBLE);
        downloadProgressView.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        downloadFailedView.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        installView.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        launchView.setVisibility(state == 4 ? View.VISIBLE : View.INVISIBLE);

        if (state == 1) {
            // Progress is read fresh from the DownloadManager, so a value of 42 shows as "42%".
            downloadProgressView.setText(DownloadManager.getInstance().getProgress(appModel) + "%");
        }

        if (state == 0) {
            // The size is divided by 1024 twice before formatting, so 5242880 becomes 5.0.
            downloadView.setText(String.format(getString(R.string.download_format), appModel.getAppSize() / 1024.0f / 1024.0f));
        }

        if (state == 5) {
            downloadView.setText(String.format(getString(R.string.update_format), appModel.getAppSize() / 1024.0f / 1024.0f));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail_layout);

        TitleBar.setup(this, getString(R.string.fun_app));


        titleView = (TextView) findViewById(R.id.app_title);
        subtitleView = (TextView) findViewById(R.id.app_title_2);
        logoView = (ImageView) findViewById(R.id.app_logo);
        downloadCountView = (TextView) findViewById(R.id.app_num_downloads);
        descriptionView = (TextView) findViewById(R.id.app_description);
        downloadProgressView = (TextView) findViewById(R.id.app_download_progress);
        downloadView = (TextView) findViewById(R.id.app_download);
        downloadFailedView = (TextView) findViewById(R.id.app_download_failed);
        installView = (TextView) findViewById(R.id.install_app);
        launchView = (TextView) findViewById(R.id.launch_app);

        // The key must match the one the sender used, or the model is null and the activity
        // closes.
        appModel = (AppModel) getIntent().getSerializableExtra("EXTRA_KEY_APP_DETAIL_MODEL");
        if (appModel == null) {
            finish();
            return;
        }

        titleView.setText(appModel.getAppName());
        subtitleView.setText(appModel.getAppSimpleDesp());
        descriptionView.setText(appModel.getAppDesp());

        // Each click listener is given this activity.
        downloadView.setOnClickListener(new DownloadClickListener(this));
        downloadFailedView.setOnClickListener(new RetryClickListener(this));
        installView.setOnClickListener(new InstallClickListener(this));

        launchView.setOnClickListener(new LaunchClickListener(this));

        ImageLoader.load(appModel.getAppIconUrl(), logoView);


        thumbnailsContainer = (FrameLayout) findViewById(R.id.app_thumbnails_pager_container);
        // Pager setup waits for a global layout pass because the page height depends on the
        // container's measured height.
        thumbnailsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(this));

    }

    // iFont counts as usable only from version 5.2 on; any other app always does.
    private boolean isIfontSupported() {
        // compareTo returning 0 means the package name equals the iFont name exactly.
        if (appModel.getPackageName().compareTo("com.kapp.ifont") == 0) {
            PackageManager pm = getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo("com.kapp.ifont", 0);
                // The dot is escaped because split takes a regular expression.
                String[] versions = pi.versionName.split("\\.");
                if (versions.length >= 2) {
                    try {
                        int big = Integer.parseInt(versions[0]);
                        int small = Integer.parseInt(versions[1]);
                        // "5.10" gives 5 and 10 and passes; "5.1" and "4.9" fail. A non-numeric
                        // part, a single-part version or a missing package all fall through to
                        // false.
                        return (big > 5 || big == 5 && small >= 2);
                    } catch (NumberFormatException e) {
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first; updateDownloadState shows it again only for the failed state.
        downloadFailedView.setVisibility(View.INVISIBLE);

        // An installed iFont older than 5.2 is treated as not installed and goes through the
        // download states.
        if (PackageUtils.isInstalled(this.appModel.getPackageName()) && isIfontSupported()) {
            InstallTracker tracker = InstallTracker.getInstance();
            // Update is offered only when the tracker's target is this package and it reports an
            // update.
            if (InstallTracker.getTargetPackageName().equals(this.appModel.getPackageName()) && tracker.hasUpdate()) {
                updateDownloadState(5);
            } else {
                updateDownloadState(4);
            }
        } else {
            launchView.setVisibility(View.INVISIBLE);
            // The manager's numbering differs from the view states: 2 becomes install, 0 download,
            // 4 failed, and any other value shows progress.
            int state = DownloadManager.getInstance().getState(this.appModel);
            if (state == 2) {
                updateDownloadState(3);
            } else if (state == 0) {
                updateDownloadState(0);
            } else if (state == 4) {
                updateDownloadState(2);
            } else {
                updateDownloadState(1);
            }
        }

        downloadListener = new DownloadStateListener(this);
        DownloadManager.getInstance().addListener(downloadListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the listener added in onResume, so download events are not delivered to a paused
        // activity.
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is passed on; the result code and data are not used.
        DownloadManager.getInstance().onActivityResult(requestCode);
    }


}
