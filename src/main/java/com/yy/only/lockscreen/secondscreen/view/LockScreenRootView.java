/*
 * Root layout of the lock screen that lets a TouchInterceptor claim gestures and routes Back to a
 * ToolPanelCallback. Every touch goes to the interceptor before the children. Once it returns
 * true, the children get a single ACTION_CANCEL and then nothing more from that gesture. The claim
 * lasts until the next ACTION_DOWN clears the flag.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** Lock screen root: the interceptor sees each touch first and may take the gesture; Back hides the panel. */
public class LockScreenRootView extends RelativeLayout {
    private TouchInterceptor touchInterceptor;
    private ToolPanelCallback toolPanelCallback;
    private boolean intercepting;

    public LockScreenRootView(Context context) {
        super(context);
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public void setToolPanelCallback(ToolPanelCallback toolPanelCallback) {
        this.toolPanelCallback = toolPanelCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new gesture starts unclaimed, so a claim from the last gesture never carries into this
        // one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            intercepting = false;
        }
        if (touchInterceptor != null && touchInterceptor.onInterceptTouch(event)) {
            if (!intercepting) {
                intercepting = true;
                // A copy of the event turned into CANCEL lets children drop pressed state and
                // pending clicks. The flag makes this happen only once per gesture.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        // After a claim, events the interceptor no longer wants are still swallowed rather than
        // reaching children that were already cancelled.
        return intercepting || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && toolPanelCallback != null) {
                toolPanelCallback.onHideRequest();
            }
            // Back is consumed on both down and up, so it never reaches the default handling. Only
            // the up asks for the panel to hide.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
