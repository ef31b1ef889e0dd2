/*
 * Turns a course list response into red-dot state for DiscoveryFragment. When the list is
 * non-empty, the first course's date goes into the fragment's lastSequence, and that is the date
 * OpenCourseClickListener later stores once the user opens courses.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.upload.ImageUploader;
import com.yy.only.storage.PreferenceStorage;

import java.util.ArrayList;

import org.json.JSONObject;

final class CourseLoadCallback extends Listener
{
  final DiscoveryFragment fragment;

  CourseLoadCallback(DiscoveryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object response) {
    ArrayList<AdModel> courses = ImageUploader.parseAds((JSONObject)response);
    if (!courses.isEmpty()) {
      // The first parsed entry is taken as the newest course, and the cast requires it to be a
      // CourseModel.
      CourseModel newest = (CourseModel)courses.get(0);
      this.fragment.lastSequence = newest.getDate();
      // A date different from the stored newest course date (0 when none is stored) shows the
      // course red dot.
      if (newest.getDate() != PreferenceStorage.getLong("PREFS_KEY_NEWEST_COURSE_DATE", 0L))
        this.fragment.showCourseRedDot();
    }
  }
}
