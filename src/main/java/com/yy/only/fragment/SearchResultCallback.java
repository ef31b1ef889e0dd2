/*
 * Handles one search request for SearchWithResultFragment. In single-result mode the response is
 * parsed as one theme and paging stops. Otherwise, while the fragment is attached, it is parsed as
 * a list page and hasMore is set only for a full page. New themes go through appendResults.
 * onFinish ends the search and clears the host's loading state, and if results are still empty it
 * swaps in a SearchWithNoResultFragment for the same keyword.
 */
package com.yy.only.fragment;

import android.os.Bundle;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;

import org.json.JSONObject;

final class SearchResultCallback extends Listener
{
  final SearchWithResultFragment fragment;
  /**
   * When true, onPreExecute turns on the host's loading indicator; onFinish turns it off either
   * way.
   */
  private boolean showProgress;

  public SearchResultCallback(SearchWithResultFragment fragment, boolean showProgress)
  {
    this.fragment = fragment;
    this.showProgress = showProgress;
  }

  @Override
  public final void onSuccess(Object response) {
    boolean hasMore = false;
    JSONObject json = (JSONObject)response;
    if (this.fragment.singleResult) {
      ThemePackageModel theme = ImageUploader.parseTheme(json);
      this.fragment.hasMore = false;
      if (theme != null) {
        ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
        themes.add(theme);
        this.fragment.appendResults(themes);
      }
    } else if (this.fragment.isAdded()) {
      ArrayList<ThemePackageModel> themes = ImageUploader.parseThemes(json, null);
      // a full page means more results may follow
      if ((themes != null) && (themes.size() == this.fragment.pageSize))
        hasMore = true;
      // For example, with pageSize 20, a page of 20 themes leaves hasMore true, while 19 or a null
      // list sets it false.
      this.fragment.hasMore = hasMore;
      if ((themes != null) && (!themes.isEmpty()))
        this.fragment.appendResults(themes);
    }
  }

  @Override
  public final void onPreExecute()
  {
    super.onPreExecute();
    if ((this.showProgress) && (this.fragment.host != null))
      this.fragment.host.setLoading(true);
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    this.fragment.onSearchFinished();
    if (this.fragment.host != null)
      this.fragment.host.setLoading(false);
    if (((this.fragment.results == null) || (this.fragment.results.size() == 0)) && (this.fragment.host != null)) {
      SearchWithNoResultFragment noResultFragment = new SearchWithNoResultFragment();
      Bundle arguments = new Bundle();
      arguments.putString("key", this.fragment.keyword);
      noResultFragment.setArguments(arguments);
      this.fragment.host.showFragment(noResultFragment);
    }
  }
}
