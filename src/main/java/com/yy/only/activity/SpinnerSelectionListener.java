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

    SpinnerSelectionListener(FeedbackActivity feedbackactivity, ArrayAdapter arrayadapter)
    {
        super();
        activity = feedbackactivity;
        adapter = arrayadapter;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The cast requires the adapter to hold Strings; any other item type throws
        // ClassCastException here.
        activity.category = (String)adapter.getItem(i);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
        // With nothing selected, the category falls back to the "others" string and does not keep
        // the last choice.
        activity.category = activity.getString(R.string.others);
    }
}
