/*
 * Holds decoded pictures by file name. The map is either handed in whole, or filled by decoding
 * files from the theme's folder.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;

/** The stage's element pictures by file name: from the theme cache or the theme's folder. */
public final class ImageSetter {
    private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

    public void setImages(HashMap<String, Bitmap> images) {
        this.images = images;
    }

    /**
     * Names that fail to decode are skipped, and an existing entry for a name is overwritten. The
     * map filled is whichever one setImages last supplied.
     */
    public void loadImages(String themeId, ArrayList<String> names) {
        String folder = PathUtils.getDataPath(themeId);
        for (String name : names) {
            Bitmap bitmap = BitmapFactory.decodeFile(folder + name);
            if (bitmap != null) {
                images.put(name, bitmap);
            }
        }
    }

    // Null when the picture is neither cached nor readable.
    public Bitmap getImage(String name) {
        return images.get(name);
    }
}
