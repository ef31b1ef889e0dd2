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
   * When true, the host's loading indicator is switched on as the request starts. It is switched
   * off at the end either way.
   */
  private boolean showProgress;

  public SearchResultCallback(SearchWithResultFragment paramSearchWithResultFragment, boolean paramBoolean)
  {
    this.fragment = paramSearchWithResultFragment;
    this.showProgress = paramBoolean;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    boolean bool = false;
    JSONObject localJSONObject = (JSONObject)paramObject;
    // Single-result mode parses one theme and always sets hasMore to false. A null parse appends
    // nothing.
    if (this.fragment.singleResult) {
      ThemePackageModel localThemePackageModel = ImageUploader.parseTheme(localJSONObject);
      this.fragment.hasMore = false;
      if (localThemePackageModel != null) {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(localThemePackageModel);
        this.fragment.appendResults(localArrayList);
      }
    } else if (this.fragment.isAdded()) {
      ArrayList<ThemePackageModel> localArrayList2 = ImageUploader.parseThemes(localJSONObject, null);
      SearchWithResultFragment localSearchWithResultFragment = this.fragment;
      // a full page means more results may follow
      if ((localArrayList2 != null) && (localArrayList2.size() == this.fragment.pageSize))
        bool = true;
      localSearchWithResultFragment.hasMore = bool;
      if ((localArrayList2 != null) && (!localArrayList2.isEmpty()))
        this.fragment.appendResults(localArrayList2);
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
    // onSearchFinished runs before the empty check. The indicator is cleared even when
    // showProgress was false.
    super.onFinish();
    this.fragment.onSearchFinished();
    if (this.fragment.host != null)
      this.fragment.host.setLoading(false);
    // With no results, SearchWithNoResultFragment is shown instead, with the keyword under "key".
    if (((this.fragment.results == null) || (this.fragment.results.size() == 0)) && (this.fragment.host != null)) {
      SearchWithNoResultFragment localSearchWithNoResultFragment = new SearchWithNoResultFragment();
      Bundle localBundle = new Bundle();
      localBundle.putString("key", this.fragment.keyword);
      localSearchWithNoResultFragment.setArguments(localBundle);
      this.fragment.host.showFragment(localSearchWithNoResultFragment);
    }
  }
}
