/*
 * Shows the themes of one category. It starts from a list saved in preferences and then updates it
 * from the server in pages of 18. The saved list keeps an update sequence. An online update with a
 * different sequence replaces the list, and a page for which appendThemeList returns true changes
 * it. Either change queues a save that runs two seconds later, and while refreshScheduled is set
 * no second save is queued.
 */
package com.yy.only.fragment;

import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.RecommendHistoryModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.DebugLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryThemeListFragment extends OnlineThemeGridListFragment {

    /**
     * Sequence of the list now shown. It stays 0 until a saved or online list sets it.
     */
    long updateSequence = 0L;
    boolean refreshScheduled = false;

    // Stores the current list together with its sequence for the next start.
    void saveRecommendList() {
        RecommendHistoryModel history = new RecommendHistoryModel();
        history.setList(themeList);
        history.setSequence(updateSequence);
        try {
            String recommendJsonStr = new Gson().toJson(history);
            if (!TextUtils.isEmpty(recommendJsonStr)) {
                // The key is per theme type: type 3 uses KEY_RECOMMEND_LIST3, and with no
                // arguments the key is KEY_RECOMMEND_LIST-1.
                PreferenceStorage.putString("KEY_RECOMMEND_LIST" + getThemeType(), recommendJsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final int getThemeType() {
        return (getArguments() != null) ? getArguments().getInt("KEY_THEME_TYPE", -1) : -1;
    }

    @Override
    protected final void loadCachedList() {
        // A saved string that cannot be read is printed and ignored, so the fragment starts with
        // nothing cached and sequence 0.
        try {
            Gson gson = new Gson();
            String recommendJsonStr = PreferenceStorage
                    .getString("KEY_RECOMMEND_LIST" + getThemeType(), "");
            if (!TextUtils.isEmpty(recommendJsonStr)) {
                RecommendHistoryModel lastOnlineList = gson.fromJson(recommendJsonStr, RecommendHistoryModel.class);
                if (lastOnlineList != null) {
                    setThemeList(lastOnlineList.getList());
                    updateSequence = lastOnlineList.getSequence();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRefresh() {
        // Repeated changes within the delay share one queued save instead of each posting its own
        // task.
        if (!refreshScheduled) {
            refreshScheduled = true;
            OnlyApplication.getInstance().getHandler().postDelayed(new SaveRecommendListRunnable(this), 2000L);
        }
    }
    
    @Override
    protected final boolean isSameSequence(long sequence) {
        // Only an exact match counts, so a fragment with nothing cached matches sequence 0.
        return (updateSequence == sequence);
    }

    @Override
    protected final boolean applyList(ArrayList<ThemePackageModel> list) {
        boolean needRefresh = false;
        if (list != null && !list.isEmpty()) {
            needRefresh = appendThemeList(list);
            if (needRefresh) {
                scheduleRefresh();
            }
        }

        return needRefresh;
    }

    @Override
    protected final JsonObjectRequest buildRequest(int requestId, Listener<JSONObject> listener) {
        return ImageUploader.requestThemeList(getThemeType(), requestId,
                18, listener);
    }
    
    @Override
    protected final void onOnlineUpdate(ArrayList<ThemePackageModel> list, long updateSequence) {
        DebugLog.log("local  update time:" + this.updateSequence);
        DebugLog.log("online update time:" + updateSequence);

        // Equal sequences mean the shown list is already current, so nothing is replaced or saved.
        if (updateSequence != this.updateSequence) {
            setThemeList(list);
            this.updateSequence = updateSequence;
            scheduleRefresh();
        }
    }
}
