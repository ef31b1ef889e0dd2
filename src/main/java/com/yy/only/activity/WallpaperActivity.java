/*
 * Discovery category screen for wallpapers. It supplies the title and category type 5 and maps
 * each WallpaperModel in dataList to an AdapterModel row.
 */
package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.R;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WallpaperActivity extends DiscoveryCategoryActivity {

    @Override
    protected final String getCategoryTitle() {
        return getString(R.string.wallpaper_title);
    }

    @Override
    protected final int getCategoryType() {
        return 5;
    }

    @Override
    protected final AdapterModel createAdapterModel(int position) {
        AdapterModel model = new AdapterModel(this);
        // Every dataList entry is cast to WallpaperModel, so this screen's list must hold only
        // that type.
        WallpaperModel wallpaperModel = (WallpaperModel) dataList.get(position);
        model.mTitle = wallpaperModel.getAdName();
        // getDate is read as epoch milliseconds and formatted with the date_format string as the
        // pattern, in the default locale.
        model.mDate = new SimpleDateFormat(getString(R.string.date_format)).format(new Date(
                wallpaperModel.getDate()));
        model.mImgUrl = wallpaperModel.getAdImageUrl();
        // The row's detail link is the model's url, kept apart from its image URL.
        model.mDetailUrl = wallpaperModel.getUrl();
        return model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar.setTitle(this, getString(R.string.wallpaper_title));
    }

}
