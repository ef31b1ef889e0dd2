/*
 * Pager adapter over the screenshot URL list that the appModel returns when the adapter is built.
 * Each page is a new ImageView added to the container at full width and pageHeight, with its image
 * requested from ImageLoader. The view itself is the page object, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package com.yy.only.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.utils.ImageLoader;

import java.util.List;

/** One screenshot of the app per page, each pageHeight high. */
final class ThumbnailPagerAdapter extends PagerAdapter {
    final AppDetailActivity activity;
    final int pageHeight;
    final List<String> urls;

    ThumbnailPagerAdapter(AppDetailActivity activity, int pageHeight) {
        this.activity = activity;
        this.pageHeight = pageHeight;
        this.urls = activity.appModel.getScreenshotUrls();
    }

    @Override
    public final int getCount() {
        return urls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // FIT_CENTER shows the whole screenshot inside the page, scaled without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        ImageLoader.load(urls.get(position), imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
