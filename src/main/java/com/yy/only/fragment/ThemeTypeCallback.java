/*
 * Replaces ThemeTypeListFragment's types with the visible types parsed from a response, then calls
 * onTypesLoaded and refreshes the adapter if one exists.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

final class ThemeTypeCallback extends Listener
{
  final ThemeTypeListFragment fragment;

  ThemeTypeCallback(ThemeTypeListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object response) {
    JSONObject json = (JSONObject)response;
    // Clearing first leaves only this response's types, and types not marked visible are left out.
    this.fragment.types.clear();
    ArrayList<ThemeTypeModel> types = ImageUploader.parseThemeTypes(json);
    Iterator<ThemeTypeModel> iterator = types.iterator();
    while (iterator.hasNext()) {
      ThemeTypeModel type = iterator.next();
      if (type.isVisible())
        this.fragment.types.add(type);
    }
    this.fragment.onTypesLoaded();
    if (this.fragment.adapter != null)
      this.fragment.adapter.notifyDataSetChanged();
  }
}
