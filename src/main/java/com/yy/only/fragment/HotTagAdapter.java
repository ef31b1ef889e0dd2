/*
 * Feeds hot theme tags to a list for SearchWithDefaultTagFragment, one ColoredTextView row per tag
 * showing its name. Rows read the fragment's context for inflation and its tagColors array for
 * coloring, so both must be set before rows are drawn. A new list is swapped in through setTags,
 * which refreshes the view.
 */
package com.yy.only.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.R;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.view.ColoredTextView;

import java.util.ArrayList;

final class HotTagAdapter extends BaseAdapter
{
  ArrayList<ThemeTagModel> tags;
  final SearchWithDefaultTagFragment fragment;

  HotTagAdapter(SearchWithDefaultTagFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final Object getItem(int position)
  {
    return getTagModel(position);
  }

  @Override
  public final int getCount()
  {
    if (this.tags == null)
      return 0;
    return this.tags.size();
  }

  public final ThemeTagModel getTagModel(int position)
  {
    // Precondition: tags is non-null and position is in range. While tags is null, getCount
    // returns 0, so rows are not requested.
    return this.tags.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ColoredTextView textView;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.fragment.context).inflate(R.layout.item_hot_tag_layout, null);
      textView = (ColoredTextView)convertView.findViewById(R.id.colored_text_view);
      convertView.setTag(textView);
    }
    else
    {
      // A recycled row carries its text view in the tag set at inflation, so no lookup is
      // repeated.
      textView = (ColoredTextView)convertView.getTag();
    }
    // With 4 colors, for example, position 5 takes color 1 because the index wraps by the array
    // length.
    textView.setText(getTagModel(position).getTagName());
    // tag colors are cycled by position
    textView.setColor(this.fragment.tagColors[position % this.fragment.tagColors.length]);
    return convertView;
  }

  /**
   * Passing null empties the old list in place before dropping it, while a non-null list is kept
   * by reference rather than copied.
   */
  public final void setTags(ArrayList<ThemeTagModel> tags)
  {
    if (tags == null && this.tags != null)
    {
      this.tags.clear();
      this.tags = null;
    }
    this.tags = tags;
    notifyDataSetChanged();
  }
}
