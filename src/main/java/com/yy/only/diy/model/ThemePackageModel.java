/*
 * Gson maps the server's theme JSON into these fields by name, with id and themeId renamed. The
 * getters and setters do nothing else. The class is Serializable, so the whole object, extra info
 * included, can be written with Java serialization.
 */
package com.yy.only.diy.model;

import com.google.gson.annotations.SerializedName;
import com.yy.only.diy.ThemeExtraInfo;

import java.io.Serializable;

/** A theme package as the server lists it; field names follow the server's theme object. */
public class ThemePackageModel implements Serializable {
	/**
	 * An explicit id, so Java serialization does not compute one from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JSON key id, the server's numeric id, kept apart from themeID.
	 */
	@SerializedName("id")
	private long serverID;
	/**
	 * JSON key themeId, the theme's string id.
	 */
	@SerializedName("themeId")
	private String themeID;
	private String name;
	private String thumbUrl;
	private String smallThumbUrl;
	private String downloadUrl;
	private int size;
	// The server sends "extra" as a JSON string; parsers set this object from it.
	private ThemeExtraInfo extraInfo;
	private boolean vip;
	private boolean lol;

	public long getServerID() {
		return serverID;
	}

	public void setServerID(long serverID) {
		this.serverID = serverID;
	}

	public String getThemeID() {
		return themeID;
	}

	public void setThemeID(String themeID) {
		this.themeID = themeID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getSmallThumbUrl() {
		return smallThumbUrl;
	}

	public void setSmallThumbUrl(String smallThumbUrl) {
		this.smallThumbUrl = smallThumbUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public ThemeExtraInfo getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(ThemeExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean isLol() {
		return lol;
	}

	public void setLol(boolean lol) {
		this.lol = lol;
	}
}
