/*
 * Titleless dialog whose whole content is a ListView. setOptions wraps the strings in a one-line
 * ArrayAdapter, and setOnItemClickListener hands taps straight to that list, so the listener gets
 * positions in the given options list.
 */
package com.yy.only.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Dialog listing text options; a tap goes to the item click listener.
 */
public class OptionListDialog extends Dialog {
    private final ListView listView;

    public OptionListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setOptions(ArrayList<String> options) {
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, options));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
