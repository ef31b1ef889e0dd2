/*
 * Hosts four tab fragments in one container, plus a SettingMenu overlay added to the root view.
 * onCreate adds every fragment hidden in a single transaction. selectTab then shows one tab, hides
 * the previous one, recolours the tab labels and clears the discovery red dot. The settings button
 * toggles the menu, the menu reports a chosen item through onComplete, and Back closes the menu
 * before leaving the screen. getFragment gives the base class the tab currently shown.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.DiscoveryFragment;
import com.yy.only.fragment.MyFragment;
import com.yy.only.fragment.RecommendThemeListFragment;
import com.yy.only.fragment.ThemeTypeListFragment;

/** The main screen: the four tabs and the settings panel. */
public class MyActivity extends BaseThemeActivity implements View.OnClickListener, OnCompleteCallback {
    private static final int[] TAB_IDS = {R.id.my_tab_recommend, R.id.my_tab_category, R.id.my_tab_discovery, R.id.my_tab_mine};
    /**
     * Position of discoveryFragment in tabs; tabs and TAB_IDS must keep the same order, because
     * one index serves both.
     */
    private static final int DISCOVERY_TAB = 2;

    private final DiscoveryFragment discoveryFragment = new DiscoveryFragment();
    private final MyFragment myFragment = new MyFragment();
    private final BaseFragment[] tabs = {new RecommendThemeListFragment(), new ThemeTypeListFragment(), discoveryFragment, myFragment};
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) has nothing to hide and is not
     * skipped by its equality check.
     */
    private int currentTab = -1;
    private SettingMenu settingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew with the screen, so a recreated screen restores no old copies over them
        super.onCreate(null);
        setContentView(R.layout.my_activity);
        initViews();
        // Every tab is added at once (discovery checks for new content right away) and shown on demand.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.my_fragment_container, tabs[i]);
            transaction.hide(tabs[i]);
            // tabs and TAB_IDS are walked with the same index, so a length mismatch would throw
            // here.
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        transaction.commit();
        // getFragment reads tabs[currentTab], so it must not run before this call sets currentTab
        // from -1.
        selectTab(0);

        settingMenu = new SettingMenu(this);
        settingMenu.onCompleteCallback = this;
        settingMenu.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.my_root)).addView(settingMenu);
        findViewById(R.id.my_settings_button).setOnClickListener(this);
    }

    @Override
    protected BaseFragment getFragment() {
        return tabs[currentTab];
    }

    public void showDiscoveryRedDot() {
        findViewById(R.id.my_discovery_red_dot).setVisibility(View.VISIBLE);
    }

    private void selectTab(int index) {
        // Re-tapping the shown tab does nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        transaction.show(tabs[index]);
        transaction.commit();
        currentTab = index;
        // For example, index 1 turns the category label theme_blue and the other three text_gray.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == index ? R.color.theme_blue : R.color.text_gray));
        }
        if (index == DISCOVERY_TAB) {
            // Opening discovery tells the fragment its notice was seen and hides the dot that
            // showDiscoveryRedDot made visible.
            discoveryFragment.markDismissed();
            findViewById(R.id.my_discovery_red_dot).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_settings_button) {
            if (settingMenu.getVisibility() == View.VISIBLE) {
                settingMenu.setVisibility(View.GONE);
            } else {
                // show() is used rather than setVisibility, so the list adapter refreshes on every
                // opening.
                settingMenu.show();
            }
            return;
        }
        // There is no break, but the tab ids are distinct, so at most one tab matches.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    // A settings item was chosen: the panel closes.
    @Override
    public void onComplete() {
        settingMenu.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The first Back closes the open panel; only a Back with the panel closed leaves the
        // screen.
        if (settingMenu.getVisibility() == View.VISIBLE) {
            settingMenu.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    // The editor (request code 1) and the login before an upload (8) were started for my themes.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes reach only the base class.
        if (requestCode == 1 || requestCode == 8) {
            myFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
