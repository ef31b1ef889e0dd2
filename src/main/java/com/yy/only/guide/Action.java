/*
 * Step actions compare against these ordinals, so reordering changes which step does what.
 */
package com.yy.only.guide;

/**
 * What a steward step does, stored by ordinal in the black list.
 */
public enum Action {
    ACTION_OPEN_SETTINGS, ACTION_OPEN_APP_DETAILS, ACTION_SETUP_NOTIFYCATION
}
