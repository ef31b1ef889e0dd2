/*
 * Loads an image for a view in three steps: the shared memory cache, then the cache file, then a
 * download of the URL into that file followed by a decode. Each view remembers the cache path it
 * asked for last, and show drops any result for a different path, so a late answer cannot replace
 * a newer request. The callback runs only after the bitmap is set.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;

import java.io.File;
import java.util.WeakHashMap;

/**
 * The app's image loader: downloads a URL once to its cache file; a view shows the image asked for last.
 */
public class ScreenHelper {

    /**
     * Shared by all instances. The 8 MB budget is counted in bitmap bytes; for example, a 100x100
     * ARGB_8888 bitmap costs 400 * 100 = 40,000.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    /**
     * Weak keys let a view be garbage-collected while a request for it is still pending.
     */
    private final WeakHashMap<ImageView, String> requested = new WeakHashMap<ImageView, String>();

    /** keepInMemory: the decoded bitmap also stays in the shared memory cache. */
    public void loadImage(final ImageView view, final ImageLoadCallback callback, String url, final String cachePath,
            final boolean keepInMemory) {
        // A null url or cachePath ends the call before the view's last request is recorded.
        if (url == null || cachePath == null) {
            return;
        }
        requested.put(view, cachePath);
        Bitmap cached = MEMORY.get(cachePath);
        if (cached != null) {
            show(view, callback, cachePath, cached);
        } else if (new File(cachePath).isFile()) {
            decodeInto(view, callback, cachePath, keepInMemory);
        } else {
            FileDownloader.download(cachePath, url, new Listener<Void>() {
                @Override
                public void onSuccess(Void response) {
                    decodeInto(view, callback, cachePath, keepInMemory);
                }

                @Override
                public void onError(NetroidError error) {
                    // Deletes any partial file so the next request downloads again.
                    new File(cachePath).delete();
                }
            });
        }
    }

    public void load(ImageView view, ImageLoadCallback callback, String url, String cachePath, boolean keepInMemory) {
        loadImage(view, callback, url, cachePath, keepInMemory);
    }

    public void display(ImageView view, ImageLoadCallback callback, String url, String cachePath, boolean keepInMemory) {
        loadImage(view, callback, url, cachePath, keepInMemory);
    }

    private void decodeInto(ImageView view, ImageLoadCallback callback, String cachePath, boolean keepInMemory) {
        Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
        if (bitmap == null) {
            // a broken file is fetched again next time
            new File(cachePath).delete();
            return;
        }
        // With keepInMemory false, the bitmap is shown but is decoded from the file again next
        // time.
        if (keepInMemory) {
            MEMORY.put(cachePath, bitmap);
        }
        show(view, callback, cachePath, bitmap);
    }

    private void show(ImageView view, ImageLoadCallback callback, String cachePath, Bitmap bitmap) {
        if (!cachePath.equals(requested.get(view))) {
            return;
        }
        view.setImageBitmap(bitmap);
        if (callback != null) {
            callback.onBlurReady();
        }
    }
}
