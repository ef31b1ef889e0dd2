/*
 * PickerDialog calls this with the confirmed text or the chosen label.
 */
package com.yy.only.dialog;

public interface TextInputCallback {
    void onTextConfirmed(String text);
}
