/*
 * Static helpers that look up views by id in the activity's current layout: one sets the title
 * text, the other shows the back view and makes a click on it finish the activity. The results are
 * used directly, so call them after setContentView with a layout that holds both ids.
 */
package com.yy.only.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yy.only.R;

/**
 * Fills the title bar that an activity's layout includes (layout/title_bar).
 */
public final class TitleBar {
    private TitleBar() {
    }

    public static void setup(Activity activity, String title) {
        setTitle(activity, title);
        showBackButton(activity);
    }

    public static void setTitle(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.title_bar_title)).setText(title);
    }

    public static void showBackButton(final Activity activity) {
        View back = activity.findViewById(R.id.title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
