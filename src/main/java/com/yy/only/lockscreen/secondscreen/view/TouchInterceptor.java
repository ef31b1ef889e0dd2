/*
 * Asked by the root view about every touch event of a gesture. A single true cancels the children
 * for the rest of that gesture.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.MotionEvent;

/**
 * Consulted by LockScreenRootView for every touch; true takes the gesture away from the stage.
 */
public interface TouchInterceptor {
    boolean onInterceptTouch(MotionEvent event);
}
