/*
 * Builds, in code, a full-screen popup with a tips line, four dots and a 3x4 keypad, and collects
 * up to four digits. When the fourth digit is typed, a copy of the digits goes to both the input
 * listener and the callback. The caller then decides what to show through setTips, showError or
 * clearInput. The error state only recolours the dots red.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.only.R;

/** Four-digit password pad in a popup; settings and lock screen call its operations by different names. */
public class BackupPasswordDialog extends PopupWindow implements View.OnClickListener {
    private static final int LENGTH = 4;
    private static final int ERROR_COLOR = Color.RED;

    private final TextView tipsView;
    private final View[] dotViews = new View[LENGTH];
    private final int[] digits = new int[LENGTH];
    /**
     * Digits typed so far, from 0 to 4. It stays at 4 after a full entry until clearInput or
     * delete is used.
     */
    private int count;
    // -1 normal, 1 error
    private int state = -1;
    private OnPasswordInputListener inputListener;
    private BackupPasswordCallback callback;

    public BackupPasswordDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tipsView.setGravity(Gravity.CENTER);
        content.addView(tipsView);
        LinearLayout dots = new LinearLayout(context);
        int dotSize = (int) (14 * density);
        for (int i = 0; i < LENGTH; i++) {
            dotViews[i] = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            dots.addView(dotViews[i], params);
        }
        content.addView(dots);
        int keySize = (int) (72 * density);
        for (int row = 0; row < 4; row++) {
            LinearLayout keys = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                Button key = new Button(context);
                // Keys are numbered 1 to 12 across the rows. Numbers 1 to 9 keep their value, 10
                // is hidden, 11 shows 0 via 11 % 11, and 12 is delete with tag -1.
                int number = row * 3 + column + 1;
                if (number == 10) {
                    key.setVisibility(View.INVISIBLE);
                } else if (number == 12) {
                    key.setText(R.string.delete);
                    key.setTag(-1);
                } else {
                    key.setText(String.valueOf(number % 11));
                    key.setTag(number % 11);
                }
                key.setOnClickListener(this);
                keys.addView(key, new LinearLayout.LayoutParams(keySize, keySize));
            }
            content.addView(keys);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An alpha of 0xCC gives black at about 80% opacity over the screen.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0xCC, 0, 0, 0)));
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        // Draws the empty dots before anything is typed.
        updateDots();
    }

    public void setInputListener(OnPasswordInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setCallback(BackupPasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers the popup's dismiss listener.
     */
    public void setResultListener(PopupWindow.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    public void onClick(View v) {
        int digit = (Integer) v.getTag();
        // Delete with nothing typed is ignored.
        if (digit < 0) {
            if (count > 0) {
                count--;
            }
        } else if (count < LENGTH) {
            digits[count++] = digit;
            if (count == LENGTH) {
                // Fills the fourth dot before the listeners run.
                updateDots();
                // A copy, so later key presses cannot change the array a listener holds.
                int[] input = digits.clone();
                if (inputListener != null) {
                    inputListener.onPasswordInput(input);
                }
                if (callback != null) {
                    callback.onPasswordEntered(input);
                }
                return;
            }
        }
        updateDots();
    }

    private void updateDots() {
        int color = state > 0 ? ERROR_COLOR : Color.WHITE;
        for (int i = 0; i < LENGTH; i++) {
            // A new oval each time: its stroke is always in the state colour, and it is filled for
            // typed positions and clear otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(2, color);
            dot.setColor(i < count ? color : Color.TRANSPARENT);
            dotViews[i].setBackgroundDrawable(dot);
        }
    }

    public void clearInput() {
        count = 0;
        updateDots();
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setTip(String tip) {
        setTips(tip);
    }

    public void setTipsColor(int color) {
        tipsView.setTextColor(color);
    }

    public void setTipColor(int color) {
        setTipsColor(color);
    }

    /**
     * Any positive state draws the dots red; -1 or 0 draws them white.
     */
    public void setState(int state) {
        this.state = state;
        updateDots();
    }

    public void showError() {
        setState(1);
    }

    public void resetError() {
        setState(-1);
    }

    /**
     * Same as resetError; typed digits are kept.
     */
    public void reset() {
        resetError();
    }

    public void showIn(ViewGroup decorView) {
        show(decorView);
    }

    /**
     * Shows the popup centred over the window that holds the given view.
     */
    public void show(View anchorRoot) {
        showAtLocation(anchorRoot, Gravity.CENTER, 0, 0);
    }
}
