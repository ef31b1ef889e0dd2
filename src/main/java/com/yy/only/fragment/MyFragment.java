/*
 * Shows the installed and own themes in a grid and runs a preview pager over the same list.
 * refreshThemes rebuilds the local list from AppConfig and the cloud list from the account's theme
 * sync, then binds the grid again. Cells check each theme against the cloud list to decide whether
 * the upload button shows. Between onAttach and onDetach the fragment listens for theme-change
 * broadcasts and for changes to the account's theme list. Those events, tab switches, the editor
 * result and pager actions all lead back to the refresh methods.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.ThemeListChangeListener;
import com.yy.only.account.sync.ThemeSyncManager;
import com.yy.only.activity.BaseThemeActivity;
import com.yy.only.cache.CacheCleaner;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleFrameLayout;

import java.util.ArrayList;

/** My themes: the installed and own themes in a grid, with new, preview, apply, delete, upload and refresh. */
public class MyFragment extends BaseThemeListFragment implements ThemePageListener, AdapterView.OnItemClickListener,
        ThemeListChangeListener {

    // The installed and own themes, newest first; the grid shows this list.
    final ArrayList<ThemePackageModel> primaryItems = new ArrayList<ThemePackageModel>();
    // The themes already in the user's cloud.
    final ArrayList<ThemePackageModel> secondaryItems = new ArrayList<ThemePackageModel>();
    /**
     * Alias of primaryItems, so the preview pager and the grid work on the very same list object
     * and one refresh reaches both.
     */
    final ArrayList<ThemePackageModel> themeList = primaryItems;
    /**
     * Registered in onAttach and unregistered in onDetach; these two calls must stay paired.
     */
    private final MyFragmentReceiver receiver = new MyFragmentReceiver(this);
    private ThemeListAdapter adapter;
    private GridView gridView;

    /** Deletes the theme's files and registry entry; the change broadcast refreshes the lists. */
    static void deleteTheme(ThemePackageModel model) {
        String themeId = model.getThemeID();
        CacheCleaner.clearCache(themeId);
        // When the deleted theme is the applied one, the current id is reset to empty; otherwise
        // only the change broadcast is sent.
        if (themeId.equals(AppConfig.getCurrentThemeId())) {
            AppConfig.setCurrentThemeId("");
        } else {
            OnlyApplication.getContext().sendBroadcast(new Intent(AppConfig.ACTION_APPLY_THEME_CHANGED));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.registerReceiver(receiver, new IntentFilter(AppConfig.ACTION_APPLY_THEME_CHANGED));
        AccountManager.getInstance().addThemeListener(this);
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(receiver);
        AccountManager.getInstance().removeThemeListener(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment, container, false);
        // Cells are a third of the screen width at 9:16, with integer division taken step by step:
        // a 1080 px width gives 360, then 360*16/9 = 640 px.
        int itemHeight = ScreenUtils.getScreenWidth() / 3 * 16 / 9;
        // The second argument is how many cell rows fit on screen, at least 1: a 1920 px height
        // over 640 px cells gives 3.
        adapter = new ThemeListAdapter(this, Math.max(1, ScreenUtils.getScreenHeight() / itemHeight), itemHeight);
        gridView = (GridView) view.findViewById(R.id.my_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        view.findViewById(R.id.my_new_theme).setOnClickListener(new NewThemeClickListener(this));
        view.findViewById(R.id.my_action).setOnClickListener(new MyFragmentActionClickListener(this));
        view.findViewById(R.id.my_refresh).setOnClickListener(new MyFragmentRefreshClickListener(this));
        // Both lists load before the view is returned, so the first layout already has data.
        refreshThemes();
        return view;
    }

    // The tab is shown: themes installed meanwhile (an install sends no broadcast) appear.
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshThemes();
        }
    }

    /**
     * Appends one model per registered theme without clearing, so callers clear primaryItems
     * first. If the list ends up empty, for example after the last theme was deleted, an open
     * preview is closed instead of being left with no page.
     */
    void refreshPrimaryItems() {
        for (ThemeModel theme : AppConfig.getThemes()) {
            ThemePackageModel model = new ThemePackageModel();
            model.setThemeID(theme.themeID);
            model.setThumbUrl(theme.coverURL);
            model.setSmallThumbUrl(theme.thumbURL);
            model.setDownloadUrl(theme.downloadURL);
            model.setExtraInfo(theme.extra);
            model.setLol(theme.mLol);
            primaryItems.add(model);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pagerAdapter != null) {
            if (themeList.isEmpty()) {
                closePanel();
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the cloud themes. With no theme sync the list stays empty, so no theme counts as
     * synced and own themes keep their upload button.
     */
    void refreshSecondaryItems() {
        ThemeSyncManager themeSync = AccountManager.getInstance().getThemeSync();
        if (themeSync != null) {
            secondaryItems.addAll(themeSync.getThemes());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Reloads both lists and binds every cell again. */
    void refreshThemes() {
        primaryItems.clear();
        refreshPrimaryItems();
        secondaryItems.clear();
        refreshSecondaryItems();
        if (gridView != null) {
            // Setting the same adapter again makes the grid drop its recycled cells and bind every
            // cell anew, not just redraw changed data.
            gridView.setAdapter(adapter);
        }
    }

    // An upload or a sync changed the cloud list.
    @Override
    public void onThemesChanged() {
        // Clearing first matters because refreshSecondaryItems only appends; the local list is
        // left as it is.
        secondaryItems.clear();
        refreshSecondaryItems();
    }

    /** Previews the applied theme, else the first one. */
    void onActionClick() {
        // Compares each id with the applied theme in order; with no match and an empty list
        // nothing opens.
        for (int i = 0; i < themeList.size(); i++) {
            if (themeList.get(i).getThemeID().equals(AppConfig.getCurrentThemeId())) {
                openPreview(i);
                return;
            }
        }
        if (!themeList.isEmpty()) {
            openPreview(0);
        }
    }

    private void openPreview(int position) {
        // The pager adapter is made once and kept over themeList; later calls only move to the
        // page.
        if (pagerAdapter == null) {
            pagerAdapter = new ThemePreviewAdapter(this, themeList);
        }
        selectPage(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at positions past the end of themeList are ignored.
        if (position < themeList.size()) {
            openPreview(position);
        }
    }

    View createThemeView() {
        // Inflated without a parent; the 9:16 ratio matches the cell height computed in
        // onCreateView.
        FitScaleFrameLayout view = (FitScaleFrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.my_theme_item, null);
        view.setAspectRatio(9, 16);
        view.setScaleEnabled(true);
        ThemeViewHolder holder = new ThemeViewHolder();
        holder.itemView = (com.yy.only.view.ThemeListItemView) view.findViewById(R.id.my_theme_image);
        holder.overlayView = view.findViewById(R.id.my_theme_upload);
        holder.badgeView = view.findViewById(R.id.my_theme_badge);
        // The holder in the tag lets bindTheme and updateThemeState reach the child views without
        // looking them up again.
        view.setTag(holder);
        return view;
    }

    /** Shows the theme's thumbnail, or its image made smaller, and the upload button of an own theme. */
    void bindTheme(ThemeViewHolder holder, ThemePackageModel model) {
        String themeId = model.getThemeID();
        // The stored thumbnail is tried first; decodeFile returns null when that file is missing
        // or can't be decoded.
        Bitmap thumbnail = BitmapFactory.decodeFile(PathUtils.getThemeThumbPath(themeId));
        if (thumbnail == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes a quarter of the width and height, a sixteenth of the pixels:
            // 1080x1920 becomes 270x480.
            options.inSampleSize = 4;
            thumbnail = BitmapFactory.decodeFile(PathUtils.getThemeImagePath(themeId), options);
        }
        holder.itemView.setImageBitmap(thumbnail);
        holder.itemView.setThemeModel(model);
        // Each bind starts from not uploading; updateThemeState only ever clears the flag.
        holder.itemView.setUploading(false);
        // The upload button shows only for an own theme whose id is not yet in the cloud list.
        holder.overlayView.setVisibility(AppConfig.isOriginalTheme(themeId) && !isSynced(themeId) ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind ties the button to this model and holder.
        holder.overlayView.setOnClickListener(new UploadClickListener(this, model, holder, themeId));
    }

    /** Marks the applied theme; a theme that reached the cloud ends its upload. */
    void updateThemeState(ThemeViewHolder holder, ThemePackageModel model) {
        String themeId = model.getThemeID();
        // The badge marks only the applied theme, matched by id.
        holder.badgeView.setVisibility(themeId.equals(AppConfig.getCurrentThemeId()) ? View.VISIBLE : View.INVISIBLE);
        if (isSynced(themeId)) {
            holder.itemView.setUploading(false);
            holder.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Linear scan of the cloud list by id; an empty cloud list means nothing is synced.
     */
    private boolean isSynced(String themeId) {
        for (ThemePackageModel model : secondaryItems) {
            if (themeId.equals(model.getThemeID())) {
                return true;
            }
        }
        return false;
    }

    // Request 1: the editor saved a new theme. Request 8: signed in to upload a theme.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            refreshThemes();
        } else if (requestCode == 8 && data != null
                && "ACTION_THEME_UPLOAD".equals(data.getStringExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN"))) {
            // The theme to upload is found by the id in the result extras, and each match starts
            // one upload with a cloud callback; without a theme sync nothing is uploaded.
            ThemeSyncManager themeSync = AccountManager.getInstance().getThemeSync();
            for (ThemePackageModel model : themeList) {
                if (themeSync != null && model.getThemeID().equals(data.getStringExtra("KEY_THEME_ID"))) {
                    themeSync.uploadTheme(model, new UploadCloudCallback(this));
                }
            }
        }
    }

    @Override
    public ThemeViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return null;
    }

    @Override
    public ThemePageListener getPageActionListener() {
        return this;
    }

    @Override
    public void onPageApply(int position) {
        // The preview pager only opens in a BaseThemeActivity.
        ((BaseThemeActivity) getActivity()).applyTheme(themeList.get(position).getThemeID());
    }

    @Override
    public void onPageDelete(int position) {
        // Runs the same delete flow as the grid's delete action, passing no view.
        new DeleteThemeClickListener(this, position).onClick(null);
    }

    @Override
    public void onPageRefresh(int position) {
        refreshThemes();
    }

    @Override
    public void onPageMove(int position) {
        // Keeps the grid scrolled to the theme shown in the pager.
        gridView.setSelection(position);
    }
}
