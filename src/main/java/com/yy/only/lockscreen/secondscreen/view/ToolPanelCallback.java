/*
 * Implemented by the panel's owner. It is called when Back is released so the panel can close.
 */
package com.yy.only.lockscreen.secondscreen.view;

/**
 * Asked by the lock screen root to put the tool panel away (Back key).
 */
public interface ToolPanelCallback {
    void onHideRequest();
}
