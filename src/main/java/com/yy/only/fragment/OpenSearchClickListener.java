package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.SearchActivity;

final class OpenSearchClickListener
  implements View.OnClickListener
{
  final ThemeTypeListFragment fragment;

  OpenSearchClickListener(ThemeTypeListFragment paramThemeTypeListFragment)
  {
    this.fragment = paramThemeTypeListFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Opens SearchActivity from the fragment's activity; no extras are passed.
    Intent localIntent = new Intent(this.fragment.getActivity(), SearchActivity.class);
    this.fragment.startActivity(localIntent);
  }
}
