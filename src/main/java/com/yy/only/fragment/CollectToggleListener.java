/*
 * Toggles whether a theme is in the account's collection: each click checks current membership,
 * removes or adds the theme, swaps the button icon and shows a short toast.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.manager.ToastUtils;

final class CollectToggleListener implements View.OnClickListener
{
	final QuickChangeThemeFragment fragment;
	final ThemePackageModel themeModel;
	final ImageView imageView;

	CollectToggleListener(QuickChangeThemeFragment fragment,
			ThemePackageModel themeModel, ImageView imageView)
	{
		super();
		this.fragment = fragment;
		this.themeModel = themeModel;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View view)
	{
		if (AccountManager.getInstance().getCollection()
				.isCollected(themeModel.getThemeID()))
		{
			AccountManager.getInstance().getCollection().remove(themeModel);
			// After removal the icon becomes icon_collect; the add branch sets icon_cancel_collect
			// instead.
			imageView.setImageResource(R.drawable.icon_collect);
			ToastUtils.getInstance().show(fragment.getActivity(),
					R.string.theme_is_removed_from_collection,
					Toast.LENGTH_SHORT);
			// The reload happens only on the collection tab; other tabs keep their list after a
			// removal, and adding never reloads.
			if (fragment.isCollectionTab())
			{
				fragment.reloadThemes();
			}
		}
		else
		{
			AccountManager.getInstance().getCollection().add(themeModel);
			imageView.setImageResource(R.drawable.icon_cancel_collect);
			ToastUtils.getInstance().show(fragment.getActivity(),
					R.string.theme_is_added_to_collection,
					Toast.LENGTH_SHORT);
		}
	}
}
