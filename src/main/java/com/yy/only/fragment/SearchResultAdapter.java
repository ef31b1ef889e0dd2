package com.yy.only.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Thin adapter. The count comes from the fragment's results, and the fragment builds each row in
 * getItemView.
 */
final class SearchResultAdapter extends BaseAdapter
{
  final SearchWithResultFragment fragment;

  SearchResultAdapter(SearchWithResultFragment paramSearchWithResultFragment)
  {
    this.fragment = paramSearchWithResultFragment;
  }

  @Override
  public final int getCount()
  {
    return this.fragment.results.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // getItem and getItemId return fixed values; rows are found by position only.
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return this.fragment.getItemView(paramInt, paramView);
  }
}
