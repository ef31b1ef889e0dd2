package com.yy.only.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.BaseNetroidListener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callback for the first-page theme request. parseThemes fills the sequence holder, and its value
 * is then read back as a Long version.
 */
final class OnlineThemeLoadCallback extends BaseNetroidListener {
    
    final ValueHolder sequence;
    
    final OnlineThemeGridListFragment fragment;
    
    OnlineThemeLoadCallback(OnlineThemeGridListFragment fragment, Context context, ValueHolder valueHolder) {
        super(context);
        this.fragment = fragment;
        this.sequence = valueHolder;
    }
    
    @Override
    public final void handleResponse(Object response) {
        ArrayList<ThemePackageModel> list = ImageUploader
                .parseThemes((JSONObject) response, sequence);
        
        // After parseThemes, sequence.value must hold a Long, otherwise this cast throws. The
        // version is stored with the themes so later load-more pages can be checked against it.
        fragment.onOnlineUpdate(list, ((Long) sequence.value).longValue());
        
        fragment.onLoadSucceed();
    }

    @Override
    public final void handleFinish() {
        // Stops the pull-to-refresh indicator only when one is actually showing.
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.onRefreshComplete();
        }
        
        fragment.endLoading();
        
        fragment.updateContentViews();
    }

    @Override
    public final void handleError(NetroidError error) {
        // The error is logged, passed to the base listener, and then reported to the fragment.
        error.printStackTrace();
        super.handleError(error);
        fragment.onLoadError();
        
        fragment.showErrorView();
    }
}
