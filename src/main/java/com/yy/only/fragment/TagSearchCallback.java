package com.yy.only.fragment;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callbacks for the default tag list; responses and errors change nothing while emptyView is null.
 */
final class TagSearchCallback extends p
{
	final SearchWithDefaultTagFragment fragment;

	TagSearchCallback(SearchWithDefaultTagFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Object response)
	{
		JSONObject json = (JSONObject) response;
		if (fragment.emptyView != null)
		{
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			ArrayList<ThemeTagModel> tags = ImageUploader.parseThemeTags(json);
			ArrayList tagNames = SearchWithDefaultTagFragment
					.buildTagNames(tags);

			fragment.adapter.setTags(tagNames);

			fragment.listView.setAdapter(fragment.adapter);
			// The fragment itself handles item clicks.
			fragment.listView.setOnItemClickListener(fragment);
		}
	}

	@Override
	public final void a()
	{
		// Base handling runs first, then the loading indicator is turned on; b() turns it off.
		super.a();
		if (fragment.progressListener != null)
		{
			fragment.progressListener.setLoading(true);
		}
	}

	@Override
	public final void b()
	{
		super.b();
		if (fragment.progressListener != null)
		{
			fragment.progressListener.setLoading(false);
		}
	}

	@Override
	public final void a(NetroidError error)
	{
		super.a(error);
		if (fragment.emptyView != null)
		{
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		}
	}
}
