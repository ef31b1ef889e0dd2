/*
 * Builds requests to the two servers, puts them on the FileDownloader queue and turns the JSON
 * answers back into models. Every answer is read under a top-level data member. Parsing never
 * throws to the caller: it returns an empty string, null, or a list of the items read before the
 * first failure. Theme parsing shares toTheme and the plain lists share parseDataArray.
 */
package com.yy.only.upload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.google.gson.Gson;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Requests to the theme servers (uploads and online lists) and the parsing of their answers
public final class ImageUploader {
	private static final String API_HOST = "http://api.example/";
	private static final String RES_HOST = "http://appres.example/";

	public static void upload(String filePath, Listener<String> listener) {
		HashMap<String, String> fileMap = new HashMap<String, String>();
		// The file is sent as the multipart field named image.
		fileMap.put("image", filePath);
		FileDownloader.getInstance().addRequest(new MultipartRequest(API_HOST + "upload/image.do", null, fileMap, listener));
	}

	// The answer of an image upload carries the image's URL
	public static String parseImageUrl(String response) {
		try {
			return new JSONObject(response).getJSONObject("data").getString("url");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void syncAccount(String tokenId, String lolAccount) {
		// lolAccount is encoded with Uri.encode so characters such as spaces or & in it do not
		// split the query string.
		String url = API_HOST + "user/setLolAccount.do?tokenId=" + tokenId + "&lolAccount=" + Uri.encode(lolAccount);
		JsonObjectRequest request = new JsonObjectRequest(url, new Listener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject json) {
				// The answer is only logged; no caller learns of success or failure.
				Log.i("contact", "syncAccount response:" + json);
			}

			@Override
			public void onError(NetroidError error) {
				Log.i("contact", "syncAccount fail:" + error.getMessage());
			}
		});
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
	}

	public static JsonObjectRequest requestThemeList(int themeType, int index, int count, Listener<JSONObject> listener) {
		return enqueue(RES_HOST + "resourcePackage/list.do?type=" + themeType + "&index=" + index + "&count=" + count, listener);
	}

	// type 5: wallpapers, 6: courses
	public static JsonObjectRequest requestDiscoveryList(int type, int index, int count, Listener listener) {
		return enqueue(RES_HOST + "ad/list.do?type=" + type + "&index=" + index + "&count=" + count, listener);
	}

	private static JsonObjectRequest enqueue(String url, Listener listener) {
		JsonObjectRequest request = new JsonObjectRequest(url, listener);
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
		// The queued request itself is returned, so the caller holds the same object the queue
		// runs.
		return request;
	}

	// A single theme (data.theme), or null
	public static ThemePackageModel parseTheme(JSONObject json) {
		try {
			// A missing data or theme object, or a missing required theme field, ends in null.
			return toTheme(json.getJSONObject("data").getJSONObject("theme"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// data.themes; data.sequence goes into the holder as a Long
	public static ArrayList<ThemePackageModel> parseThemes(JSONObject json, ValueHolder holder) {
		ArrayList<ThemePackageModel> list = new ArrayList<ThemePackageModel>();
		long sequence = 0;
		try {
			JSONObject data = json.getJSONObject("data");
			// optLong gives 0 when sequence is absent, and sequence also stays 0 when data itself
			// is missing.
			sequence = data.optLong("sequence");
			JSONArray themes = data.getJSONArray("themes");
			for (int i = 0; i < themes.length(); i++)
				list.add(toTheme(themes.getJSONObject(i)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The holder is filled even after a failure, so a caller passing one finds a Long there, 0
		// on failure.
		if (holder != null)
			holder.value = Long.valueOf(sequence);
		return list;
	}

	public static ArrayList<ThemePackageModel> parseThemeList(JSONObject json, ValueHolder holder) {
		return parseThemes(json, holder);
	}

	private static ThemePackageModel toTheme(JSONObject theme) throws Exception {
		ThemePackageModel model = new ThemePackageModel();
		// id, themeId, thumbUrl and downloadUrl are required: get* throws when one is missing and
		// no model comes back for that theme, while the opt* fields fall back to an empty string,
		// 0 or false.
		model.setServerID(theme.getLong("id"));
		model.setThemeID(theme.getString("themeId"));
		model.setName(theme.optString("name"));
		model.setThumbUrl(theme.getString("thumbUrl"));
		model.setSmallThumbUrl(theme.optString("smallThumbUrl"));
		model.setDownloadUrl(theme.getString("downloadUrl"));
		model.setSize(theme.optInt("size"));
		model.setVip(theme.optBoolean("vip"));
		model.setLol(theme.optBoolean("lol"));
		String extra = theme.optString("extra");
		// A missing extra is an empty string, so no parse is tried; an extra that fails to parse
		// is only logged and the model is still returned.
		if (!TextUtils.isEmpty(extra)) {
			try {
				model.setExtraInfo(new Gson().fromJson(extra, ThemeExtraInfo.class));
			} catch (Exception e) {
				Log.i("ImageUploader", "theme extra parse fail:" + extra);
			}
		}
		return model;
	}

	// data.list items: adName, adImageUrl, url, date
	public static ArrayList<AdModel> parseAds(JSONObject json) {
		return parseDataArray(json, "list", CourseModel.class);
	}

	public static ArrayList<AdModel> parseWallpapers(JSONObject json) {
		return parseDataArray(json, "list", WallpaperModel.class);
	}

	public static ArrayList<ThemeTagModel> parseThemeTags(JSONObject json) {
		return parseDataArray(json, null, ThemeTagModel.class);
	}

	public static ArrayList<ThemeTypeModel> parseThemeTypes(JSONObject json) {
		return parseDataArray(json, null, ThemeTypeModel.class);
	}

	// The items of the array data (or data.<key>) as objects of the given type
	private static <T> ArrayList<T> parseDataArray(JSONObject json, String key, Class<? extends T> type) {
		ArrayList<T> list = new ArrayList<T>();
		try {
			// With a null key, data itself must be the array, as for tags and types; otherwise the
			// array is data.<key>.
			JSONArray items = key == null ? json.getJSONArray("data") : json.getJSONObject("data").getJSONArray(key);
			Gson gson = new Gson();
			// Each item is turned back into JSON text for Gson to map onto the given class; a
			// failing item ends the loop and the earlier ones are kept.
			for (int i = 0; i < items.length(); i++)
				list.add(gson.fromJson(items.getJSONObject(i).toString(), type));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
