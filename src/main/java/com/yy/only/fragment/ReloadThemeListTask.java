/*
 * Runnable that asks the recommended theme fragment to reload its theme list.
 */
package com.yy.only.fragment;

final class ReloadThemeListTask implements Runnable
{
	final RecommendThemeListFragment fragment;

	ReloadThemeListTask(RecommendThemeListFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void run()
	{
		fragment.reloadThemeList();
	}
}
