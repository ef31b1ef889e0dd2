/*
 * A FrameLayout panel listing SettingMenuItem entries, built once in the constructor and shown
 * through SettingMenuAdapter; row taps go to SettingMenuItemClickListener. The host sets
 * onCompleteCallback and toggles visibility. showSettings-style sharing lives in showShareDialog,
 * which builds a dialog and gives every button a listener holding both the menu and the dialog.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.yy.only.R;

import java.util.ArrayList;
import java.util.List;

/** The settings panel of the main screen: help, settings, feedback, about and sharing the app. */
public class SettingMenu extends FrameLayout {
    final List<SettingMenuItem> items = new ArrayList<SettingMenuItem>();
    final Activity hostActivity;
    /**
     * Set by the host after construction, so it is null until then.
     */
    OnCompleteCallback onCompleteCallback;
    private final SettingMenuAdapter adapter;

    // The share-app chooser: one button per target and a cancel button.
    static void showShareDialog(SettingMenu menu) {
        Dialog dialog = new Dialog(menu.getContext(), R.style.style_of_dialog);
        dialog.setContentView(R.layout.setting_share_dialog);
        dialog.findViewById(R.id.setting_share_wechat_friend).setOnClickListener(new ShareAppClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_wechat_timeline).setOnClickListener(new ShareTitleSummaryClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_qzone).setOnClickListener(new ShareLogoClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_weibo).setOnClickListener(new ShareImageClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_more).setOnClickListener(new InternationalShareClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_other).setOnClickListener(new InternationalShareAltClickListener(menu, dialog));
        dialog.findViewById(R.id.setting_share_cancel).setOnClickListener(new DismissDialogClickListener(menu, dialog));
        dialog.show();
    }

    public SettingMenu(Activity hostActivity) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        // The second argument is an item id, not a list position: ids run 0, 1, 2, 4, 5, so
        // positions 3 and 4 hold ids 4 and 5.
        items.add(new SettingMenuItem(this, 0, R.string.help));
        items.add(new SettingMenuItem(this, 1, R.string.settings));
        items.add(new SettingMenuItem(this, 2, R.string.feedback));
        items.add(new SettingMenuItem(this, 4, R.string.about_title));
        items.add(new SettingMenuItem(this, 5, R.string.setting_menu_share));
        // Inflated after the items are filled and before the list lookup, which needs the inflated
        // layout.
        LayoutInflater.from(hostActivity).inflate(R.layout.setting_menu, this);
        adapter = new SettingMenuAdapter(this);
        ListView listView = (ListView) findViewById(R.id.setting_menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingMenuItemClickListener(this));
    }

    // Opens the panel; the settings row's red dot is read again each time.
    final void show() {
        setVisibility(VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
