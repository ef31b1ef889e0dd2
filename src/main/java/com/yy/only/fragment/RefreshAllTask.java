/*
 * Empties the recommended theme list and then loads it again; the clear runs first so loading
 * starts from an empty list.
 */
package com.yy.only.fragment;

final class RefreshAllTask implements Runnable
{
	final RecommendThemeListFragment fragment;

	RefreshAllTask(RecommendThemeListFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void run()
	{
		RecommendThemeListFragment.clearThemeList(fragment);
		RecommendThemeListFragment.loadThemeList(fragment);
	}
}
