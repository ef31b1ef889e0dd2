/*
 * Hot list screen; it only supplies the list address that its base fragment requests.
 */
package com.yy.only.fragment;

/**
 * The themes most downloaded lately.
 */
public class RecentHotThemeListFragment extends TopThemeListFragment {

    @Override
    String getListUrl() {
        return "http://appres.example/resourcePackage/hot.do";
    }
}
