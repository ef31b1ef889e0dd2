/*
 * Called when the OK button of a GuideListBuilder card is clicked.
 */
package com.yy.only.view;

public interface ViewDismissCallback {
    void dismiss();
}
