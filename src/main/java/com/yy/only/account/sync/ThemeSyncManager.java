/*
 * Holds the user's uploaded themes as last fetched from the server and uploads new ones as zip
 * packages. start and sync fetch the list through UserThemeListListener, which fills it and
 * notifies the SyncStateListener; uploads go through ThemeUploadCallback, which adds the returned
 * theme to the list. sync blocks its thread on latches until both steps end, so it must not run on
 * the main thread. Without a token nothing is fetched.
 */
package com.yy.only.account.sync;

import android.text.TextUtils;
import android.util.Log;

import com.yy.only.account.api.ThemeApi;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.MultipartRequest;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// The user's own themes on the server: their list and their upload
public final class ThemeSyncManager {
	final String tokenId;
	SyncStateListener listener;
	private ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
	/**
	 * Set by UserThemeListListener so that notifyFirstSync fires only once per manager.
	 */
	boolean firstSynced = false;

	public ThemeSyncManager(String tokenId, SyncStateListener listener) {
		this.tokenId = tokenId;
		this.listener = listener;
	}

	public void start() {
		fetch(null);
	}

	// Fetches the server list; the latch, if any, is released when the request ends
	private void fetch(CountDownLatch done) {
		// With no token the latch is released at once, so sync cannot wait forever.
		if (TextUtils.isEmpty(tokenId)) {
			if (done != null)
				done.countDown();
			return;
		}
		ThemeApi.fetchUserThemeList(new UserThemeListListener(this, done));
	}

	public void release() {
		listener = null;
	}

	synchronized void setThemes(ArrayList<ThemePackageModel> list) {
		themes = list;
	}

	synchronized void putTheme(ThemePackageModel theme) {
		// Walks backwards so that removing an entry does not skip the next one; every copy with
		// the same id goes, then the new theme goes first.
		for (int i = themes.size() - 1; i >= 0; i--) {
			if (themes.get(i).getThemeID().equals(theme.getThemeID()))
				themes.remove(i);
		}
		themes.add(0, theme);
	}

	public synchronized ArrayList<ThemePackageModel> getThemes() {
		return new ArrayList<ThemePackageModel>(themes);
	}

	// The theme was made by the user or is among the user's uploaded themes
	public boolean isOwned(String themeId) {
		return AppConfig.isOriginalTheme(themeId) || isSynced(themeId);
	}

	public boolean isSynced(String themeId) {
		for (ThemePackageModel theme : getThemes()) {
			if (theme.getThemeID().equals(themeId))
				return true;
		}
		return false;
	}

	// Off the main thread: fetches the list, uploads the theme if asked and missing; true if it is on the server
	public boolean sync(ThemePackageModel theme, boolean upload) {
		try {
			CountDownLatch done = new CountDownLatch(1);
			fetch(done);
			// Released by UserThemeListListener.onCancel after the answer, or at once when there
			// is no token.
			done.await();
			if (upload && !isSynced(theme.getThemeID())) {
				UploadWaiter waiter = new UploadWaiter();
				uploadTheme(theme, waiter);
				// UploadWaiter is released on success and on failure alike.
				waiter.done.await();
			}
		} catch (InterruptedException e) {
			return false;
		}
		// The answer comes from the refreshed list; putTheme adds an uploaded theme, so a failed
		// upload gives false.
		return isSynced(theme.getThemeID());
	}

	public void uploadTheme(ThemePackageModel theme, ThemeUploadListener uploadListener) {
		String themeId = theme.getThemeID();
		// The package goes to the temp folder under the theme id, replacing any earlier package
		// with that name.
		String packagePath = PathUtils.getTempDir() + themeId + ".zip";
		try {
			zipTheme(themeId, packagePath);
		} catch (IOException e) {
			Log.i("AccountTheme", "pack theme fail:" + themeId);
			// A packing failure is reported at once and no request is sent.
			if (uploadListener != null)
				uploadListener.onUploadFailed();
			return;
		}
		// The server gets the token and theme id as text parts, and the package and theme image as
		// file parts.
		HashMap<String, String> textMap = new HashMap<String, String>();
		textMap.put("tokenId", tokenId);
		textMap.put("themeId", themeId);
		HashMap<String, String> fileMap = new HashMap<String, String>();
		fileMap.put("package", packagePath);
		fileMap.put("themeImage", PathUtils.getThemeImagePath(themeId));
		FileDownloader.getInstance().addRequest(new MultipartRequest("http://api.example/userTheme/upload.do",
				textMap, fileMap, new ThemeUploadCallback(this, uploadListener)));
	}

	// The package holds the (flat) theme folder's files under "<themeId>/"
	private static void zipTheme(String themeId, String zipPath) throws IOException {
		// The theme folder is the parent of the stage file; listFiles gives null when that path is
		// not a readable directory.
		File[] files = new File(PathUtils.getStageFilePath(themeId)).getParentFile().listFiles();
		if (files == null)
			throw new IOException("no theme folder: " + themeId);
		byte[] buffer = new byte[8192];
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
		try {
			for (File file : files) {
				out.putNextEntry(new ZipEntry(themeId + "/" + file.getName()));
				FileInputStream in = new FileInputStream(file);
				try {
					int n;
					// Copies each file in 8 KB chunks until read stops returning bytes.
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} finally {
			// Closing in finally releases the zip file even when an entry fails.
			out.close();
		}
	}
}
