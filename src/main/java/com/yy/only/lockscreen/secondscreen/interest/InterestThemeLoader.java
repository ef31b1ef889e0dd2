/*
 * Keeps a growing list of suggested themes, fetched in batches of 50 and filtered against
 * duplicates, VIP themes and the theme in use. The constructor looks for the current theme among
 * the account's synced themes, then among its collected themes. requestMore issues at most one
 * request at a time. FirstPageCallback and RefreshCallback fill themes, update offset and hasMore,
 * and call notifyListener. removeOldest trims the front of the list and asks for more once 10 or
 * fewer remain.
 */
package com.yy.only.lockscreen.secondscreen.interest;

import android.text.TextUtils;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.account.AccountManager;
import com.yy.only.account.sync.CollectionManager;
import com.yy.only.account.sync.ThemeSyncManager;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;

public final class InterestThemeLoader {
    private OnThemesChangedListener listener;

    /**
     * Starts true so the first request can ask for themes related to the current one. Both
     * callbacks clear it after a successful response, so later requests page by offset.
     */
    boolean hasMore = true;
    /**
     * Start index of the next paged request. FirstPageCallback adds 50 per response, and either
     * callback resets it to 0 on an empty response.
     */
    int offset = 0;
    boolean loading = false;

    /**
     * Shared with the callbacks and returned directly by getThemes, so callers see later additions
     * and removals.
     */
    ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
    private ThemePackageModel currentTheme;

    public InterestThemeLoader() {
	String currentThemeId = AppConfig.getCurrentThemeId();
	ThemeSyncManager syncThemes = AccountManager.getInstance().getThemeSync();
	CollectionManager collectThemes = AccountManager.getInstance().getCollection();
	// Synced themes come first. If the id counts as synced but is absent from the synced list,
	// collected themes are not searched and currentTheme stays null.
	if (syncThemes.isSynced(currentThemeId)) {
	    ArrayList<ThemePackageModel> syncModels = syncThemes.getSyncedThemes();
	    for (ThemePackageModel themePackageModel : syncModels) {
		if (themePackageModel.getThemeID().equals(currentThemeId)) {
		    currentTheme = themePackageModel;
		    break;
		}
	    }
	} else if (collectThemes.isCollected(currentThemeId)) {
	    ArrayList<ThemePackageModel> collectModels = collectThemes.getCollectedThemes();
	    for (ThemePackageModel themePackageModel : collectModels) {
		if (themePackageModel.getThemeID().equals(currentThemeId)) {
		    currentTheme = themePackageModel;
		    break;
		}
	    }
	}
    }

    public final int getThemeCount() {
	return themes.size();
    }

    public final ArrayList<ThemePackageModel> getThemes() {
	return themes;
    }

    public final void setListener(OnThemesChangedListener listener) {
	this.listener = listener;
    }

    /**
     * Serves as the acceptance filter. It returns true for null themes, themes without an id, VIP
     * themes and the current theme, as well as for themes already in the list.
     */
    boolean isAlreadyAdded(ThemePackageModel theme) {
	if (theme == null || TextUtils.isEmpty(theme.getThemeID())) {
	    return true;
	}
	if (theme.isVip()) {
	    return true;
	}
	if (currentTheme != null && theme.getThemeID().equals(currentTheme.getThemeID())) {
	    return true;
	}
	for (ThemePackageModel addedThemeModel : themes) {
	    if (addedThemeModel.getThemeID().equals(theme.getThemeID())) {
		return true;
	    }
	}
	return false;
    }

    final void notifyListener() {
	if (listener != null) {
	    listener.onThemesChanged();
	}
    }

    public final void removeOldest(int themeNum) {
	boolean delete = false;
	// At least one theme is always kept; with 3 themes, removeOldest(5) deletes 2 and leaves 1.
	for (int i = 0; i < themeNum; i++) {
	    if (themes.size() > 1) {
		delete = true;
		themes.remove(0);
	    }
	}
	// The refill runs even when nothing was deleted; requestMore ignores the call while a request
	// is in flight.
	if (themes.size() <= 10) {
	    requestMore();
	}
	if (delete) {
	    notifyListener();
	}
    }

    /**
     * loading stops requests from overlapping; the callbacks' onFinish() clears it. While hasMore is set
     * and the current theme has a positive server id, 50 themes related to it are fetched.
     * Otherwise 50 themes are fetched from offset.
     */
    public final void requestMore() {
	if (!loading) {
	    loading = true;
	    if (hasMore && currentTheme != null && currentTheme.getServerID() > 0) {
		long themeId = currentTheme.getServerID();
		RefreshCallback callback = new RefreshCallback(this);
		String url = "http://appres.game.example/resourcePackage/interestByTheme.do?themeId=" + themeId
			+ "&count=50";

		DebugLog.log("request:" + url);
		JsonObjectRequest req = new JsonObjectRequest(url, callback);
		req.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(req);
	    } else {
		// The page size of 50 matches the step FirstPageCallback adds to offset.
		ImageUploader.requestThemes(-1, offset, 50, new FirstPageCallback(this));
	    }
	}
    }
}
