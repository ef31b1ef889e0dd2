package com.yy.only.account.b;

import com.duowan.mobile.netroid.b.c;
import com.yy.only.account.AccountManager;
import com.yy.only.utils.FileDownloader;

/**
 * 用户主题相关的接口
 */
public final class ThemeApi {

	public static final c fetchThemeList(int startIndex, int count, ThemeListListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/favorite/getThemeList.do?tokenId=" + accountManager.getTokenId()
				+ "&index=" + startIndex + "&count=" + count;
		c request = new c(requestUrl, new ThemeListCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final c addTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/favorite/addTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		c request = new c(requestUrl, new ThemeSyncCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final c deleteFavoriteTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/favorite/deleteTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		c request = new c(requestUrl, new ThemeSyncCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final c fetchUserThemeList(ThemeListListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/userTheme/getThemeList.do?tokenId=" + accountManager.getTokenId()
				+ "&index=" + 0 + "&count=" + 50;
		c request = new c(requestUrl, new ThemeListCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final c deleteUserTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/userTheme/deleteTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		c request = new c(requestUrl, new ThemeSyncCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final c fetchShareCode(long themeId, ThemeShareListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/userTheme/getShareCode.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		c request = new c(requestUrl, new ShareCodeCallback(listener), (byte) 0);
		request.e();
		FileDownloader.getInstance().addRequest(request);
		return request;
	}
}
