/*
 * Pager showing one of two fixed sticker sets chosen by setMode, split into pages of up to four
 * equal-width images. Each image carries its drawable resource id as its tag; a tap decodes that
 * resource into a new Bitmap and passes it to the BitmapSelectListener, if one is set. The pager
 * has no adapter, and so shows nothing, until setMode is called.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.R;

/** Pager of stickers, four a page (mode 1 cartoon, 4 LoL); a tap hands the bitmap to the listener. */
public class StickyImageViewPager extends ViewPager implements View.OnClickListener {
    public static int PAGER_HEIGHT = 80;
    private static final int PER_PAGE = 4;
    private static final int[] CARTOON = {R.drawable.sticker_cartoon_1, R.drawable.sticker_cartoon_2,
            R.drawable.sticker_cartoon_3};
    private static final int[] LOL = {R.drawable.sticker_lol_1, R.drawable.sticker_lol_2};

    private int[] stickers;
    private BitmapSelectListener listener;

    public StickyImageViewPager(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        // Any mode other than 4 selects the cartoon set; a new adapter on each call rebuilds the
        // pages.
        stickers = mode == 4 ? LOL : CARTOON;
        setAdapter(new StickerAdapter());
    }

    public void setOnBitmapSelectListener(BitmapSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onBitmapSelected(BitmapFactory.decodeResource(getResources(), (Integer) v.getTag()));
        }
    }

    private final class StickerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 3 stickers give (3 + 3) / 4 = 1 page, and 5 would give 2.
            return (stickers.length + PER_PAGE - 1) / PER_PAGE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            // Page p holds indices p*4 up to the end of the array or the next page's start: with
            // three stickers page 0 holds indices 0 to 2.
            for (int i = position * PER_PAGE; i < Math.min(stickers.length, (position + 1) * PER_PAGE); i++) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(stickers[i]);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setPadding(padding, padding, padding, padding);
                // The resource id that onClick reads back and decodes.
                image.setTag(stickers[i]);
                image.setOnClickListener(StickyImageViewPager.this);
                page.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
