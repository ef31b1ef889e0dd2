/*
 * Builds the pages of the What's New pager. Each page inflates the same layout and wires the go
 * button. It then hides six feature items, the text container and the center lock. Runnables
 * posted on the activity's handler reveal and animate them at fixed delays. The page count comes
 * from the activity's field. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.yy.only.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.R;

/**
 * This class represents the pager adapter of the What Is New screen
 */
final class WhatsNewPagerAdapter extends PagerAdapter {
    final WhatsNewActivity activity;

    public WhatsNewPagerAdapter(WhatsNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The page count is read from activity.pageCount on each call, so it follows that field.
     */
    @Override
    public int getCount() {
        return activity.pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Queues a ShowItemAnimationRunnable for view on the activity's handler; delay is in
     * milliseconds, as postDelayed takes it.
     */
    private void showViewDelayed(View view, int delay) {
        activity.handler.postDelayed(new ShowItemAnimationRunnable(this, view), delay);
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with a null parent and added to the container by hand, which is why
        // the InflateParams lint is suppressed. The inflated root itself is the key that
        // isViewFromObject compares.
        View v = activity.getLayoutInflater().inflate(R.layout.whats_new_page_03, null);
        container.addView(v);

        View goBtn = v.findViewById(R.id.whats_new_go_btn);
        goBtn.setVisibility(View.VISIBLE);
        goBtn.setOnClickListener(new WhatsNewGoClickListener(this, goBtn));

        View item1 = v.findViewById(R.id.item_text);
        View item2 = v.findViewById(R.id.item_bkg);
        View item3 = v.findViewById(R.id.item_lock);
        View item4 = v.findViewById(R.id.item_tile);
        View item5 = v.findViewById(R.id.item_sticker);
        View item6 = v.findViewById(R.id.item_diy);

        View text = v.findViewById(R.id.text_container);
        View centerLock = v.findViewById(R.id.center_lock);

        // Every animated view starts invisible, so that the runnables posted below reveal them in
        // a staged order.
        item1.setVisibility(View.INVISIBLE);
        item2.setVisibility(View.INVISIBLE);
        item3.setVisibility(View.INVISIBLE);
        item4.setVisibility(View.INVISIBLE);
        item5.setVisibility(View.INVISIBLE);
        item6.setVisibility(View.INVISIBLE);
        text.setVisibility(View.INVISIBLE);
        centerLock.setVisibility(View.INVISIBLE);

        // The items appear in this order: item5 at 500 ms, item6 at 600, item3 at 700, item4 at
        // 800, item1 at 900 and item2 at 1000. The text follows at 1800.
        showViewDelayed(item1, 900);
        showViewDelayed(item2, 1000);
        showViewDelayed(item3, 700);
        showViewDelayed(item4, 800);
        showViewDelayed(item5, 500);
        showViewDelayed(item6, 600);
        showViewDelayed(text, 1800);

        // The center lock gets its show animation at 1300 ms and its lock animation at 1700 ms,
        // and each runnable sets it visible before animating.
        activity.handler.postDelayed(new LockShowAnimationRunnable(this, centerLock), 1300);
        activity.handler.postDelayed(new LockAnimationRunnable(this, centerLock), 1700);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null page object is skipped, because the cast and removeView need a real view.
        if (object != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
