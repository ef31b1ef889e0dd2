/*
 * Collects a title and step strings, and build then creates a new white vertical card on each
 * call: the centred title, one numbered line per step in the order added, and an OK button that
 * calls the dismiss callback. Nothing is cached, so two build calls give two separate view trees
 * with the same text, and items added after a build only appear in later builds.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** Builds the numbered guide card: a title, one line per step and a close button. */
public class GuideListBuilder {
    private final Context context;
    private final ViewDismissCallback callback;
    private String title;
    private final ArrayList<String> items = new ArrayList<String>();

    public GuideListBuilder(Context context, ViewDismissCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(String item) {
        items.add(item);
    }

    public LinearLayout build() {
        // 16 dp in pixels, truncated; at density 1.5 that is 24 px, and each step line uses half
        // of it (12 px) as its top spacing.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = new TextView(context);
            // Numbering starts at 1: a first item "Open settings" becomes "1. Open settings".
            itemView.setText((i + 1) + ". " + items.get(i));
            itemView.setTextColor(Color.parseColor("#555555"));
            itemView.setPadding(0, padding / 2, 0, 0);
            layout.addView(itemView);
        }
        Button close = new Button(context);
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.dismiss();
            }
        });
        layout.addView(close);
        return layout;
    }
}
