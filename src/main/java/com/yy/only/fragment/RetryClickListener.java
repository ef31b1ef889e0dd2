/*
 * Retry button handler that makes the tag search fragment reload its data.
 */
package com.yy.only.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	final SearchWithDefaultTagFragment fragment;

	RetryClickListener(SearchWithDefaultTagFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		fragment.reload();
	}
}
