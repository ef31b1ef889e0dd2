/*
 * Callback for a chosen theme tag, passed as its ThemeTagModel.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemeTagModel;

public abstract interface TagSelectListener
{
  public abstract void onTagSelected(ThemeTagModel tag);
}
