/*
 * Tells the search activity when the view it watches loses focus. Gaining focus is ignored.
 */
package com.yy.only.activity;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener
{
  final SearchActivity activity;

  SearchFocusChangeListener(SearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus)
      this.activity.onSearchFocusLost();
  }
}
