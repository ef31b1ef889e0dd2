/*
 * Vertical list rebuilt from BlackListEntity items on each setData call: old rows are removed and
 * each entity becomes one padded text row with its app name. A tap on a row calls
 * SafetyStewardGuideController.showGuide with that row's entity.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;

import java.util.List;

/**
 * Vertical list of the apps the safety steward knows, one name per row; a tap opens that app's steps.
 */
public class SafetyStewardListView extends LinearLayout {
    public SafetyStewardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<BlackListEntity> entities) {
        // Clearing first makes setData a full replacement; an empty list leaves no rows.
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Declared final so each row's click listener keeps its own entity.
        for (final BlackListEntity entity : entities) {
            TextView row = new TextView(getContext());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SafetyStewardGuideController.showGuide(getContext(), entity);
                }
            });
            row.setText(entity.getAppName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(padding, padding, padding, padding);
            addView(row);
        }
    }
}
