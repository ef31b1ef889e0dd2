package com.yy.only.view;

/**
 * Receives the digits entered on BackupPasswordDialog (settings screen).
 */
public interface OnPasswordInputListener {
    void onPasswordInput(int[] digits);
}
