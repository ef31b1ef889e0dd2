/*
 * Pages through the themes the server ranks as most downloaded, building the requests and applying
 * the results that OnlineThemeGridListFragment asks for. The sequence stored with the list from
 * onOnlineUpdate lets the base class tell whether a response belongs to the current list.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The themes with the most downloads.
 */
public class TopThemeListFragment extends OnlineThemeGridListFragment {

    /**
     * Stored by onOnlineUpdate, so a response from before a reload fails isSameSequence.
     */
    long updateSequence;

    String getListUrl() {
        return "http://appres.example/resourcePackage/top.do";
    }

    @Override
    protected final boolean isSameSequence(long sequence) {
        return updateSequence == sequence;
    }

    @Override
    protected final boolean applyList(ArrayList<ThemePackageModel> list) {
        // A null or empty page changes nothing and reports false.
        return list != null && !list.isEmpty() && appendThemeList(list);
    }

    @Override
    protected final JsonObjectRequest buildRequest(int requestId, Listener<JSONObject> listener) {
        // The request id is the start index: 36 gives index=36&count=18.
        String url = String.format(Locale.US, "%s?index=%d&count=%d", getListUrl(), requestId, 18);
        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request.setForceUpdate(true);
        // The request is queued here, so callers get one already running.
        FileDownloader.getInstance().addRequest(request);
        return request;
    }

    @Override
    protected final void onOnlineUpdate(ArrayList<ThemePackageModel> list, long updateSequence) {
        // The sequence is stored before the list, so responses checked afterwards compare against
        // the new one.
        this.updateSequence = updateSequence;
        setThemeList(list);
    }
}
