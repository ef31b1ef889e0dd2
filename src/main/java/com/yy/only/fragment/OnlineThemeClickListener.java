/*
 * Forwards a click on an online theme item to the fragment, along with the list position fixed
 * when this listener was created.
 */
package com.yy.only.fragment;

import android.view.View;

final class OnlineThemeClickListener implements View.OnClickListener
{
	final OnlineThemeListFragment fragment;
	final int position;

	OnlineThemeClickListener(OnlineThemeListFragment fragment, int position)
	{
		super();
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.onThemeItemClick(view, position);
	}
}
