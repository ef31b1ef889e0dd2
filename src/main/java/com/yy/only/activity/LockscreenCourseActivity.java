/*
 * Course list for discovery category type 6, shown under the lock-screen course title, turning
 * each CourseModel in dataList into an AdapterModel.
 */
package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.R;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockscreenCourseActivity extends DiscoveryCategoryActivity {

    @Override
    protected final String getCategoryTitle() {
        return getString(R.string.lock_screen_course_title);
    }

    @Override
    protected final int getCategoryType() {
        return 6;
    }

    @Override
    protected final AdapterModel createAdapterModel(int position) {
        // The element of dataList at this position must be a CourseModel, or the cast fails.
        CourseModel model = (CourseModel) dataList.get(position);
        AdapterModel adapterModel = new AdapterModel(this);
        adapterModel.mTitle = model.getAdName();
        // The pattern comes from resources, and the model date is read as milliseconds since the
        // epoch.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_format));
        String dateStr = sdf.format(new Date(model.getDate()));
        adapterModel.mDate = dateStr;
        adapterModel.mImgUrl = model.getAdImageUrl();
        adapterModel.mDetailUrl = model.getUrl();
        return adapterModel;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar.setup(this, getString(R.string.lock_screen_course_title));
    }

}
