/*
 * Builds the account theme requests. Each method reads the current token from AccountManager at
 * call time and appends it and the arguments as query parameters. It then attaches the callback
 * that maps the JSON reply onto the given listener, queues the request on the shared
 * FileDownloader and returns it so the caller can keep a handle to it.
 */
package com.yy.only.account.api;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.account.AccountManager;
import com.yy.only.utils.FileDownloader;

/**
 * 用户主题相关的接口
 */
public final class ThemeApi {

	public static final JsonObjectRequest fetchThemeList(int startIndex, int count, ThemeListListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		// No login check happens here. With an empty token the request is still sent with an empty
		// tokenId value, and expiry is only learned from the reply's status.
		final String requestUrl = "http://api.example/favorite/getThemeList.do?tokenId=" + accountManager.getTokenId()
				+ "&index=" + startIndex + "&count=" + count;
		// Theme-list replies go to ThemeListCallback, so failures other than expiry reach the
		// listener only as onCancel.
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ThemeListCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final JsonObjectRequest addTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/favorite/addTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		// Add and delete replies share ThemeSyncCallback, which reports the numeric failure codes
		// described on ThemeOperationListener.
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ThemeSyncCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final JsonObjectRequest deleteFavoriteTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/favorite/deleteTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ThemeSyncCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final JsonObjectRequest fetchUserThemeList(ThemeListListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		// Always asks for index 0 and count 50, so only the first 50 of the user's own themes come
		// back.
		final String requestUrl = "http://api.example/userTheme/getThemeList.do?tokenId=" + accountManager.getTokenId()
				+ "&index=" + 0 + "&count=" + 50;
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ThemeListCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final JsonObjectRequest deleteUserTheme(long themeId, ThemeOperationListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/userTheme/deleteTheme.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ThemeSyncCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}

	public static final JsonObjectRequest fetchShareCode(long themeId, ThemeShareListener listener) {
		AccountManager accountManager = AccountManager.getInstance();
		final String requestUrl = "http://api.example/userTheme/getShareCode.do"
				+ "?tokenId=" + accountManager.getTokenId() + "&themeId=" + themeId;
		// Share codes are requested per theme id, and the reply is parsed by ShareCodeCallback.
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, new ShareCodeCallback(listener));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		return request;
	}
}
