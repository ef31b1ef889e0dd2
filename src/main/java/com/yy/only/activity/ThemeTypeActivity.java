/*
 * Screen that hosts one theme list, chosen by the launching intent's type extra: 0 the top list, 1
 * the recent hot list, 2 a category list, 3 a banner list. Types 0 and 1 take their title from
 * string resources, while 2 and 3 take it from intent extras. The category code or banner id goes
 * to the fragment as arguments. The hosted fragment is kept in currentFragment, which getFragment
 * hands back to the base class.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.only.R;
import com.yy.only.fragment.BannerThemeListFragment;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.CategoryThemeListFragment;
import com.yy.only.fragment.RecentHotThemeListFragment;
import com.yy.only.fragment.TopThemeListFragment;
import com.yy.only.view.TitleBar;

public class ThemeTypeActivity extends BaseThemeActivity {
    private BaseFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_type_activity);
        initViews();

        // Stays null for types 2 and 3 when the intent has no title extra.
        String title = null;

        // init fragment
        BaseFragment baseFragment = null;

        final Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra defaults to 0, so a plain intent opens the top list.
            int fragType = intent.getIntExtra("EXTRA_KEY_TYPE", 0);
            if (fragType == 0) {
                title = getString(R.string.total_top_list);
                baseFragment = new TopThemeListFragment();
            } else if (fragType == 1) {
                title = getString(R.string.recent_hot_list);
                baseFragment = new RecentHotThemeListFragment();
            } else if (fragType == 2) {
                title = intent.getStringExtra("EXTRA_KEY_CATEGORY_TITLE");
                baseFragment = new CategoryThemeListFragment();
                Bundle bundle = new Bundle();
                // A missing category code is passed to the fragment as -1.
                int categoryCode = intent.getIntExtra("EXTRA_KEY_CATEGORY_CODE", -1);
                bundle.putInt("KEY_THEME_TYPE", categoryCode);
                baseFragment.setArguments(bundle);
            } else if (fragType == 3) {
                title = intent.getStringExtra("EXTRA_KEY_BANNER_TITLE");
                baseFragment = new BannerThemeListFragment();
                Bundle bundle = new Bundle();
                // A missing banner id is passed to the fragment as 0.
                int id = intent.getIntExtra("EXTRA_KEY_BANNER_ID", 0);
                bundle.putInt("KEY_BANNER_ID", id);
                baseFragment.setArguments(bundle);
            }
        }

        // An unknown type or a null intent leaves baseFragment null, and the screen finishes
        // without showing a list.
        if (baseFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A recreated screen keeps the list fragment that the system restored
            currentFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fragment_content);
            // The new fragment is added only when none was restored, so the container never holds
            // two lists; on a restore, the freshly built fragment is discarded.
            if (currentFragment == null) {
                currentFragment = baseFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_content, baseFragment);
                transaction.commit();
            }
            // The title and back button are set whether the fragment was just added or restored.
            TitleBar.setTitle(this, title);
            TitleBar.showBackButton(this);
        } else {
            finish();
        }
    }

    /**
     * Returns the hosted list fragment, or null when onCreate finished early.
     */
    @Override
    protected final BaseFragment getFragment() {
        return currentFragment;
    }
}
