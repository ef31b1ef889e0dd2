/*
 * Hides the search host's keyboard on any touch and returns false, so the touched view still
 * handles the event itself.
 */
package com.yy.only.fragment;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultTouchListener
  implements View.OnTouchListener
{
  final SearchWithResultFragment fragment;

  SearchResultTouchListener(SearchWithResultFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.host.hideKeyboard();
    return false;
  }
}
