/*
 * Handles the default-tag search request for the fragment. The loading indicator is on between
 * onPreExecute and onFinish, success fills the list with tag names, and an error swaps the list
 * for the empty view.
 */
package com.yy.only.fragment;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;

import org.json.JSONObject;

final class TagSearchCallback extends Listener
{
	final SearchWithDefaultTagFragment fragment;

	TagSearchCallback(SearchWithDefaultTagFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object response)
	{
		JSONObject json = (JSONObject) response;
		// When emptyView is null the response is dropped without touching the list.
		if (fragment.emptyView != null)
		{
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			// Tags are parsed from the JSON and reduced to names before the adapter sees them.
			ArrayList<ThemeTagModel> tags = ImageUploader.parseThemeTags(json);
			ArrayList tagNames = SearchWithDefaultTagFragment
					.buildTagNames(tags);

			fragment.adapter.setTags(tagNames);

			fragment.listView.setAdapter(fragment.adapter);
			// The fragment itself handles taps on the tag rows.
			fragment.listView.setOnItemClickListener(fragment);
		}
	}

	@Override
	public final void onPreExecute()
	{
		// Base handling runs first, then the loading indicator is turned on; onFinish() turns it off.
		super.onPreExecute();
		if (fragment.progressListener != null)
		{
			fragment.progressListener.setLoading(true);
		}
	}

	@Override
	public final void onFinish()
	{
		super.onFinish();
		if (fragment.progressListener != null)
		{
			fragment.progressListener.setLoading(false);
		}
	}

	@Override
	public final void onError(NetroidError error)
	{
		// Base error handling runs first; the list is hidden behind the empty view only when that
		// view exists.
		super.onError(error);
		if (fragment.emptyView != null)
		{
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		}
	}
}
