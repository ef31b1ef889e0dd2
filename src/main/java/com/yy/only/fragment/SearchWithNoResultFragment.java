/*
 * Tells the user the search keyword found nothing and fills a grid with suggested hot themes
 * instead. onCreateView shows the message, wires the grid to NoResultThemeAdapter and queues a
 * forced request whose NoResultSearchCallback fills the inherited theme list and then calls
 * onLoadFinished. A grid tap goes to the inherited onThemeItemClick, which shares that same list
 * with the full-screen pager.
 */
package com.yy.only.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.ScreenHelper;

import java.util.ArrayList;

/**
 * Nothing was found for the keyword (argument "key"): says so and suggests the recent hot themes.
 */
public class SearchWithNoResultFragment extends OnlineThemeListFragment implements AdapterView.OnItemClickListener {

    /**
     * The same list object as the inherited themeList, so the grid, the pager adapter and the load
     * callback all see one set of themes.
     */
    final ArrayList<ThemePackageModel> themePackages = themeList;
    // This page shows no tag list; the suggestion callback refreshes one only when set.
    BaseAdapter tagAdapter;
    NoResultThemeAdapter themeAdapter;
    final ScreenHelper imageLoader = new ScreenHelper();
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_no_result_fragment, container, false);
        ((TextView) view.findViewById(R.id.no_result_text)).setText(
                String.format(getString(R.string.frag_no_result), getArguments().getString("key")));
        loadingView = view.findViewById(R.id.no_result_loading);
        themeAdapter = new NoResultThemeAdapter(this);
        GridView gridView = (GridView) view.findViewById(R.id.no_result_grid);
        gridView.setAdapter(themeAdapter);
        gridView.setOnItemClickListener(this);
        // Asks for six hot themes from index 0; the callback gets this fragment so it can fill the
        // list and end the loading state.
        JsonObjectRequest request = new JsonObjectRequest(
                "http://appres.example/resourcePackage/hot.do?index=0&count=6", new NoResultSearchCallback(this));
        // Skips any cached response so the suggestions are fetched again on each view creation.
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
        return view;
    }

    /**
     * Called once the suggestions are in; the pager adapter exists only after the preview has been
     * opened, hence the null check.
     */
    void onLoadFinished() {
        loadingView.setVisibility(View.GONE);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards taps on cells past the end of the loaded list, so onThemeItemClick never gets a
        // position the list lacks.
        if (position < themePackages.size()) {
            onThemeItemClick(view, position);
        }
    }
}
