/*
 * Caches the thumbnail and default overlay views of one NoResultThemeAdapter cell, kept in the
 * cell's tag for reuse.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class NoResultViewHolder
{
  ThemeListItemView itemView;
  View defaultView;
  final SearchWithNoResultFragment fragment;

  NoResultViewHolder(SearchWithNoResultFragment fragment)
  {
    this.fragment = fragment;
  }
}
