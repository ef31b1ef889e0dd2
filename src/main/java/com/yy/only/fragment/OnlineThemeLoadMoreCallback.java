/*
 * Handles the response for a further page of online themes. It parses the page and compares the
 * returned sequence with the one the fragment holds. It then either restarts from the first page
 * or appends the page and records whether more data may follow.
 */
package com.yy.only.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.BaseNetroidListener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;

import org.json.JSONObject;

final class OnlineThemeLoadMoreCallback extends BaseNetroidListener {
    
    final ValueHolder sequence;
    
    final OnlineThemeGridListFragment fragment;
    
    OnlineThemeLoadMoreCallback(OnlineThemeGridListFragment fragment, Context context, ValueHolder valueHolder) {
        super(context);
        this.fragment = fragment;
        this.sequence = valueHolder;
    }

    @Override
    public final void handleResponse(Object response) {
        ArrayList<ThemePackageModel> list = ImageUploader
                .parseThemes((JSONObject) response, sequence);

        // A different sequence means this page belongs to another data version than the list on
        // screen. Loading more is stopped and a full refresh is started instead of appending.
        if (!fragment.isSameSequence(((Long) sequence.value).longValue())) {
            DebugLog.log("data should refresh, stop load more");
            fragment.endLoadMore();
            // try to refresh page
            fragment.refresh();
        } else if (fragment.applyList(list)) {
            fragment.noMoreData = false;
        } else {
            fragment.noMoreData = true;
        }
    }
    
    @Override
    public final void handleFinish() {
        // This runs after every response; on a sequence mismatch endLoadMore has already run once
        // in handleResponse.
        fragment.endLoadMore();
    }
    
    @Override
    public final void handleError(NetroidError error) {
        error.printStackTrace();
        super.handleError(error);
    }
}
