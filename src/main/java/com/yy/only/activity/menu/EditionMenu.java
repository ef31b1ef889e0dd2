/*
 * Subclasses implement startEdition and finishEdition as a pair. onActivityResult returns false
 * unless a subclass overrides it, and createIndicator builds the tab labels.
 */
package com.yy.only.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;

/** A menu of the editor: it edits the selected element between startEdition and finishEdition. */
public abstract class EditionMenu {

    public abstract void startEdition(DiyElement selected, boolean isAdded);

    public abstract void finishEdition();

    /** True when the menu took the result of an activity it started. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** A tab label: grey, white when its tab is selected. */
    public static View createIndicator(Context context, String label) {
        TextView indicator = new TextView(context);
        indicator.setText(label);
        indicator.setGravity(Gravity.CENTER);
        // The padding is 16 raw pixels above and below, not scaled by screen density.
        indicator.setPadding(0, 16, 0, 16);
        // The selected set comes first because the first matching set wins; the empty set matches
        // every state, so the label is grey otherwise.
        indicator.setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
                new int[] { Color.WHITE, Color.GRAY }));
        return indicator;
    }
}
