/*
 * Builds the full-screen preview pages for a theme list shared with its fragment. Each page shows
 * the theme's image from its local path when the file exists, with a downscaled copy as the
 * backdrop; otherwise it loads the online thumbnail into that path. Pages carry their position as
 * a tag so ThemeViewPagerFragment can find the visible one, and the remove button reports deletes
 * through the fragment's page action listener.
 */
package com.yy.only.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.R;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleImageView;

import java.io.File;
import java.util.ArrayList;

/** Preview pages: an installed theme's image on a blurred backdrop, else its online preview; tagged by position. */
final class ThemePreviewAdapter extends ThemeViewPagerAdapter {

    final BaseThemeListFragment fragment;
    final ArrayList<ThemePackageModel> themes;
    private final ScreenHelper imageLoader = new ScreenHelper();

    /**
     * Keeps the list reference, so changes made by the fragment show after notifyDataSetChanged.
     */
    ThemePreviewAdapter(BaseThemeListFragment fragment, ArrayList<ThemePackageModel> themes) {
        this.fragment = fragment;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.large_view_pager_item, null);
        ThemePackageModel model = themes.get(position);
        FitScaleImageView imageView = (FitScaleImageView) page.findViewById(R.id.large_thumbnail);
        // Clears the view's previous scaling before the new aspect ratio is set.
        imageView.reset();
        // Sizes the image to the screen's proportions so the preview matches the lock screen.
        imageView.setAspectRatio(ScreenUtils.getWidth(), ScreenUtils.getHeight());
        String imagePath = PathUtils.getThemeImagePath(model.getThemeID());
        // Decodes only when the file exists; a failed decode also gives null and falls through to
        // the online image.
        Bitmap bitmap = new File(imagePath).exists() ? BitmapFactory.decodeFile(imagePath) : null;
        if (bitmap != null) {
            // The backdrop is scaled to 320 pixels high: a 1280-pixel-high image gets factor 0.25.
            imageView.setImageBitmap(bitmap);
            ((ImageView) page.findViewById(R.id.blur_image))
                    .setImageBitmap(BitmapUtils.scaleBitmap(bitmap, 320.0F / bitmap.getHeight()));
        } else if (model.getThumbUrl() != null) {
            // kept as the theme's picture, which the share screens read; an install replaces the folder
            imageLoader.display(imageView, null, model.getThumbUrl(), imagePath, true);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout on pages that cannot
        // be removed.
        View removeButton = page.findViewById(R.id.remove_btn);
        removeButton.setVisibility(isRemovable(position) ? View.VISIBLE : View.INVISIBLE);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is built, which stays right because every
                // change rebuilds all pages.
                fragment.getPageActionListener().onPageDelete(position);
            }
        });
        // ThemeViewPagerFragment finds the visible page by this Integer tag to read its image.
        page.setTag(Integer.valueOf(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt on every change, e.g. after a download or a delete.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isCurrentTheme(int position) {
        // Compares the applied theme id from AppConfig with this page's theme id.
        return AppConfig.getCurrentThemeId().equals(themes.get(position).getThemeID());
    }

    @Override
    public boolean isRemovable(int position) {
        // Every page is removable when the list belongs to MyFragment and none is otherwise.
        return fragment instanceof MyFragment;
    }
}
