/*
 * Registry record of a theme. The stage is read lazily from the file PathUtils gives for themeID
 * and then cached.
 */
package com.yy.only.diy.model;

import android.text.TextUtils;

import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.utils.PathUtils;

/** An installed or own theme as the theme registry stores it. */
public class ThemeModel {
	public String themeID;
	public String password;
	// Where the package lies: 3 external, 2 internal.
	public int packDirType;
	// 1 = own theme made in the editor, 2 = downloaded.
	public int catagory;
	public long updateTime;
	public ThemeExtraInfo extra;
	public String coverURL;
	public String thumbURL;
	public String downloadURL;
	public boolean mLol;

	private StageModel stageModel;

	public StageModel getStageModel() {
		if (stageModel == null) {
			// A null read is not cached, so the next call tries the file again.
			stageModel = StageModel.fromFile(PathUtils.getStageFilePath(themeID));
		}
		return stageModel;
	}

	/**
	 * Replaces only the cached stage. Nothing is written to disk.
	 */
	public void setStageModel(StageModel stageModel) {
		this.stageModel = stageModel;
	}

	/**
	 * Checks the theme's own password field, not the stage lock's password.
	 */
	public boolean hasPassword() {
		return !TextUtils.isEmpty(password);
	}

	public boolean isLol() {
		return mLol;
	}
}
