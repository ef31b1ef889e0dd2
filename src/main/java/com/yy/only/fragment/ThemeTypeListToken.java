/*
 * A Gson TypeToken capturing ArrayList<ThemeTypeModel>, which gives Gson the element type that
 * erasure would otherwise lose.
 */
package com.yy.only.fragment;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.ThemeTypeModel;

import java.util.ArrayList;

final class ThemeTypeListToken extends TypeToken<ArrayList<ThemeTypeModel>>
{
  final ThemeTypeListFragment fragment;

  ThemeTypeListToken(ThemeTypeListFragment fragment)
  {
    this.fragment = fragment;
  }
}
