/*
 * Transparent screen that shows one full-screen guide dialog, picked by the intent's show type: 0
 * an image resource, 1 an inflated layout resource, 2 a titled list of guide strings. Invalid or
 * missing input finishes the screen at once. Each dialog's dismiss and tap handlers are separate
 * listener classes that receive this activity. finish is overridden so that closing the guide can
 * launch another app named in the intent.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.R;
import com.yy.only.view.GuideListBuilder;

import java.util.ArrayList;

public class TransparentGuideAcivity extends Activity {
    /**
     * The dialog now on screen; each show type assigns its own.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras default to -1, which either falls to the default branch or fails the
            // resId > 0 checks, so the screen finishes.
            int showType = intent.getIntExtra("KEY_SHOW_TYPE", -1);
            int resId = intent.getIntExtra("KEY_RESID", -1);
            switch (showType) {
                case 0:
                    // Here resId is used as an image resource, whereas type 1 inflates it as a
                    // layout.
                    if (resId > 0) {
                        dialog = new Dialog(this, R.style.FullScreenDialog);

                        dialog.setOnDismissListener(new TransparentGuideDismissListener(this));
                        View root = LayoutInflater.from(this).inflate(
                                R.layout.match_parent_image_view, null);
                        ImageView image = (ImageView) root.findViewById(R.id.match_parent_image);
                        image.setImageResource(resId);
                        image.setOnClickListener(new GuideCloseClickListener(this));
                        dialog.setContentView(root);
                        dialog.show();
                    } else {
                        finish();
                    }
                    break;

                case 1:
                    if (resId > 0) {
                        dialog = new Dialog(this, R.style.FullScreenDialog);
                        dialog.setOnDismissListener(new GuideFinishOnDismissListener(this));

                        final View root = LayoutInflater.from(this).inflate(resId, null);
                        // The listener sits on the layout root, so a tap anywhere on the guide
                        // reaches GuideSkipClickListener.
                        root.setOnClickListener(new GuideSkipClickListener(this));

                        dialog.setContentView(root);
                        dialog.show();
                    } else {
                        finish();
                    }
                    break;

                case 2:
                    ArrayList<String> guides = (ArrayList<String>) intent.getSerializableExtra(
                            "KEY_GUIDE_STRINGS");
                    String title = intent.getStringExtra("KEY_GUIDE_TITLE");
                    // An absent or empty list finishes instead of showing a dialog with only a
                    // title.
                    if (guides == null || guides.size() == 0) {
                        finish();
                    } else {
                        showGuideDialog(title, guides);
                    }
                    break;

                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    private void showGuideDialog(String title, ArrayList<String> guides) {
        dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setOnDismissListener(new GuideExitOnDismissListener(this));
        GuideListBuilder dialogBuilder = new GuideListBuilder(this,
                new GuideDialogDismissCallback(this));
        // Falls back to the settings string when no title extra was given.
        dialogBuilder.setTitle(title == null ? getString(R.string.settings) : title);

        for (String guide : guides) {
            dialogBuilder.addItem(guide);
        }

        LinearLayout view = dialogBuilder.build();
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The early finish calls in onCreate also run through here, so invalid input still launches
     * the close package.
     */
    @Override
    public void finish() {
        // The extra is read before super.finish. A missing package, or one with no launch intent,
        // starts nothing.
        final String closeStartPackage = getIntent()
                .getStringExtra("KEY_GUIDE_ONCLOSE_START_APP_PACKAGE");
        super.finish();
        if (!TextUtils.isEmpty(closeStartPackage)) {
            final Intent intent = getPackageManager().getLaunchIntentForPackage(
                    closeStartPackage);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

}
