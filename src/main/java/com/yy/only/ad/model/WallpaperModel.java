package com.yy.only.ad.model;

/**
 * A wallpaper page.
 */
public class WallpaperModel extends AdModel {
}
