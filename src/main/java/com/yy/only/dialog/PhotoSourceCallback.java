/*
 * PickerDialog's photo rows call this after dismissing the dialog.
 */
package com.yy.only.dialog;

public interface PhotoSourceCallback {
    /** 1 camera, 2 gallery. */
    void onPhotoSourceChosen(int source);
}
