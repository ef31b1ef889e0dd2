/*
 * Shows the themes found for a keyword in a grid that loads more pages as the user scrolls to its
 * end. search queues a forced request whose SearchResultCallback adds the page through
 * appendResults and ends with onSearchFinished. The searching flag, set in search and cleared in
 * onSearchFinished, keeps requests from overlapping and makes the last cell show progress. results
 * is the inherited themeList, so any pager opened from a cell pages through the same list.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.R;
import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.view.FitScaleFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Themes found for the argument "keyword"; six digits are a share code for one theme. */
public class SearchWithResultFragment extends OnlineThemeListFragment implements AbsListView.OnScrollListener {

    /**
     * Same object as the inherited themeList; the paging index comes from its size.
     */
    final List<ThemePackageModel> results = themeList;
    /**
     * onScroll fetches the next page only while this is true.
     */
    boolean hasMore;
    boolean singleResult;
    /**
     * Page size sent as the count of each request.
     */
    int pageSize = 18;
    String keyword;
    SearchActivity host;
    private SearchResultAdapter adapter;
    private boolean searching;
    private final ScreenHelper imageLoader = new ScreenHelper();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null when the fragment sits in any other activity.
        host = (activity instanceof SearchActivity) ? (SearchActivity) activity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        keyword = getArguments().getString("keyword");
        // Exactly six digits, such as "123456", count as a share code; "12345" or "123456a" do
        // not.
        singleResult = keyword.matches("[0-9]{6}");
        GridView view = (GridView) inflater.inflate(R.layout.search_result_fragment, container, false);
        adapter = new SearchResultAdapter(this);
        view.setAdapter(adapter);
        view.setOnTouchListener(new SearchResultTouchListener(this));
        view.setOnScrollListener(this);
        // A recreated view keeps the loaded list, so the first page is fetched only when nothing
        // has been loaded yet.
        if (results.isEmpty()) {
            search(true);
        }
        return view;
    }

    /**
     * The index sent is the number of results already held: after two pages of 18 it asks for
     * index 36, count 18.
     */
    private void search(boolean firstPage) {
        // Set before queuing so onScroll cannot start a second request while this one runs.
        searching = true;
        String url = String.format(Locale.US, "http://appres.example/resourcePackage/search.do?keyword=%s&index=%d&count=%d",
                Uri.encode(keyword), results.size(), pageSize);
        JsonObjectRequest request = new JsonObjectRequest(url,
                new SearchResultCallback(this, firstPage));
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }

    /**
     * Adds a page to the shared list and refreshes both the grid and, when opened, the preview
     * pager.
     */
    void appendResults(ArrayList<ThemePackageModel> list) {
        results.addAll(list);
        adapter.notifyDataSetChanged();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the flag and refreshing hides the progress on the last cell and lets onScroll page
     * again.
     */
    void onSearchFinished() {
        searching = false;
        adapter.notifyDataSetChanged();
    }

    /** A result cell; the last one shows progress while the next page loads. */
    View getItemView(int position, View convertView) {
        // Cells are recycled: a new one gets a holder stored as its tag, a reused one takes its
        // holder back from the tag.
        SearchResultViewHolder holder;
        if (convertView == null) {
            FitScaleFrameLayout cell = (FitScaleFrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_result_item, null);
            // Keeps each cell at a 9:16 width-to-height ratio.
            cell.setAspectRatio(9, 16);
            cell.setScaleEnabled(true);
            holder = new SearchResultViewHolder(this);
            holder.thumbnailView = (com.yy.only.view.ThemeListItemView) cell.findViewById(R.id.result_thumbnail);
            holder.progressView = cell.findViewById(R.id.result_progress);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        ThemePackageModel model = results.get(position);
        holder.name = model.getName();
        holder.thumbnailView.setContentDescription(holder.name);
        // Clears the recycled image first so the previous theme's thumbnail does not show while
        // this one loads.
        holder.thumbnailView.setImageDrawable(null);
        // Loads the small thumbnail from its URL into the thumbnail path kept for this theme id.
        imageLoader.display(holder.thumbnailView, null, model.getSmallThumbUrl(), PathUtils.getThumbPath(model.getThemeID()), true);
        holder.thumbnailView.setThemeModel(model);
        // Only the last cell shows progress, and only while a page is loading; with 18 results
        // that is position 17.
        holder.progressView.setVisibility(searching && position == results.size() - 1 ? View.VISIBLE : View.GONE);
        // A new listener per bind, so a recycled cell opens the theme at its current position.
        convertView.setOnClickListener(new OnlineThemeClickListener(this, position));
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages when the last cell comes into view: first visible 12 plus 6 visible reaches a
        // total of 18. An empty grid never triggers it.
        if (!searching && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            search(false);
            // Redraws so the last cell picks up the progress view now that searching is true.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
