/*
 * Nothing here reaches a network: the constructor reads store.json and every file under files/ and
 * themes/<themeId>/ into memory once, and zips each theme folder into its package. After that the
 * disk is never touched again. Each request method is synchronized on the store. Methods that need
 * a user find it through tokenId, tokens and users, and lists come back through page, whose
 * sequence is built from the ids of the whole list. Package downloads through file raise downloads
 * and recentDownloads, which order topList and hotList. Uploads, users and tokens live only in
 * memory and are lost when the process ends.
 */
package com.yy.only.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's backend servers: the in-memory store of themes, users, tokens,
 * favourites, own themes, share codes and uploads, seeded from stubs/backend-data. Every method
 * answers the envelope {"status", "message", "data"} computed from the store.
 */
final class BackendStore {
	private static final String FILES_URL = "http://appres.example/files/";

	static final class Theme {
		long id;
		String themeId;
		String name;
		int type;
		final List<String> tags = new ArrayList<String>();
		int downloads;
		int recentDownloads;
		long date;
		boolean vip;
		String extra = "";
		long ownerId;
		String shareCode;
		byte[] packageBytes;
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
	}

	static final class User {
		long userId;
		String name;
		String headImage = "";
		int sex = 1;
		String lolAccount = "";
		final LinkedHashSet<Long> favourites = new LinkedHashSet<Long>();
	}

	private final Map<Long, Theme> themes = new LinkedHashMap<Long, Theme>();
	private final Map<Long, User> users = new HashMap<Long, User>();
	private final Map<String, Long> accounts = new HashMap<String, Long>();
	private final Map<String, Long> tokens = new HashMap<String, Long>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<Integer, List<Long>> banners = new HashMap<Integer, List<Long>>();
	private final List<JSONObject> ads = new ArrayList<JSONObject>();
	private final JSONArray types = new JSONArray();
	private final JSONArray apps = new JSONArray();
	private final JSONArray fonts = new JSONArray();
	private final Map<String, Integer> shareCounts = new HashMap<String, Integer>();
	private final Random random = new Random();
	private long nextThemeId = 5001;
	private long nextUserId = 1;

	BackendStore(File dir) throws IOException, JSONException {
		JSONObject meta = new JSONObject(new String(Files.readAllBytes(new File(dir, "store.json").toPath()), StandardCharsets.UTF_8));
		loadFiles(new File(dir, "files"), "");
		JSONArray categories = meta.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			types.put(new JSONObject().put("code", category.getInt("code")).put("name", category.getString("name"))
					.put("typeIconUrl", FILES_URL + category.getString("icon")).put("visible", category.getBoolean("visible")));
		}
		JSONArray seeds = meta.getJSONArray("themes");
		for (int i = 0; i < seeds.length(); i++) {
			JSONObject seed = seeds.getJSONObject(i);
			Theme theme = new Theme();
			theme.id = seed.getLong("id");
			theme.themeId = seed.getString("themeId");
			theme.name = seed.getString("name");
			theme.type = seed.getInt("type");
			JSONArray tags = seed.getJSONArray("tags");
			for (int j = 0; j < tags.length(); j++) {
				theme.tags.add(tags.getString(j));
			}
			theme.downloads = seed.optInt("downloads");
			theme.date = seed.getLong("date");
			theme.vip = seed.optBoolean("vip");
			if (seed.has("typefaceIds")) {
				theme.extra = new JSONObject().put("typefaceIds", seed.getJSONArray("typefaceIds")).toString();
			}
			for (File file : new File(dir, "themes/" + theme.themeId).listFiles()) {
				theme.files.put(file.getName(), Files.readAllBytes(file.toPath()));
			}
			theme.packageBytes = zip(theme.themeId, theme.files);
			themes.put(theme.id, theme);
		}
		JSONArray bannerSeeds = meta.getJSONArray("banners");
		for (int i = 0; i < bannerSeeds.length(); i++) {
			JSONArray ids = bannerSeeds.getJSONObject(i).getJSONArray("themes");
			List<Long> list = new ArrayList<Long>();
			for (int j = 0; j < ids.length(); j++) {
				list.add(ids.getLong(j));
			}
			banners.put(bannerSeeds.getJSONObject(i).getInt("id"), list);
		}
		JSONArray adSeeds = meta.getJSONArray("ads");
		for (int i = 0; i < adSeeds.length(); i++) {
			JSONObject ad = adSeeds.getJSONObject(i);
			String image = FILES_URL + ad.getString("image");
			ads.add(new JSONObject().put("type", ad.getInt("type")).put("adName", ad.getString("adName"))
					.put("adImageUrl", image).put("url", image).put("date", ad.getLong("date")));
		}
		ads.sort(Comparator.comparingLong((JSONObject ad) -> ad.optLong("date")).reversed());
		JSONArray appSeeds = meta.getJSONArray("apps");
		for (int i = 0; i < appSeeds.length(); i++) {
			JSONObject app = appSeeds.getJSONObject(i);
			String background = FILES_URL + app.getString("background");
			apps.put(new JSONObject().put("appName", app.getString("appName")).put("appSimpleDesp", app.getString("appSimpleDesp"))
					.put("appDesp", app.getString("appDesp")).put("packageName", app.getString("packageName"))
					.put("appIconUrl", FILES_URL + app.getString("icon")).put("appBgImage", background)
					.put("screenshots", new JSONArray().put(background))
					.put("appSize", files.get(app.getString("apk")).length).put("downloadUrl", FILES_URL + app.getString("apk")));
		}
		JSONArray fontSeeds = meta.getJSONArray("fonts");
		for (int i = 0; i < fontSeeds.length(); i++) {
			JSONObject font = fontSeeds.getJSONObject(i);
			fonts.put(new JSONObject().put("id", font.getInt("id")).put("name", font.getString("name"))
					.put("size", files.get(font.getString("file")).length).put("url", FILES_URL + font.getString("file")));
		}
	}

	private void loadFiles(File dir, String prefix) throws IOException {
		for (File child : dir.listFiles()) {
			if (child.isDirectory()) {
				loadFiles(child, prefix + child.getName() + "/");
			} else {
				files.put(prefix + child.getName(), Files.readAllBytes(child.toPath()));
			}
		}
	}

	// A theme package: the folder's files under "<themeId>/".
	private static byte[] zip(String themeId, Map<String, byte[]> folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> file : new TreeMap<String, byte[]>(folder).entrySet()) {
				out.putNextEntry(new ZipEntry(themeId + "/" + file.getKey()));
				out.write(file.getValue());
				out.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static JSONObject answer(int status, String message, Object data) throws JSONException {
		JSONObject json = new JSONObject().put("status", status).put("message", message);
		return data == null ? json : json.put("data", data);
	}

	static JSONObject ok(Object data) throws JSONException {
		return answer(200, "ok", data);
	}

	private static JSONObject expired() throws JSONException {
		return answer(300, "token expired", null);
	}

	private static JSONObject notFound() throws JSONException {
		return answer(301, "theme not found", null);
	}

	private JSONObject toJson(Theme theme) throws JSONException {
		String base = FILES_URL + "themes/" + theme.themeId;
		return new JSONObject().put("id", theme.id).put("themeId", theme.themeId).put("name", theme.name)
				.put("thumbUrl", base + "/theme.png").put("smallThumbUrl", base + "/thumb.png").put("downloadUrl", base + ".zip")
				.put("size", theme.packageBytes.length).put("extra", theme.extra).put("vip", theme.vip);
	}

	// One page of a list; the sequence is computed from the whole list, so it changes when the list does.
	private JSONObject page(List<Theme> list, int index, int count) throws JSONException {
		long sequence = 1;
		JSONArray page = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			sequence = sequence * 31 + list.get(i).id;
			if (i >= index && i < index + count) {
				page.put(toJson(list.get(i)));
			}
		}
		return ok(new JSONObject().put("sequence", sequence).put("themes", page));
	}

	private List<Theme> publicThemes() {
		List<Theme> list = new ArrayList<Theme>();
		for (Theme theme : themes.values()) {
			if (theme.ownerId == 0) {
				list.add(theme);
			}
		}
		return list;
	}

	private Theme findByThemeId(String themeId) {
		for (Theme theme : themes.values()) {
			if (theme.themeId.equals(themeId)) {
				return theme;
			}
		}
		return null;
	}

	private User userFor(String tokenId) {
		Long userId = tokenId == null ? null : tokens.get(tokenId);
		return userId == null ? null : users.get(userId);
	}

	// type -1: every public theme in the editors' order; else one category.
	synchronized JSONObject themeList(int type, int index, int count) throws JSONException {
		List<Theme> list = new ArrayList<Theme>();
		for (Theme theme : publicThemes()) {
			if (type == -1 || theme.type == type) {
				list.add(theme);
			}
		}
		return page(list, index, count);
	}

	synchronized JSONObject topList(int index, int count) throws JSONException {
		List<Theme> list = publicThemes();
		list.sort(Comparator.comparingInt((Theme theme) -> theme.downloads).reversed());
		return page(list, index, count);
	}

	// Recent hot: most downloaded since the server started, then newest.
	synchronized JSONObject hotList(int index, int count) throws JSONException {
		List<Theme> list = publicThemes();
		list.sort(Comparator.comparingInt((Theme theme) -> theme.recentDownloads).thenComparingLong(theme -> theme.date).reversed());
		return page(list, index, count);
	}

	synchronized JSONObject bannerList(int bannerId, int pageId, int pageSize) throws JSONException {
		List<Theme> list = new ArrayList<Theme>();
		List<Long> ids = banners.get(bannerId);
		if (ids != null) {
			for (Long id : ids) {
				if (themes.containsKey(id)) {
					list.add(themes.get(id));
				}
			}
		}
		return page(list, Math.max(pageId - 1, 0) * pageSize, pageSize);
	}

	// An exact theme id or share code gives data.theme (also as the only list entry); otherwise name and tag matches.
	synchronized JSONObject search(String keyword, int index, int count) throws JSONException {
		String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.US);
		for (Theme theme : themes.values()) {
			if (theme.themeId.equalsIgnoreCase(key) || key.equalsIgnoreCase(theme.shareCode)) {
				JSONObject answer = page(Collections.singletonList(theme), 0, 1);
				answer.getJSONObject("data").put("theme", toJson(theme));
				return answer;
			}
		}
		List<Theme> list = new ArrayList<Theme>();
		for (Theme theme : publicThemes()) {
			boolean tagged = false;
			for (String tag : theme.tags) {
				tagged |= tag.toLowerCase(Locale.US).contains(key);
			}
			if (key.length() > 0 && (tagged || theme.name.toLowerCase(Locale.US).contains(key))) {
				list.add(theme);
			}
		}
		return page(list, index, count);
	}

	synchronized JSONObject typeList() throws JSONException {
		return ok(types);
	}

	// Tags of the public themes, the most downloaded first.
	synchronized JSONObject tagList() throws JSONException {
		Map<String, Integer> weights = new HashMap<String, Integer>();
		for (Theme theme : publicThemes()) {
			for (String tag : theme.tags) {
				weights.merge(tag, theme.downloads + 1, Integer::sum);
			}
		}
		TreeSet<String> ordered = new TreeSet<String>(Comparator.comparing((String tag) -> -weights.get(tag)).thenComparing(tag -> tag));
		ordered.addAll(weights.keySet());
		JSONArray list = new JSONArray();
		for (String tag : ordered) {
			list.put(new JSONObject().put("tagName", tag));
		}
		return ok(list);
	}

	synchronized JSONObject adList(int type, int index, int count) throws JSONException {
		JSONArray list = new JSONArray();
		int position = 0;
		for (JSONObject ad : ads) {
			if (ad.getInt("type") == type && position++ >= index && list.length() < count) {
				list.put(ad);
			}
		}
		return ok(new JSONObject().put("list", list));
	}

	synchronized JSONObject appList() throws JSONException {
		return ok(new JSONObject().put("list", apps));
	}

	synchronized JSONObject fontList() throws JSONException {
		return ok(new JSONObject().put("list", fonts));
	}

	synchronized JSONObject countShare(String mid) throws JSONException {
		int count = shareCounts.merge(mid == null ? "" : mid, 1, Integer::sum);
		return ok(new JSONObject().put("mid", mid).put("count", count));
	}

	// A sign-in code of one platform always maps to the same user; each sign-in issues a new token.
	synchronized JSONObject login(String type, String code) throws JSONException {
		Long userId = accounts.get(type + ":" + code);
		if (userId == null) {
			User user = new User();
			user.userId = nextUserId++;
			user.name = type + "_user_" + user.userId;
			users.put(user.userId, user);
			accounts.put(type + ":" + code, user.userId);
			userId = user.userId;
		}
		String tokenId = UUID.randomUUID().toString().replace("-", "");
		tokens.put(tokenId, userId);
		return ok(accountData(users.get(userId), tokenId));
	}

	private static JSONObject accountData(User user, String tokenId) throws JSONException {
		return new JSONObject().put("result", true).put("appToken", new JSONObject().put("userId", user.userId)
				.put("headImage", user.headImage).put("name", user.name).put("sex", user.sex).put("tokenId", tokenId)
				.put("lolAccount", user.lolAccount));
	}

	synchronized JSONObject refreshToken(String tokenId) throws JSONException {
		return userFor(tokenId) == null ? expired() : ok(true);
	}

	synchronized JSONObject setInfo(String tokenId, String name, String sex, byte[] headImage) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		if (name != null && !name.isEmpty()) {
			user.name = name;
		}
		user.sex = Integer.parseInt(sex);
		if (headImage != null) {
			user.headImage = storeUpload(headImage);
		}
		return ok(accountData(user, tokenId));
	}

	synchronized JSONObject setLolAccount(String tokenId, String lolAccount) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		user.lolAccount = lolAccount == null ? "" : lolAccount;
		return ok(true);
	}

	synchronized JSONObject favourites(String tokenId, int index, int count) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		List<Theme> list = new ArrayList<Theme>();
		for (Long id : user.favourites) {
			if (themes.containsKey(id)) {
				list.add(themes.get(id));
			}
		}
		return page(list, index, count);
	}

	synchronized JSONObject setFavourite(String tokenId, long id, boolean favourite) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		if (!themes.containsKey(id)) {
			return notFound();
		}
		if (favourite) {
			user.favourites.add(id);
		} else {
			user.favourites.remove(id);
		}
		return ok(true);
	}

	synchronized JSONObject ownThemes(String tokenId, int index, int count) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		List<Theme> list = new ArrayList<Theme>();
		for (Theme theme : themes.values()) {
			if (theme.ownerId == user.userId) {
				list.add(theme);
			}
		}
		return page(list, index, count);
	}

	// Each theme keeps one share code, made on the first request.
	synchronized JSONObject shareCode(String tokenId, long id) throws JSONException {
		if (userFor(tokenId) == null) {
			return expired();
		}
		Theme theme = themes.get(id);
		if (theme == null) {
			return notFound();
		}
		while (theme.shareCode == null) {
			String code = String.valueOf(100000 + random.nextInt(900000));
			boolean used = false;
			for (Theme other : themes.values()) {
				used |= code.equals(other.shareCode);
			}
			theme.shareCode = used ? null : code;
		}
		return ok(new JSONObject().put("shareCode", theme.shareCode));
	}

	// Stores or replaces the user's own theme; its preview serves as both thumbnails.
	synchronized JSONObject uploadTheme(String tokenId, String themeId, byte[] packageBytes, byte[] image) throws JSONException {
		User user = userFor(tokenId);
		if (user == null) {
			return expired();
		}
		Theme theme = findByThemeId(themeId);
		if (theme != null && theme.ownerId != user.userId) {
			return answer(403, "theme id belongs to another theme", null);
		}
		if (theme == null) {
			theme = new Theme();
			theme.id = nextThemeId++;
			theme.themeId = themeId;
			theme.name = themeId;
			theme.ownerId = user.userId;
			themes.put(theme.id, theme);
		}
		theme.date = System.currentTimeMillis();
		theme.packageBytes = packageBytes;
		if (image != null) {
			theme.files.put("theme.png", image);
			theme.files.put("thumb.png", image);
		}
		return ok(new JSONObject().put("theme", toJson(theme)));
	}

	synchronized JSONObject uploadImage(byte[] image) throws JSONException {
		return ok(new JSONObject().put("url", storeUpload(image)));
	}

	private String storeUpload(byte[] bytes) {
		String path = "uploads/" + UUID.randomUUID().toString().replace("-", "");
		files.put(path, bytes);
		return FILES_URL + path;
	}

	// A file under /files/; a theme package download counts for the top and hot lists.
	synchronized byte[] file(String path) {
		if (path.startsWith("themes/")) {
			String name = path.substring(7);
			int slash = name.indexOf('/');
			Theme theme = findByThemeId(slash < 0 ? name.replaceAll("\\.zip$", "") : name.substring(0, slash));
			if (theme == null || (slash < 0 && !name.endsWith(".zip"))) {
				return null;
			}
			if (slash >= 0) {
				return theme.files.get(name.substring(slash + 1));
			}
			theme.downloads++;
			theme.recentDownloads++;
			return theme.packageBytes;
		}
		return files.get(path);
	}
}
