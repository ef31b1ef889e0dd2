/*
 * On click, opens a picker dialog prefilled with the profile's current name. The confirmed text
 * returns through ProfileFieldCallback.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.TextView;

import com.yy.only.dialog.PickerDialog;

final class ProfileFieldClickListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    final TextView view;

    ProfileFieldClickListener(PersonalProfileActivity profileActivity, TextView textView) {
        this.activity = profileActivity;
        this.view = textView;
    }

    @Override
    public final void onClick(View clickedView) {
        // Unlike the sex picker, this one seeds the dialog from the stored profile name rather
        // than from the text view's contents.
        PickerDialog pickerDialog = new PickerDialog(this.activity, this.activity.profile.getName(), new ProfileFieldCallback(this));
        pickerDialog.show();
    }
}
