/*
 * Handles touches on the simple mode tips area. Pressing down while no menu is open marks the tips
 * text pressed and highlights every diy-enabled element. Lifting or canceling unpresses the text
 * and clears all highlights through SimpleDiyMode.clearFocus. Every event returns true, so the
 * view keeps receiving the rest of the gesture.
 */
package com.yy.only.activity.menu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementManager;

import java.util.List;

final class SimpleDiyTouchListener implements View.OnTouchListener {
    final SimpleDiyMode simpleDiy;
    final TextView tipsText;

    SimpleDiyTouchListener(SimpleDiyMode d, TextView tv) {
        simpleDiy = d;
        tipsText = tv;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (simpleDiy.menu == null) {
                    tipsText.setPressed(true);
                    // 高亮所有可编辑的元素
                    ElementManager manager = simpleDiy.getElementManager();
                    if (manager != null) {
                        List<DiyElement> elements = manager.getElements();
                        for (DiyElement e : elements) {
                            if (e.isDiyEnabled()) {
                                e.setFocus(true);
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // This runs whether or not the down step highlighted anything.
                tipsText.setPressed(false);
                simpleDiy.clearFocus();
                break;
            }
            default:
                break;
        }
        return true;
    }
}
