/*
 * On a background thread, loads the current theme's stage and decodes each of its image files into
 * a name-to-bitmap map. The map is then stored in the application's theme cache under the theme
 * id. Nothing starts when there is no current theme or its images are already cached.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.yy.only.common.OnlyApplication;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.storage.ThemeStorage;

import java.io.File;
import java.util.HashMap;

/**
 * Decodes the current theme's images ahead of time into the application's theme cache.
 */
public final class PreloadManager {

    private static final PreloadManager INSTANCE = new PreloadManager();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
        final String themeId = AppConfig.getCurrentThemeId();
        if (TextUtils.isEmpty(themeId) || OnlyApplication.getInstance().getThemeCache().isCached(themeId)) {
            return;
        }
        new Thread("preload") {
            @Override
            public void run() {
                ThemeModel theme = ThemeStorage.loadTheme(themeId);
                StageModel stage = theme == null ? null : theme.getStageModel();
                if (stage == null) {
                    return;
                }
                // The parent of the stage file is the theme folder without its trailing slash; new
                // File(folder, name) adds the separator.
                String folder = new File(PathUtils.getStageFilePath(themeId)).getParent();
                HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
                for (String name : stage.getImagePaths()) {
                    // Images that fail to decode are left out, so the cached map may hold fewer
                    // entries than getImagePaths.
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(folder, name).getAbsolutePath());
                    if (bitmap != null) {
                        images.put(name, bitmap);
                    }
                }
                OnlyApplication.getInstance().getThemeCache().put(themeId, images);
            }
        }.start();
    }
}
