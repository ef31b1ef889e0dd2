/*
 * On click, makes the cursor visible in the activity's search input and moves focus to that field,
 * so typing goes there.
 */
package com.yy.only.activity;

import android.view.View;

final class SearchFocusClickListener implements View.OnClickListener
{
  final SearchActivity activity;

  SearchFocusClickListener(SearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.searchInput.setCursorVisible(true);
    activity.searchInput.requestFocus();
  }
}
