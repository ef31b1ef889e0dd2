/*
 * Keeps the feedback activity's category equal to the text of the spinner's selected item.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.yy.only.R;

final class SpinnerSelectionListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final ArrayAdapter adapter;
    final FeedbackActivity activity;

    SpinnerSelectionListener(FeedbackActivity activity, ArrayAdapter adapter)
    {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // The adapter must hold Strings, since any other item type throws a ClassCastException
        // here.
        activity.category = (String)adapter.getItem(position);
    }

    public final void onNothingSelected(AdapterView parent)
    {
        // With nothing selected, the category falls back to the localized string resource for
        // others.
        activity.category = activity.getString(R.string.others);
    }
}
