/*
 * Checks whether the wallpaper feed's newest date differs from the one stored in preferences and,
 * if so, shows the discovery red dot.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;

import org.json.JSONObject;

final class WallpaperDateCallback extends Listener
{
	final DiscoveryFragment fragment;

	WallpaperDateCallback(DiscoveryFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object response)
	{
		ArrayList<AdModel> models = ImageUploader.parseWallpapers((JSONObject) response);
		if (!models.isEmpty())
		{
			// The first parsed entry is treated as the newest, and its date is kept in lastUpdate
			// for the fragment.
			WallpaperModel newest = (WallpaperModel) models.get(0);
			fragment.lastUpdate = newest.getDate();
			// 有新的壁纸时通知
			if (newest.getDate() != PreferenceStorage
					.getLong("PREFS_KEY_NEWEST_WALLPAPER_DATE", 0L))
			{
				// Any date different from the stored one shows the dot, including when nothing is
				// stored and the default 0 is compared; this callback does not save the date.
				fragment.showWallpaperRedDot();
			}
		}
	}
}
