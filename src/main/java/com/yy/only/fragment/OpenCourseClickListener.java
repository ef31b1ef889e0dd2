/*
 * Opens LockscreenCourseActivity from DiscoveryFragment after cancelling any pending course
 * request and hiding the course red dot.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.LockscreenCourseActivity;
import com.yy.only.storage.PreferenceStorage;

final class OpenCourseClickListener
  implements View.OnClickListener
{
  final DiscoveryFragment fragment;

  OpenCourseClickListener(DiscoveryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.fragment.courseRequest != null)
      this.fragment.courseRequest.cancel();
    // Saving the date marks it seen, so CourseLoadCallback shows the dot again only for a
    // different date; a zero date is never saved.
    if (this.fragment.lastSequence != 0L)
      PreferenceStorage.putLong("PREFS_KEY_NEWEST_COURSE_DATE", this.fragment.lastSequence);
    this.fragment.courseRedDot.setVisibility(View.INVISIBLE);
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), LockscreenCourseActivity.class));
  }
}
