/*
 * Lists SearchWithResultFragment's results. The row count is the size of the results list, and the
 * fragment's getItemView builds each row.
 */
package com.yy.only.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SearchResultAdapter extends BaseAdapter
{
  final SearchWithResultFragment fragment;

  SearchResultAdapter(SearchWithResultFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final int getCount()
  {
    return this.fragment.results.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Items and ids carry no data (null and 0), so rows are identified only by position.
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    return this.fragment.getItemView(position, convertView);
  }
}
