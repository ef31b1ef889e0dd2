/*
 * Gets the four digits once all of them are typed on BackupPasswordDialog.
 */
package com.yy.only.view;

/**
 * Receives the digits entered on BackupPasswordDialog (lock screen).
 */
public interface BackupPasswordCallback {
    void onPasswordEntered(int[] digits);
}
