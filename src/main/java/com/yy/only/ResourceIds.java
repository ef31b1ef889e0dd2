/*
 * Groups attribute id arrays, one per widget kind, each mixing app-defined integer ids with
 * framework attributes from android.R.attr. The arrays are public and shared by every caller, so
 * code that writes into one changes it for every later reader.
 */
package com.yy.only;

public final class ResourceIds {
  public static final int[] badgeAttrs = new int[]{
    2130771975
  };
  public static final int[] badgeStateAttrs = new int[]{
    2130771984, 2130771985
  };
  public static final int[] bannerAttrs = new int[]{
    2130771992, 2130771993, 2130771994
  };
  public static final int[] cardAttrs = new int[]{
    2130771980, 2130771981, 2130771982, 2130771983
  };
  /**
   * Framework attributes come first and app ids last. Anything that reads these by position
   * depends on that order, so inserting an entry in the middle shifts every later position.
   */
  public static final int[] colorAttrs = new int[]{
    android.R.attr.listSelector, android.R.attr.drawSelectorOnTop, android.R.attr.scrollingCache,
    android.R.attr.cacheColorHint, android.R.attr.choiceMode, android.R.attr.smoothScrollbar, 2130772005, 2130772006
  };
  public static final int[] frameAttrs = new int[]{
    2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974
  };
  public static final int[] gridAttrs = new int[]{
    android.R.attr.maxWidth, android.R.attr.maxHeight, 2130771991
  };
  public static final int[] iconAttrs = new int[]{
    2130771976, 2130771977, 2130771978, 2130771979
  };
  public static final int[] layoutAttrs = new int[]{
    2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
    2130772013, 2130772014, 2130772015
  };
  public static final int[] listAttrs = new int[]{
    android.R.attr.entries, android.R.attr.divider, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
    2130772004
  };
  public static final int[] tabAttrs = new int[]{
    2130771986, 2130771987, 2130771988, 2130771989, 2130771990
  };
}
