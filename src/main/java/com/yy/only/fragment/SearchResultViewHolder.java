/*
 * Caches one search result row's thumbnail and progress views together with a name string for that
 * row.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class SearchResultViewHolder
{
  ThemeListItemView thumbnailView;
  View progressView;
  String name;
  final SearchWithResultFragment fragment;

  SearchResultViewHolder(SearchWithResultFragment fragment)
  {
    this.fragment = fragment;
  }
}
