/*
 * Bottom lock-screen panel whose position is a single float, progress, from 0 closed to 1 open.
 * setProgress turns progress into a downward translation and the cover's alpha. handleTouchEvent,
 * fed by the root's interceptor, claims a down near the bottom edge when closed or above the panel
 * when open. It follows a drag once it passes a small slop, and on release animates to the nearer
 * end. showing changes only when an animation ends or onShow resets it. Call setCoverView before
 * init so the cover starts hidden.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.only.R;
import com.yy.only.storage.PreferenceStorage;

/** Bottom panel of the lock screen, pulled up over a darkening cover; a tap above or a drag down closes it. */
public class ToolPanel extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Dimmed layer behind the panel. When it is null, only the panel moves.
     */
    private View coverView;
    private View quickChangeGuideView;
    private ValueAnimator animator;
    /**
     * Pixel height read in init. progress times this gives how far the panel rises above the
     * parent's bottom.
     */
    private int panelHeight;
    // 0 closed .. 1 open
    private float progress;
    /**
     * True only after an animation ends with progress at 1. Dragging does not change it, so it
     * keeps the state from before a gesture.
     */
    private boolean showing;
    /**
     * Set on ACTION_DOWN when the gesture belongs to the panel. It is cleared on up, on cancel and
     * by onShow.
     */
    private boolean tracking;
    /**
     * True once movement has passed the 8dp slop. Until then, a release counts as a tap.
     */
    private boolean dragging;
    private float downY;
    /**
     * Progress at ACTION_DOWN. A drag adds the finger's travel to it as a fraction of panelHeight.
     */
    private float downProgress;

    public ToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Touches on the panel stay off the stage beneath it.
        setClickable(true);
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    // Sits on the root's bottom edge, closed, with a grip bar on top.
    public void init() {
        // The panel is laid out at full height on the parent's bottom edge and hidden by
        // translation, so opening and closing never need a relayout.
        panelHeight = getResources().getDimensionPixelSize(R.dimen.tool_panel_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        View grip = new View(getContext());
        grip.setBackgroundColor(Color.LTGRAY);
        LayoutParams gripParams = new LayoutParams(dp(40), dp(4));
        gripParams.topMargin = dp(8);
        addView(grip, gripParams);
        // Shifts the panel down by its whole height and makes it and the cover invisible.
        setProgress(0f);
    }

    public void setGuideView(View guideView) {
        // Tapping the guide turns it GONE. The panel keeps no reference to this guide.
        guideView.setOnClickListener(new GoneClickListener());
    }

    public void setQuickChangeGuideView(View quickChangeGuideView) {
        this.quickChangeGuideView = quickChangeGuideView;
        quickChangeGuideView.setOnClickListener(new GoneClickListener());
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel. For example, 4 at density 2.625 is
        // 10.5, and adding 0.5 then truncating gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // The lock screen came up: the panel starts closed.
    public void onShow() {
        // Listeners are dropped along with the animation, so an opening that was running cannot
        // set showing or show the guide after this reset.
        cancelAnimation();
        tracking = false;
        dragging = false;
        showing = false;
        setProgress(0f);
    }

    public void hide() {
        animateTo(0f);
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public boolean isDragging() {
        return dragging;
    }

    // Follows a gesture meant for the panel; true while it tracks one. Touches inside an open panel go to its children.
    public boolean handleTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        // Touches are refused while an animation runs, and the root then passes them to its
        // children. Without a parent there is no height to measure against.
        if (parent == null || isAnimating()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Top edge of the visible panel in parent coordinates. With a parent 2000 px high,
                // panelHeight 600 and progress 0.5, it is 1700.
                float panelTop = parent.getHeight() - progress * panelHeight;
                // An open panel claims only touches above it, which close it or drag it down.
                // Touches inside it are left for its children. A closed panel claims only touches
                // that start in the bottom 48dp strip, which pull it up.
                tracking = showing ? y < panelTop : y > parent.getHeight() - dp(48);
                dragging = false;
                downY = y;
                downProgress = progress;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                // The 8dp slop keeps a shaky tap from moving the panel.
                if (!dragging && Math.abs(y - downY) > dp(8)) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up raises progress. For example, downProgress 0 and a 300
                    // px move up with panelHeight 600 gives 0.5. The result is clamped to 0..1.
                    setProgress(Math.max(0f, Math.min(1f, downProgress + (downY - y) / panelHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // Released past halfway, the panel opens fully, otherwise it closes. Exactly
                    // 0.5 closes.
                    animateTo(progress > 0.5f ? 1f : 0f);
                } else if (showing) {
                    hide();
                }
                return true;
            default:
                // Any other action, such as CANCEL or a second pointer, ends tracking the same way
                // an element taking the gesture does.
                cancelTouch();
                return false;
        }
    }

    // An element took the gesture: a half-pulled panel falls back to where it was.
    public void cancelTouch() {
        if (tracking) {
            tracking = false;
            if (dragging) {
                dragging = false;
                // showing still holds the state from before the drag, so the panel returns to it.
                animateTo(showing ? 1f : 0f);
            }
        }
    }

    private void animateTo(float target) {
        // The animation starts from the current progress, so an interrupted movement continues
        // from where it stopped, always over 200 ms.
        cancelAnimation();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final progress decides, not the requested target. This listener is removed
                // before any cancel, so it runs only when an animation finishes.
                showing = progress >= 1f;
                if (showing) {
                    showQuickChangeGuide();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed first, so cancel cannot trigger onAnimationEnd and set showing
            // from a halfway progress.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setProgress((Float) animation.getAnimatedValue());
    }

    private void setProgress(float value) {
        progress = value;
        // At 0 the panel sits one full height below its laid-out place, and at 1 it sits in it.
        setTranslationY((1f - value) * panelHeight);
        // INVISIBLE keeps the layout size while the fully closed panel neither draws nor receives
        // touches.
        setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        if (coverView != null) {
            // The cover darkens linearly up to 0.6 alpha, so progress 0.5 gives 0.3.
            coverView.setAlpha(0.6f * value);
            coverView.setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        }
    }

    // Shown the first time the panel opens; the flag keeps it from coming back.
    private void showQuickChangeGuide() {
        // The flag is stored as soon as the guide appears, so later openings skip it even if the
        // user never tapped it away.
        if (quickChangeGuideView != null && !PreferenceStorage.getBoolean("PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE", false)) {
            quickChangeGuideView.setVisibility(VISIBLE);
            // Raises the guide above its sibling views so it draws over them.
            quickChangeGuideView.bringToFront();
            PreferenceStorage.putBoolean("PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE", true);
        }
    }

    /**
     * Stops any animation without its end listener and drops the view references it holds.
     */
    public void release() {
        cancelAnimation();
        coverView = null;
        quickChangeGuideView = null;
    }

    /**
     * Shared by both guide views: a tap hides whichever view was tapped.
     */
    private static final class GoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.setVisibility(View.GONE);
        }
    }
}
