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

  ThemeTypeCallback(ThemeTypeListFragment paramThemeTypeListFragment)
  {
    this.fragment = paramThemeTypeListFragment;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    JSONObject localJSONObject = (JSONObject)paramObject;
    // The list is cleared before parsing and refilled only with visible types, in response order.
    this.fragment.types.clear();
    ArrayList localArrayList = ImageUploader.parseThemeTypes(localJSONObject);
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext()) {
      ThemeTypeModel localThemeTypeModel = (ThemeTypeModel)localIterator.next();
      if (localThemeTypeModel.isVisible())
        this.fragment.types.add(localThemeTypeModel);
    }
    // onTypesLoaded runs before the adapter is notified. The adapter may still be null.
    this.fragment.onTypesLoaded();
    if (this.fragment.adapter != null)
      this.fragment.adapter.notifyDataSetChanged();
  }
}
