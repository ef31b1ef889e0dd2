/*
 * Walks the user through a list of setup steps for one app and records which steps are done.
 * onCreate picks the entity in one of two ways. For scene type -100 it uses the selected entity
 * and allows exit; otherwise it uses the current entity, runs the notification flow and blocks
 * back presses. addStepButtons then builds one numbered button per step, plus an extra
 * notification button when notifications are off. Step completion is stored in PreferenceStorage
 * under the package name followed by the 1-based step index, and isAllStepsSet reads those same
 * keys back. addStepButtons must settle isNotifyFlow before isAllStepsSet can rely on it.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.guide.Action;
import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.guide.Step;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.report.AppReportHelper;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.DialogBuilder;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.RoundCornerButton;

import java.util.HashMap;
import java.util.List;

public class GraduallySetupActivity extends Activity {
    /**
     * Entity whose scene steps are shown; it stays null when onCreate finds neither a selected nor
     * a current entity.
     */
    BlackListEntity currentEntity;
    /**
     * When false, a back press opens the exit dialog instead of closing the activity.
     */
    boolean allowExit;
    /**
     * Set true only for the current-entity flow, and reset to false by addStepButtons when
     * notifications are already enabled.
     */
    boolean isNotifyFlow;
    /**
     * Read from KEY_OF_NEED_NOTIFY; only the value 257 makes notifyLockScreenContinue send its
     * broadcast.
     */
    int notifyRequestCode;

    // True when every non-notification step (and, in the notify flow, the notification step) is marked as set
    boolean isAllStepsSet() {
        boolean allSet;
        if (currentEntity != null && currentEntity.mCurrentScene != null) {
            List<Step> steps = currentEntity.mCurrentScene.getSteps();
            allSet = true;
            for (int i = 0; i < steps.size(); i++) {
                // Notification-action steps are skipped, but i still counts them, so the key
                // suffix matches the index addStepButtons gave that step's button.
                if (steps.get(i).getAction() != Action.ACTION_SETUP_NOTIFYCATION.ordinal()) {
                    // Key example: package "a.b" with i = 0 reads "a.b1". The first unset step
                    // ends the check early.
                    allSet = allSet && PreferenceStorage.getBoolean(currentEntity.getPackageName() + (i + 1), false);
                    if (!allSet) {
                        return false;
                    }
                }
            }
            // The extra notification step counts only while isNotifyFlow is still true, meaning
            // notifications were off when the buttons were built.
            if (isNotifyFlow) {
                allSet &= PreferenceStorage.getBoolean("KEY_OF_NOTIFICATION_SET_STATUS", false);
            }
        } else {
            // With no entity or scene there is nothing to check, so the steps count as done.
            allSet = true;
        }
        return allSet;
    }

    void reportGuideResult() {
        if (currentEntity != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            // On MIUI devices the report carries the device, scene keys and real app name as
            // "device_keys[name]"; on other devices it is "package[name]".
            if (SafetyStewardGuideController.Device.DEVICE_MIUI.toString().equals(currentEntity.getDevice())) {
                params.put("packageName",
                        String.format("%1s_%2s[%3s]", currentEntity.getDevice(), currentEntity.mCurrentScene.getKeys(),
                                currentEntity.mRealAppName));
            } else {
                params.put("packageName",
                        String.format("%1s[%2s]", currentEntity.getPackageName(), currentEntity.mRealAppName));
            }
            AppReportHelper.reportEvent("saftystewardguide", params);
        }
    }

    void notifyLockScreenContinue() {
        if (notifyRequestCode == 257) {
            sendBroadcast(new Intent("ACTION_LOCK_SCREEN_CONTINUE"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradualy_setup_layout);
        // -100 selects the entity the user picked; any other value falls through to the current
        // entity, if there is one.
        int sceneType = getIntent().getIntExtra("KEY_OF_SCENE_TYPE", 0);
        notifyRequestCode = getIntent().getIntExtra("KEY_OF_NEED_NOTIFY", 0);
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        if (sceneType == -100) {
            isNotifyFlow = false;
            allowExit = true;
            currentEntity = SafetyStewardGuideController.getSelectedEntity();
            addStepButtons(currentEntity, container);
        } else if (SafetyStewardGuideController.getCurrentEntity() != null) {
            isNotifyFlow = true;
            allowExit = false;
            currentEntity = SafetyStewardGuideController.getCurrentEntity();
            addStepButtons(currentEntity, container);
        }
        String topMessage = getString(R.string.improve_hint_text);
        TextView feedback = (TextView) findViewById(R.id.feedback);
        SpannableStringBuilder builder = new SpannableStringBuilder(topMessage);
        // Colors the two characters ending four places before the end of the string. For a
        // 20-character message that is indices 14 and 15, so the text must be at least six
        // characters long.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#49b3ff")), topMessage.length() - 6,
                topMessage.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedback.setText(builder);
        feedback.setOnClickListener(new FeedbackClickListener(this));
        ((TextView) findViewById(R.id.set_over)).setOnClickListener(new SetOverClickListener(this));
    }

    /**
     * Cancelable dialog: the negative button reports the steps as already set, and the positive
     * button returns the user to setting them.
     */
    final void showExitDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setCancelable(true).applyDefaultStyle().setMessage(getString(R.string.content_of_set_hint))
                .setNegativeButton(getString(R.string.button_aready_set), new AlreadySetListener(this))
                .setPositiveButton(getString(R.string.button_continue_set), new ContinueSetListener(this));
        dialogBuilder.create().show();
    }

    private void addStepButtons(BlackListEntity entity, LinearLayout container) {
        // finish() only schedules closing, so onCreate still goes on to fill the feedback text
        // after this returns.
        if (entity == null || entity.mCurrentScene == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(entity.getAppName());
        // 1-based, and shared between the button label and the preference key suffix.
        int index = 1;
        List<Step> steps = entity.mCurrentScene.getSteps();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(60.0F));
        params.leftMargin = ScreenUtils.dpToPx(15.0F);
        params.rightMargin = ScreenUtils.dpToPx(15.0F);
        params.topMargin = ScreenUtils.dpToPx(10.0F);
        for (Step step : steps) {
            // Every step gets a key here, including notification-action steps, which keeps the
            // indices aligned with isAllStepsSet.
            String key = entity.getPackageName() + index;
            RoundCornerButton rcButton = createStepButton(step, index, key);
            StepClickListener listener = new StepClickListener(this, rcButton, key, step, entity);
            rcButton.setOnClickListener(listener);
            container.addView(rcButton, params);
            ++index;
        }
        if (isNotifyFlow) {
            // If notifications are already on, the extra step is dropped and isNotifyFlow is
            // cleared, so isAllStepsSet no longer requires it.
            if (NotificationUtil.isNotificationEnabled()) {
                isNotifyFlow = false;
            } else {
                Step step = new Step();
                step.setTitle(getString(R.string.open_notification_permission));
                step.setSummary(getString(R.string.open_notification_permission_desc));
                String key = "KEY_OF_NOTIFICATION_SET_STATUS";
                // After the loop, index is steps.size() + 1, so this button is numbered after the
                // last scene step. Its done state uses the fixed notification key rather than a
                // package-based key.
                RoundCornerButton rcButton = createStepButton(step, index, key);
                rcButton.setDone(PreferenceStorage.getBoolean(key, false));
                rcButton.setOnClickListener(new NotificationClickListener(this, rcButton));
                container.addView(rcButton, params);
            }
        }
    }

    private RoundCornerButton createStepButton(Step step, int index, String key) {
        RoundCornerButton rcButton = new RoundCornerButton(this);
        rcButton.setBackgroundResource(R.drawable.round_corner_button_bg);
        rcButton.setTitleText(step.getTitle());
        rcButton.setSummaryText(step.getSummary());
        rcButton.setIndex(index);
        // A step shows as done when its preference key is true; missing keys read as false.
        rcButton.setDone(PreferenceStorage.getBoolean(key, false));

        return rcButton;
    }

    @Override
    public void onBackPressed() {
        // In the notification flow, back asks through the exit dialog instead of leaving.
        if (!allowExit) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

}
