package com.yy.only.view.hlistview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Base of the horizontal list: holds the adapter, the selector and the item layout params.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    Drawable selector;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    // Drawn behind a pressed item.
    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
