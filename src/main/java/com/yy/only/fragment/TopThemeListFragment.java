package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The themes with the most downloads.
 */
public class TopThemeListFragment extends OnlineThemeGridListFragment {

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
        return list != null && !list.isEmpty() && appendThemeList(list);
    }

    @Override
    protected final com.duowan.mobile.netroid.b.c buildRequest(int requestId, com.duowan.mobile.netroid.p<JSONObject> listener) {
        String url = String.format(Locale.US, "%s?index=%d&count=%d", getListUrl(), requestId, 18);
        com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
        request.e();
        FileDownloader.getInstance().addRequest(request);
        return request;
    }

    @Override
    protected final void onOnlineUpdate(ArrayList<ThemePackageModel> list, long updateSequence) {
        this.updateSequence = updateSequence;
        setThemeList(list);
    }
}
