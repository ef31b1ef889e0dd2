package com.yy.only.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend servers (api.example, appres.example): a local HTTP server on 127.0.0.1
 * that answers proxy-style requests (the app runs with the JVM properties http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>), dispatching on host and path. Its store is seeded from stubs/backend-data
 * (JVM property backend.data names another folder).
 */
public final class BackendServer {
	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

	private final HttpServer server;
	private final BackendStore store;

	private BackendServer(int port, BackendStore store) throws IOException {
		this.store = store;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "backend");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/", this::handle);
		server.start();
	}

	// port 0 picks a free port.
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port, new BackendStore(new File(System.getProperty("backend.data", "stubs/backend-data"))));
		} catch (Exception e) {
			throw new IllegalStateException("backend not started", e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	// Manual run: starts on the given port (default 8089) and waits.
	public static void main(String[] args) throws InterruptedException {
		BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("backend listening on 127.0.0.1:" + backend.getPort());
		System.out.println("run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.getPort());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost();
			Map<String, String> params = new HashMap<String, String>();
			Map<String, byte[]> parts = new HashMap<String, byte[]>();
			parseQuery(uri.getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("multipart/form-data")) {
				parseMultipart(exchange.getRequestBody().readAllBytes(), contentType, params, parts);
			}
			String path = uri.getPath();
			if (path.startsWith("/files/") && "appres.example".equals(host)) {
				body = store.file(path.substring(7));
				type = "application/octet-stream";
			} else {
				JSONObject answer = route(host, path, params, parts);
				body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
			}
			if (body == null) {
				code = 404;
				type = "text/plain; charset=UTF-8";
				body = ("not found: " + uri).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			type = "text/plain; charset=UTF-8";
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject route(String host, String path, Map<String, String> params, Map<String, byte[]> parts) throws Exception {
		String token = params.get("tokenId");
		if ("api.example".equals(host)) {
			switch (path) {
			case "/user/login.do":
				return store.login(params.get("type"), params.get("code"));
			case "/user/refreshToken.do":
				return store.refreshToken(token);
			case "/user/setInfo.do":
				return store.setInfo(token, params.get("name"), params.get("sex"), parts.get("headImage"));
			case "/user/setLolAccount.do":
				return store.setLolAccount(token, params.get("lolAccount"));
			case "/favorite/getThemeList.do":
				return store.favourites(token, number(params, "index", 0), number(params, "count", 18));
			case "/favorite/addTheme.do":
				return store.setFavourite(token, number(params, "themeId", -1), true);
			case "/favorite/deleteTheme.do":
				return store.setFavourite(token, number(params, "themeId", -1), false);
			case "/userTheme/getThemeList.do":
				return store.ownThemes(token, number(params, "index", 0), number(params, "count", 50));
			case "/userTheme/getShareCode.do":
				return store.shareCode(token, number(params, "themeId", -1));
			case "/userTheme/upload.do":
				return store.uploadTheme(token, params.get("themeId"), parts.get("package"), parts.get("themeImage"));
			case "/upload/image.do":
				return store.uploadImage(parts.get("image"));
			case "/feedback/submit.do":
				return BackendStore.ok(true);
			default:
				return null;
			}
		}
		if (!"appres.example".equals(host)) {
			return null;
		}
		int index = number(params, "index", 0);
		int count = number(params, "count", 18);
		switch (path) {
		case "/resourcePackage/list.do":
			return store.themeList(number(params, "type", -1), index, count);
		case "/resourcePackage/top.do":
			return store.topList(index, count);
		case "/resourcePackage/hot.do":
			return store.hotList(index, count);
		case "/resourcePackage/listByBanner.do":
			return store.bannerList(number(params, "bannerId", 0), number(params, "pageId", 1), number(params, "pageSize", 18));
		case "/resourcePackage/search.do":
			return store.search(params.get("keyword"), index, count);
		case "/type/list.do":
			return store.typeList();
		case "/tag/list.do":
			return store.tagList();
		case "/ad/list.do":
			return store.adList(number(params, "type", 5), index, count);
		case "/app/list.do":
			return store.appList();
		case "/font/list.do":
			return store.fontList();
		case "/user/incrShareCount.do":
			return store.countShare(params.get("mid"));
		default:
			return null;
		}
	}

	private static int number(Map<String, String> params, String name, int fallback) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	private static void parseQuery(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	// multipart/form-data: text parts go to params, file parts (those with a filename) to parts.
	private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> parts) {
		Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
		if (!boundaryMatcher.find()) {
			return;
		}
		byte[] delimiter = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int position = indexOf(body, delimiter, 0);
		while (position >= 0) {
			int start = position + delimiter.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
				return;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
			if (next < 0) {
				return;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				if (headers.contains("filename=")) {
					parts.put(name.group(1), content);
				} else {
					params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			position = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
