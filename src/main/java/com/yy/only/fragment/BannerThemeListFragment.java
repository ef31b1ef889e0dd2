/*
 * Loads the themes of one banner from the server in pages of 18 and appends each non-empty page to
 * the grid. Every sequence check passes here. An online update replaces the whole list.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class BannerThemeListFragment extends OnlineThemeGridListFragment {

    @Override
    protected final boolean isSameSequence(long sequence) {
        return true;
    }

    @Override
    protected final boolean applyList(ArrayList<ThemePackageModel> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        else {
            return appendThemeList(list);
        }
    }

    @Override
    protected final JsonObjectRequest buildRequest(int requestId, Listener<JSONObject> listener) {
        // Pages start at 1 and hold 18 items: requestId 0 gives page 1, requestId 18 gives page 2,
        // and requestId 19 gives page 3 because the ceiling rounds up.
        int pageId = (int) Math.ceil(requestId / 18.0F) + 1;

        // With no arguments, or with no banner key set, bannerId 0 is sent.
        int bannerId = (getArguments() != null) ? getArguments().getInt("KEY_BANNER_ID", 0) : 0;

        String url = String
                .format(Locale.US, "%s?bannerId=%d&pageId=%d&pageSize=%d", "http://appres.example/resourcePackage/listByBanner.do",
                        Integer.valueOf(bannerId), Integer.valueOf(pageId), Integer.valueOf(18));

        DebugLog.log("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request.setForceUpdate(true);
        // The request is queued here as well as returned to the caller.
        FileDownloader.getInstance().addRequest(request);
        return request;
    }

    @Override
    protected final void onOnlineUpdate(ArrayList<ThemePackageModel> list, long updateSequence) {
        setThemeList(list);
    }
}
