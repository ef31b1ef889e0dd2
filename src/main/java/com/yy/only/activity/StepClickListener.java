/*
 * Handles one guide step button on the gradual setup screen. A tap marks the button done and
 * stores true under the step's own preference key. It then opens the guide for that step of the
 * given blacklist entity.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.guide.Step;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.RoundCornerButton;

final class StepClickListener
    implements android.view.View.OnClickListener
{

    final BlackListEntity entity;
    final GraduallySetupActivity activity;
    final RoundCornerButton button;
    final String stepKey;
    final Step step;

    StepClickListener(GraduallySetupActivity activity, RoundCornerButton button, String stepKey, Step step, BlackListEntity entity)
    {
        super();
        this.activity = activity;
        this.button = button;
        this.stepKey = stepKey;
        this.step = step;
        this.entity = entity;
    }

    public final void onClick(View view)
    {
        button.setDone(true);
        // The flag is written as soon as the guide is opened, whether or not the user goes through
        // with it.
        PreferenceStorage.putBoolean(stepKey, true);
        SafetyStewardGuideController.guideStep(activity, step, entity);
    }
}
