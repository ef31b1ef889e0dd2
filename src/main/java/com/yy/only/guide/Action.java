package com.yy.only.guide;

/**
 * What a steward step does, stored by ordinal in the black list: open a settings screen, open this app's
 * details, or set up the notification access.
 */
public enum Action {
    ACTION_OPEN_SETTINGS, ACTION_OPEN_APP_DETAILS, ACTION_SETUP_NOTIFYCATION
}
