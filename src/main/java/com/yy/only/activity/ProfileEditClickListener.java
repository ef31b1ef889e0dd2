/*
 * On click, opens a picker dialog seeded with the text view's current value. The chosen value
 * comes back through SexSelectCallback, which writes it to the view and the profile.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.TextView;

import com.yy.only.dialog.PickerDialog;

final class ProfileEditClickListener implements View.OnClickListener
{
  final PersonalProfileActivity activity;
  final TextView view;

  ProfileEditClickListener(PersonalProfileActivity profileActivity, TextView textView)
  {
    this.activity = profileActivity;
    this.view = textView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    PickerDialog pickerDialog = new PickerDialog(activity, new SexSelectCallback(this), this.view.getText().toString());
    pickerDialog.show();
  }
}
