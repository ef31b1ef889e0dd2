/*
 * Starts SearchActivity from ThemeTypeListFragment on a click, using the fragment's activity as
 * the intent context; the clicked view itself is not read.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.SearchActivity;

final class OpenSearchClickListener
  implements View.OnClickListener
{
  final ThemeTypeListFragment fragment;

  OpenSearchClickListener(ThemeTypeListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), SearchActivity.class));
  }
}
