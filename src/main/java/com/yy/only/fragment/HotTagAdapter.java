package com.yy.only.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.R;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.view.ColoredTextView;

import java.util.ArrayList;

/**
 * Adapter for the hot-tag list. Each row shows a tag name on a color taken from the fragment's
 * tagColors.
 */
final class HotTagAdapter extends BaseAdapter
{
  ArrayList<ThemeTagModel> tags;
  final SearchWithDefaultTagFragment fragment;

  HotTagAdapter(SearchWithDefaultTagFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getTagModel(paramInt);
  }

  @Override
  public final int getCount()
  {
    // A null list counts as empty, so the adapter can be attached before setTags is called.
    if (this.tags == null)
      return 0;
    return this.tags.size();
  }

  public final ThemeTagModel getTagModel(int paramInt)
  {
    // Precondition: tags is non-null and paramInt is in range. While tags is null, getCount
    // returns 0, so rows are not requested.
    return (ThemeTagModel)this.tags.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ColoredTextView localColoredTextView;
    // The ColoredTextView is kept as the row's tag, so findViewById runs only once per inflated
    // row.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.fragment.context).inflate(R.layout.item_hot_tag_layout, null);
      localColoredTextView = (ColoredTextView)paramView.findViewById(R.id.colored_text_view);
      paramView.setTag(localColoredTextView);
    }
    else
    {
      localColoredTextView = (ColoredTextView)paramView.getTag();
    }
    // With five colors, row 7 gets tagColors[7 % 5], which is tagColors[2].
    localColoredTextView.setText(getTagModel(paramInt).getTagName());
    // tag colors are cycled by position
    localColoredTextView.setColor(this.fragment.tagColors[(paramInt % this.fragment.tagColors.length)]);
    return paramView;
  }

  public final void setTags(ArrayList<ThemeTagModel> paramArrayList)
  {
    // Passing null empties the old list before it is dropped. The new list is stored by reference,
    // not copied.
    if ((paramArrayList == null) && (this.tags != null))
    {
      this.tags.clear();
      this.tags = null;
    }
    this.tags = paramArrayList;
    notifyDataSetChanged();
  }
}
