/*
 * Tracks theme fonts: a font list loaded once from the server, keyed by id, and the downloaded
 * files. prepare must succeed before size lookups or downloads find anything, since both read that
 * list. download keeps each running transfer by id until it ends, so cancelDownload can stop it; a
 * file's existence marks the font as installed.
 */
package com.yy.only.fragment;

import android.util.SparseArray;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.toolbox.DownloadController;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DownloadCallback;
import com.yy.only.utils.DownloadProgressCallback;
import com.yy.only.utils.FileDownloader;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/** Theme fonts: the server's font list (id, size, url) and the files filesDir/fonts/<id>.ttf. */
final class TypefaceManager {

    /**
     * Font entries by their id field, filled by prepare.
     */
    private final SparseArray<JSONObject> fonts = new SparseArray<JSONObject>();
    /**
     * Running downloads by font id, removed on success, error or cancel.
     */
    private final SparseArray<DownloadController> downloads = new SparseArray<DownloadController>();
    /**
     * Set only when the list arrived; a failed load leaves it false so the next prepare asks
     * again.
     */
    private boolean prepared;

    /** Loads the font list once, then calls back; without the list no font can be fetched. */
    void prepare(final DownloadCallback callback) {
        if (prepared) {
            callback.onReady();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest("http://appres.example/font/list.do", new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without data or list adds no fonts but still marks the list prepared.
                JSONObject data = response.optJSONObject("data");
                JSONArray list = (data == null) ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject font = list.optJSONObject(i);
                    fonts.put(font.optInt("id"), font);
                }
                prepared = true;
            }

            @Override
            public void onFinish() {
                // Called from onFinish, so the callback fires on failure too, where downloads then
                // return null.
                callback.onReady();
            }
        });
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }

    static File getTypefaceFile(int id) {
        // Id 7 gives fonts/7.ttf under the app's files directory.
        return new File(OnlyApplication.getInstance().getFilesDir(), "fonts/" + id + ".ttf");
    }

    boolean isInstalled(int id) {
        return getTypefaceFile(id).exists();
    }

    int getTypefaceSize(int id) {
        JSONObject font = fonts.get(id);
        // 0 for a font not in the list.
        return (font == null) ? 0 : font.optInt("size");
    }

    /** Starts fetching a font; null when the font is not in the list. */
    DownloadController download(final int id, final DownloadProgressCallback callback) {
        JSONObject font = fonts.get(id);
        // Unknown fonts and entries with an empty URL start nothing.
        if (font == null || font.optString("url").length() == 0) {
            return null;
        }
        DownloadController request = FileDownloader.download(getTypefaceFile(id).getPath(),
                font.optString("url"), new Listener<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        // Removes the entry before calling back, so the callback sees no running
                        // download for this id.
                        downloads.remove(id);
                        callback.onFontDone(id);
                    }

                    @Override
                    public void onError(NetroidError error) {
                        downloads.remove(id);
                        callback.onFontFailed(id);
                    }

                    @Override
                    public void onProgressChange(long total, long done) {
                        // Whole percent: 250 of 1000 bytes gives 25, and an unknown total gives 0.
                        // The multiplication stays in long before the cast.
                        callback.onFontProgress(id, (total > 0) ? (int) (done * 100 / total) : 0);
                    }
                });
        // Kept so cancelDownload can discard it by id.
        downloads.put(id, request);
        return request;
    }

    void cancelDownload(int id) {
        DownloadController request = downloads.get(id);
        if (request != null) {
            // Discarded before removal; an id with nothing running is ignored.
            request.discard();
            downloads.remove(id);
        }
    }
}
