/*
 * Opens WallpaperActivity from DiscoveryFragment after cancelling any pending wallpaper request
 * and hiding the wallpaper red dot.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.WallpaperActivity;
import com.yy.only.storage.PreferenceStorage;

final class OpenWallpaperClickListener
  implements View.OnClickListener
{
  final DiscoveryFragment fragment;

  OpenWallpaperClickListener(DiscoveryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.fragment.wallpaperRequest != null)
      this.fragment.wallpaperRequest.cancel();
    // A non-zero lastUpdate is stored as the newest wallpaper date seen, under a key separate from
    // the course date.
    if (this.fragment.lastUpdate != 0L)
      PreferenceStorage.putLong("PREFS_KEY_NEWEST_WALLPAPER_DATE", this.fragment.lastUpdate);
    this.fragment.wallpaperRedDot.setVisibility(View.INVISIBLE);
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), WallpaperActivity.class));
  }
}
