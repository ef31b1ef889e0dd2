/*
 * Base for online theme grids that load pages through a request the subclass builds. reload asks
 * for the first page at offset 0, and scrolling to the end asks for the next page at the current
 * list size. endLoading, onLoadError, updateContentViews, showErrorView and endLoadMore switch the
 * loading, error, empty and footer views. setThemeList and appendThemeList change themeList and
 * notify both the grid and any open pager. The loading and loadingMore flags keep at most one
 * first-page request and one next-page request running.
 */
package com.yy.only.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;

import org.json.JSONObject;

/** A paged grid of online themes, 18 a page, with refresh, reload and retry. */
public abstract class OnlineThemeGridListFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener {

    RefreshControl refreshLayout;
    GridView gridView;
    /**
     * Stops onScroll from asking for more pages; reload clears it.
     */
    boolean noMoreData;
    /**
     * True while a selection restore is posted and has not run yet; it keeps onPageMove from
     * posting a second one.
     */
    boolean selectionPending;
    int selectionPosition;
    private OnlineThemeGridAdapter adapter;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View footerView;
    /**
     * A first-page request is in flight; reload and onScroll both wait for it to end.
     */
    private boolean loading;
    private boolean loadingMore;
    /**
     * The last first-page load failed; this hides the empty view so only the error view shows.
     */
    private boolean loadFailed;

    /** The page was built from the list version now shown. */
    protected abstract boolean isSameSequence(long sequence);

    /** Adds a further page; true when the list changed. */
    protected abstract boolean applyList(ArrayList<ThemePackageModel> list);

    /**
     * requestId is the offset of the first theme wanted: 0 on reload, the list size when loading
     * more.
     */
    protected abstract JsonObjectRequest buildRequest(int requestId, Listener<JSONObject> listener);

    /** Takes the first page and its list version. */
    protected abstract void onOnlineUpdate(ArrayList<ThemePackageModel> list, long updateSequence);

    /** Shows a list kept from an earlier run before the first request. */
    protected void loadCachedList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.online_theme_grid_fragment, container, false);
        gridView = (GridView) view.findViewById(R.id.online_grid);
        adapter = new OnlineThemeGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        refreshLayout = new RefreshControl(this, view.findViewById(R.id.online_refresh), view.findViewById(R.id.online_refresh_progress));
        loadingView = view.findViewById(R.id.online_loading);
        errorView = view.findViewById(R.id.online_error);
        errorView.setOnClickListener(new OnlineThemeRetryListener(this));
        emptyView = view.findViewById(R.id.online_empty);
        emptyView.setOnClickListener(new OnlineThemeReloadListener(this));
        footerView = view.findViewById(R.id.online_footer);
        // Requests only when nothing is listed, so a view rebuilt over a kept list reuses that
        // list. The cached list is shown first, so the grid isn't blank while the request runs.
        if (themeList.isEmpty()) {
            loadCachedList();
            reload();
        }
        return view;
    }

    /** Requests the first page again. */
    void reload() {
        // Ignored while a first-page load runs; endLoading clears the flag.
        if (loading) {
            return;
        }
        loading = true;
        loadFailed = false;
        noMoreData = false;
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // The full loading view shows only over an empty grid; any listed themes stay visible
        // during the reload.
        loadingView.setVisibility(themeList.isEmpty() ? View.VISIBLE : View.GONE);
        buildRequest(0, new OnlineThemeLoadCallback(this, getActivity(), new ValueHolder<Long>(0L)));
    }

    /** The refresh control's action; also run when a later page shows the list changed. */
    void refresh() {
        reload();
    }

    void onLoadSucceed() {
        loadFailed = false;
    }

    void onLoadError() {
        loadFailed = true;
    }

    void showErrorView() {
        // The error view shows only over an empty grid; with themes listed, a failed refresh keeps
        // them on screen.
        errorView.setVisibility(themeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void endLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    void updateContentViews() {
        // The empty view shows only when the list is empty and the load didn't fail, so the empty
        // and error views never show together.
        emptyView.setVisibility(themeList.isEmpty() && !loadFailed ? View.VISIBLE : View.GONE);
    }

    void endLoadMore() {
        loadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole list; a null list just clears it.
     */
    void setThemeList(ArrayList<ThemePackageModel> list) {
        themeList.clear();
        if (list != null) {
            themeList.addAll(list);
        }
        notifyListChanged();
    }

    /** Adds the themes not listed yet; true when any was added. */
    boolean appendThemeList(ArrayList<ThemePackageModel> list) {
        boolean changed = false;
        for (ThemePackageModel model : list) {
            boolean listed = false;
            // Matches by theme id, including themes added earlier in this same call. Listed A,B
            // plus a page B,C gives A,B,C and returns true.
            for (ThemePackageModel shown : themeList) {
                listed |= shown.getThemeID().equals(model.getThemeID());
            }
            if (!listed) {
                themeList.add(model);
                changed = true;
            }
        }
        if (changed) {
            notifyListChanged();
        }
        return changed;
    }

    private void notifyListChanged() {
        // The grid and any open pager both read themeList, so both must be told.
        adapter.notifyDataSetChanged();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more once the last item is visible, no load is running and more exist: first 12,
        // visible 6, total 18 gives 18 >= 18 and requests offset 18.
        if (!loading && !loadingMore && !noMoreData && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            footerView.setVisibility(View.VISIBLE);
            buildRequest(themeList.size(), new OnlineThemeLoadMoreCallback(this, getActivity(), new ValueHolder<Long>(0L)));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // The grid follows the preview pager, so closing the pager shows the last theme seen.
    @Override
    public void onPageMove(int position) {
        // Moves that arrive before the post runs only update selectionPosition, so a single
        // restore uses the latest page.
        selectionPosition = position;
        if (!selectionPending && gridView != null) {
            selectionPending = true;
            gridView.post(new RestoreSelectionRunnable(this));
        }
    }
}
