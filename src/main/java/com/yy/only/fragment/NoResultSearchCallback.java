/*
 * Handles the theme request for SearchWithNoResultFragment. On success it replaces the fragment's
 * themePackages with the parsed themes and refreshes whichever of its tag and theme adapters
 * exist. Errors and the pre-execute step are only logged, and onFinish reports the end of the load
 * through onLoadFinished.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.DebugLog;

import java.util.ArrayList;

import org.json.JSONObject;

final class NoResultSearchCallback extends Listener
{
  final SearchWithNoResultFragment fragment;

  NoResultSearchCallback(SearchWithNoResultFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object response) {
    ArrayList<ThemePackageModel> themes = ImageUploader.parseThemes((JSONObject)response, null);
    // Clearing first keeps only this response's themes, so an empty response leaves the list
    // empty, which NoResultThemeAdapter shows as six placeholders.
    this.fragment.themePackages.clear();
    this.fragment.themePackages.addAll(themes);
    if (this.fragment.tagAdapter != null)
      this.fragment.tagAdapter.notifyDataSetChanged();
    if (this.fragment.themeAdapter != null)
      this.fragment.themeAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onError(NetroidError error)
  {
    super.onError(error);
    DebugLog.log("SearchWithNoResultFragment onError:" + error.getMessage());
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    DebugLog.log("SearchWithNoResultFragment onFinish");
    this.fragment.onLoadFinished();
  }

  @Override
  public final void onPreExecute()
  {
    super.onPreExecute();
    DebugLog.log("SearchWithNoResultFragment onPreExecute");
  }
}
